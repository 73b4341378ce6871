/*
 * Runs a bank screen where the player moves whole-dollar sums between a cash balance and a bank
 * balance, both kept as ints in the "mysettings" shared preferences. Each button press in onClick
 * checks the typed amount, updates the in-memory fields, writes each changed value with
 * SavePreferences or SavePreferencesB, and then calls LoadPreferences, which rereads the stored
 * values and refreshes the labels. The Take and Put flags saved by the last operation choose which
 * interest rate LoadPreferences shows, and transform groups the digits of each shown amount.
 */
package afterclick;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import home.game2.MainBase;
import home.game2.R;

import java.util.ArrayList;

public class BankActivity extends MainBase implements View.OnClickListener{
	private Button btnTake;
	private Button btnPut;
	private EditText ed;
	private int money;
    private TextView tvBankAccount;
    private TextView tvMyMoney;  
    private TextView tvBankVklad;
    /**
     * Running total held by the bank, stored under "Amount".
     */
    private int bankAmount;
    public int depositInterest;
    /**
     * Size of the latest deposit only: a new deposit overwrites it, while bankAmount keeps adding
     * up.
     */
    private int moneyVklad;
    private int moneyKredit;
    /**
     * Stored under "TakeOne"; 0 until the first withdrawal has shown its dialog.
     */
    private int takeOne;
    private TextView tvBankConstant;
    private SharedPreferences settings;
    /**
     * Mirror the "Take" and "Put" flags, which the last withdrawal or deposit sets to opposite
     * values.
     */
    private boolean takeB=false;
    private boolean putB=false;
	public int takeDay;
	public int vkladDay;
	public int bonusCount;
	public int countDays;
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_job);
		
		// btnBack and builder are not declared here, so they come from MainBase.
		btnBack = (Button)findViewById(R.id.BackButton);
		
		btnTake = (Button)findViewById(R.id.btnTake);
		btnPut = (Button)findViewById(R.id.btnPut);
		ed = (EditText)findViewById(R.id.editText1);
		tvBankAccount = (TextView) findViewById(R.id.tvBankCashG);
		tvMyMoney = (TextView) findViewById(R.id.tvYourCashG);
		tvBankVklad = (TextView) findViewById(R.id.tvYourProcent);
		tvBankConstant = (TextView) findViewById(R.id.tvBankVklad);
		
        builder = new AlertDialog.Builder(this);
		
		// Must follow the findViewById calls, because LoadPreferences writes into these TextViews.
		LoadPreferences();
		
 
		btnPut.setOnClickListener(this);
		btnTake.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		String text = ed.getText().toString();
		
		InputMethodManager inputManager = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard before any branch runs, so a toast is not covered by it.
		inputManager.hideSoftInputFromWindow(getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//close virtual kb
		switch(v.getId()){
		case R.id.BackButton:
			onBackPressed();
			break;
		case R.id.btnPut:
			if (text.matches("")){
				Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.fill_fields), Toast.LENGTH_SHORT).show();
			}
			else if (!text.isEmpty()) {

				int sum = 0;

				// Nine or more characters are capped at 999999999 instead of parsed, keeping the
				// value within int; "2500" parses to 2500.
				if (text.length() < 9) {
					sum = Integer.parseInt(text);
				} else if (text.length() >= 9) {
					sum = 999999999;
				}
				
				// Checked in order: cash below 100, then a sum below 100, then a sum above cash,
				// so only the first failing rule is reported.
				if (money < 100) {
					Toast.makeText(getApplicationContext(), ""
							+ getResources().getString(R.string.at_least_100_have), Toast.LENGTH_SHORT)
							.show();
				}

				else if (sum < 100 & money >= 100) {
					Toast.makeText(getApplicationContext(), ""
                            + getResources().getString(R.string.at_least_100_put), Toast.LENGTH_SHORT)
							.show();
				}
				else if (money < sum) {
					Toast.makeText(getApplicationContext(), ""
                            + getResources().getString(R.string.havennot_this_money), Toast.LENGTH_SHORT)
							.show();
				}
				else if (sum >= 100 & money >= sum) {

					// Only this deposit is kept here; bankAmount below adds it to whatever was
					// already banked.
					moneyVklad = sum;

					money -= moneyVklad;
					bankAmount += moneyVklad;

					SavePreferences("Money", money);
					SavePreferences("Vklad", moneyVklad);
					SavePreferences("Amount", bankAmount);
					
					// Maturity is 30 days after the stored current day.
					vkladDay=countDays+30;
					SavePreferences("VkladDay", vkladDay);
					// Put true with Take false makes LoadPreferences show the 10% rate.
					SavePreferencesB("Take", false);
					SavePreferencesB("Put", true);
					
					LoadPreferences();
				}
			}

			break;
		case R.id.btnTake:
			if (text.matches("")){
				Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.fill_fields), Toast.LENGTH_SHORT).show();
			}
			else if (!text.isEmpty()) {
				// long inputs would overflow int, so they are capped like in the deposit branch
				int sum = 999999999;
				if (text.length() < 9) {
					sum = Integer.parseInt(text);
				}

				// A sum equal to the balance is allowed; with bankAmount 1000 and sum 400, cash
				// rises by 400 and the bank keeps 600.
				if (sum <= bankAmount) {
					money += sum;
					bankAmount -= sum;

					SavePreferences("Money", money);
					SavePreferences("Amount", bankAmount);
					SavePreferencesB("Take", true);
					SavePreferencesB("Put", false);			

					// Runs before takeDay is set, so countDays has just been reread from "RealDay"
					// and KreditDay becomes that day plus 30.
					LoadPreferences();
					
					takeDay=countDays+30;
					SavePreferences("KreditDay", takeDay);
					
					// Persisting TakeOne means the dialog appears on the first withdrawal only,
					// even after the screen is reopened.
					if (takeOne==0){
              		   alertTake();	
              		   takeOne = takeOne+1;
              		   SavePreferences("TakeOne", takeOne);
              		  }
				}
				
				 else if (sum > bankAmount){
						Toast.makeText(getApplicationContext(), ""
                                + getResources().getString(R.string.cannot_take_more_money), Toast.LENGTH_LONG)
								.show();	
				}
					}
			// Refreshes the labels after the take branch, including when the field was empty.
			LoadPreferences();
			break;
		}
	}
	
    /**
     * Each call opens its own editor and commits synchronously, so saving several values costs
     * several separate writes.
     */
    private void SavePreferences(String key, int value){
        SharedPreferences settingsBS = getSharedPreferences("mysettings",
                MODE_MULTI_PROCESS);
        SharedPreferences.Editor editorB = settingsBS.edit();
        editorB.putInt(key, value);
        editorB.commit();

	}
	
    private void SavePreferencesB(String key, boolean value){
        SharedPreferences settingsBS = getSharedPreferences("mysettings",
                MODE_MULTI_PROCESS);
        SharedPreferences.Editor editorB = settingsBS.edit();
        editorB.putBoolean(key, value);
        editorB.commit();

	}
    
    /**
     * Missing keys read as 0 or false, so a fresh install shows $0 and no deposit.
     */
    protected void LoadPreferences() {
        
        settings = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
              
        money = settings.getInt("Money", 0);
      
        
        String result="$"+ money;
		String tvResult1 = transform(result);
		tvMyMoney.setText(""+tvResult1);
        bankAmount = settings.getInt("Amount", 0);
        moneyVklad = settings.getInt("Vklad", 0);
        moneyKredit = settings.getInt("Kredit", 0);
        countDays = settings.getInt("RealDay", 0);
        takeDay = settings.getInt("KreditDay", 0);
        vkladDay = settings.getInt("VkladDay", 0);
        
        takeB = settings.getBoolean("Take", false);
        putB = settings.getBoolean("Put", false);
        
		String amount="$"+bankAmount;
		

		String tvResultAm=transform(amount);
		
    	tvBankAccount.setText(tvResultAm);
    	
    	takeOne=settings.getInt("TakeOne", 0);
    	
    	// The shown interest is the latest deposit times the rate, truncated by the int cast: 1505
    	// gives 150 at 10% and 15 at 1%.
    	if ((!takeB) & (putB)) {
    		
			depositInterest = (int) (moneyVklad * .10);
			
			String progress="$"+ depositInterest;
			String tvResultProg = transform(progress);
	    	tvBankConstant.setText(getResources().getString(R.string.deposit)+"(10%): ");
	    	tvBankVklad.setText(tvResultProg+getResources().getString(R.string.deposit_month));
		}
    	else if ((takeB) & (!putB)){
    		depositInterest = (int) (moneyVklad * .01);
    		tvBankConstant.setText(getResources().getString(R.string.deposit)+"(1%): ");
	    	String progress="$"+ depositInterest;
	    	String tvResultProg = transform(progress);
	    	tvBankVklad.setText(tvResultProg+getResources().getString(R.string.deposit_month));
	    	
    	}
    	else if ((!takeB)& (!putB)) {	
	   		tvBankConstant.setText(getResources().getString(R.string.you_havenot_deposit));
    	}
    }
    
    /**
     * Inserts spaces as thousands separators into a "$"-prefixed amount, choosing positions by the
     * list size.
     */
    private String transform(String s){
   	    String array[]=s.split("");
   	    ArrayList<String> al = new ArrayList<String>();
 	    // Every piece of the split is copied, the "$" included.
 	    for (int i=0; i<array.length;i++) al.add(array[i]);
 	   
 	    // Taking one element per character: "$1500" becomes "$1 500", "$150000" becomes "$150
 	    // 000", and "$15000000" gets spaces at 3 then 7, giving "$15 000 000". Other sizes are
 	    // returned unchanged.
 	    if (al.size()==5) al.add(2, " ");
		else if (al.size()==6) al.add(3, " ");
		else if (al.size()==7) al.add(4, " ");
		else if (al.size()==8) {
	         // The second index is counted after the first insert, which has already shifted later
	         // characters one place right.
	         al.add(2, " ");
			 al.add(6, " ");
		}
		else if (al.size()==9) {
	         al.add(3, " ");
			 al.add(7, " ");
		}
 	    
 	    String st_array[]=new String[al.size()];
 	    String st_array1[]=al.toArray(st_array);

		StringBuilder builder = new StringBuilder();
		for(String s1 : st_array1) {
		    builder.append(s1);
		}
		
		String result = builder.toString();
 	    return result;
    }
    
    /**
     * Non-cancelable dialog whose message includes the formatted latest deposit; the OK listener
     * is empty, so pressing it only closes the dialog.
     */
    private void alertTake() {
        builder.setTitle(getResources().getString(R.string.bank_operations))
                .setMessage(getResources().getString(R.string.bank_just_closed)+transform("$"+moneyVklad)+")."+getResources().getString(R.string.bank_just_closed_put_money))
        		.setIcon(R.drawable.bank_new)
                .setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            	
                            	
                            }


                               
                        });
        
        AlertDialog alert = builder.create();
        alert.show();  
   } 
    
    /**
     * Builds a custom toast from a red row holding a warning icon and fixed text, centred 50
     * pixels below the middle.
     */
    private void toast() {
    	LinearLayout layout = new LinearLayout(this);
		layout.setBackgroundResource(R.color.sysRed);
		
		TextView tv = new TextView(this);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(15.0F);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText("Not enough money");
        
        ImageView img = new ImageView(this);
        img.setImageResource(R.drawable.warning);
        
        layout.addView(img);
		layout.addView(tv);
		
		Toast toast = new Toast(this);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 50);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
    }

	/**
	 * Only delegates to the superclass; onClick routes the back button here.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
