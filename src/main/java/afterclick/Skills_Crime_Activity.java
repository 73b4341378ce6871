/*
 * Shows a shop of five crime skills in two chains, newbie then gangster then hitman, and
 * pickpocketing then thief in law, and lets the player buy them with money kept in the
 * "mysettings" shared preferences. On creation the list adapter is attached to the still empty
 * crimeSkills list, the balance and bank amount are read and shown, then the owned flags are read,
 * each row's icon is chosen as owned, ready or not available, and the five rows are added. A tap
 * checks the price and prerequisites, deducts the price, saves the new balance and the skill flag,
 * and shows a congratulations dialog whose button opens MyActivity; a missing prerequisite brings
 * a requirements dialog instead. Money, owned flags and icon ids are fields shared by these steps,
 * so the balance must be loaded before the icons are chosen.
 */
package afterclick;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import home.game2.AdapterImage;
import home.game2.MainBase;
import home.game2.MyActivity;
import home.game2.R;

import java.util.ArrayList;
import java.util.List;

public class Skills_Crime_Activity extends MainBase implements View.OnClickListener {
	
	private TextView tvMoneyCount, tvBankDispay;
	/**
	 * Row data for the list; entries 0 to 4 must stay in the order newbie, gangster, hitman,
	 * pickpocketing, thief in law, because the click handler maps positions to skills by that
	 * order.
	 */
	private List<AdapterImage> crimeSkills = new ArrayList<AdapterImage>();
	private AlertDialog.Builder builder2;
	
	
	/**
	 * The five image fields hold the drawable id that check4True picks for each row and that
	 * populateSkillsList puts into the rows.
	 */
	private int money, bankAmount, newbieImage, gangImage, hitmanImage, pickImage, thiefInLawImage;
	private String crimeSkillTittle;
	/**
	 * Prices in dollars; each is compared with money when buying and also printed in the row
	 * label.
	 */
	private int cNewbie = 100, cGang = 500, cHitman = 2000, cPick = 75, cThiefInLaw = 2000;
	/**
	 * Owned flags, read from preferences under the keys newbie, gang, hitman, pick and thiefInLaw
	 * and set to true on purchase.
	 */
	private boolean newbie = false, gang = false, hitman = false, pick = false, thiefInLaw = false;
	/**
	 * Ready flags mean affordable with prerequisites met; chechReady sets them and they only
	 * affect the icon choice.
	 */
	private boolean newbieReady=false, gangReady=false, hitmanReady=false, pickReady=false, thiefInLawReady=false;
	
	private int drawYes=R.drawable.yes,  drawReady = R.drawable.readyicon, drawNot = R.drawable.nofinal;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_image_money);

		btnBack = (Button) findViewById(R.id. buttonB);
		tvMoneyCount = (TextView)findViewById(R.id.tv_money_info);	
		tvBankDispay = (TextView)findViewById(R.id.tvMyBankDisplay);
		
		// The adapter wraps crimeSkills while it is empty; LoadPreferencesCrimeSkills adds the
		// rows later in onCreate.
		populateListView();
		registorClickCallBack();
		builder = new AlertDialog.Builder(this);
		builder2 = new AlertDialog.Builder(this);
		
		btnBack.setOnClickListener(this);
		// LoadPreferences must run first, since chechReady, called from
		// LoadPreferencesCrimeSkills, compares the loaded money with the prices.
		LoadPreferences();
		LoadPreferencesCrimeSkills();
		
    }	
	
		
	private void registorClickCallBack() {
		ListView list =(ListView)findViewById(R.id.lvMainImage);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			

			@Override
			public void onItemClick(AdapterView<?> parent, final View viewClicked,
				int position, long id) 
				
			{
				// Cases follow the row order of populateSkillsList. The & operators evaluate both
				// sides but act as logical and on these booleans.
				switch(position){
				// Newbie can only be bought while nothing in its chain is owned; with $150 the
				// purchase leaves $50. A short balance or an owned skill makes the tap do nothing.
				case 0:	if(money>= cNewbie & !newbie & !gang & !hitman){
							// The row icons stay as loaded until the screen is built again.
							money -= cNewbie;
							// The balance is saved before alert runs, because alert reloads it
							// from preferences to refresh the displays.
							SavePreferences("Money", money);
							// The assignment sets the field and passes true, so later taps see the
							// skill as owned without a reload.
							SavePreferencesCrimeSkills("newbie", newbie = true);
							alert(""+getResources().getString(R.string.you_obtain_newbie));							
						} 
						break;
				// Gangster needs newbie; only a missing newbie brings the requirements dialog,
				// while a short balance or an owned gangster is ignored.
				case 1:	if(money>= cGang & newbie & !gang & !hitman){
							money -= cGang;
							SavePreferences("Money", money);
							SavePreferencesCrimeSkills("gang", gang = true);
							alert(""+getResources().getString(R.string.obtain_gangster));
						} else if(!newbie){
							alertSkillsCase(1);
						}
						break;
				// Hitman needs newbie and gangster; the requirements dialog appears only when gang
				// is not owned.
				case 2:	if(money>= cHitman & newbie & gang & !hitman){
							money -= cHitman;
							SavePreferences("Money", money);
							SavePreferencesCrimeSkills("hitman", hitman = true);
							alert(""+getResources().getString(R.string.obtain_hitman));
						} else if(!gang){
							alertSkillsCase(2);
						}
						break;
				// Pickpocketing starts the second chain and is refused once thief in law is owned.
				case 3:	if(money>= cPick & !pick & !thiefInLaw){
							money -= cPick;
							SavePreferences("Money", money);
							SavePreferencesCrimeSkills("pick", pick = true);
							alert(""+getResources().getString(R.string.obtain_pickpocketing));
						}
						break;
				// Thief in law needs pickpocketing and $2000, so a balance of $2100 leaves $100.
				case 4:	if(money>= cThiefInLaw & pick & !thiefInLaw){
							money -= cThiefInLaw;
							SavePreferences("Money", money);
							SavePreferencesCrimeSkills("thiefInLaw", thiefInLaw = true);
							alert(""+getResources().getString(R.string.thief_in_law));
						} else if(!pick){
							alertSkillsCase(4);
						}
						break;
				}
			}		
		}); 		
			
	}
	
	private void populateListView(){
		
		ArrayAdapter<AdapterImage> adapter = new MyListAdapter();
		ListView list = (ListView)findViewById(R.id.lvMainImage);
		list.setAdapter(adapter);
	}
	
	/**
	 * Appends one row per skill after any existing entries, so it must run only once per screen or
	 * rows would repeat. The two $2000 prices pass through transform to get a thousands space.
	 */
	private void populateSkillsList(int newb, int gang, int hitm, int pickpock, int thief) {
		
		crimeSkills.add(new AdapterImage(newb, getResources().getString(R.string.newbie)+"($"+cNewbie+ ")"));
		crimeSkills.add(new AdapterImage(gang, getResources().getString(R.string.gangster)+"($"+cGang+ ")"));
		crimeSkills.add(new AdapterImage(hitm, getResources().getString(R.string.hitman)+"(" + transform("$"+cHitman) + ")"));
		crimeSkills.add(new AdapterImage(pickpock, getResources().getString(R.string.pickpocketing)+"($" + cPick + ")"));
		crimeSkills.add(new AdapterImage(thief, getResources().getString(R.string.thief_in_law)+"(" + transform("$"+cThiefInLaw) + ")"));
	}
	
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.buttonB) 
			onBackPressed();
		
	}
	
	/**
	 * Writes one int to the mysettings file; commit writes synchronously, so the read in alert
	 * sees the new value.
	 */
	public void SavePreferences(String key, int value){
	    SharedPreferences settings = getSharedPreferences("mysettings", 
	     Context.MODE_MULTI_PROCESS);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putInt(key, value);
	    editor.commit();
	   }
	
	private void SavePreferencesCrimeSkills(String key, boolean value){
	    SharedPreferences settings = getSharedPreferences("mysettings", 
	     Context.MODE_MULTI_PROCESS);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putBoolean(key, value);
	    editor.commit();
	   }
	
	/**
	 * Reads the balance and bank amount, each 0 when absent, and shows both through transform.
	 */
	public void LoadPreferences(){
	    SharedPreferences settings = getSharedPreferences("mysettings", 
	     Context.MODE_MULTI_PROCESS);   
	    money = settings.getInt("Money", 0);	    
	    String tvText = "$" + money;
	    String tvResult = transform(tvText);
	    tvMoneyCount.setText(tvResult);
	    
	    bankAmount = settings.getInt("Amount", 0);
	    tvBankDispay.setText(transform("$"+bankAmount));
	   }
	
	
	/**
	 * Each step uses fields the previous one set: owned flags, then ready flags, then icons, then
	 * rows.
	 */
	public void LoadPreferencesCrimeSkills(){
	    SharedPreferences settings = getSharedPreferences("mysettings", 
	     Context.MODE_MULTI_PROCESS);
	    
	    newbie = settings.getBoolean("newbie", false) ;
	    gang = settings.getBoolean("gang", false);
	    hitman = settings.getBoolean("hitman", false);
	    pick = settings.getBoolean("pick", false);
	    thiefInLaw = settings.getBoolean("thiefInLaw", false);
	    chechReady();
	    check4True();
	    populateSkillsList(newbieImage, gangImage, hitmanImage, pickImage, thiefInLawImage);
	}
	
	/**
	 * Three passes where later ones overwrite earlier ones: not available for unowned skills,
	 * ready for a flagged unowned skill, then owned. With newbie owned and gangReady set, newbie
	 * gets drawYes, gang drawReady and hitman drawNot.
	 */
	private void check4True(){
		if(!newbie){ 	// false
			newbieImage = drawNot;
		} 
		if(!gang){ 	// false
			gangImage = drawNot;
		} 
		if(!hitman){ 	// false
			hitmanImage = drawNot;
		}
		if(!pick){	    //false
			pickImage = drawNot;
		}
		if(!thiefInLaw){	//false
			thiefInLawImage = drawNot;
		}
		
		
		// The else-if lets only one row of the first chain show ready, matching chechReady.
		if(!newbie & newbieReady){
			newbieImage = drawReady;
		} else if(!gang & gangReady){
			gangImage = drawReady;
		} else if(!hitman & hitmanReady){
			hitmanImage = drawReady;
		}
		
		if(!pick & pickReady){
			pickImage = drawReady;
		}
		if(!thiefInLaw & thiefInLawReady){
			thiefInLawImage = drawReady;
		}
		
		
		
		// obtained skills are shown with drawYes
		if(newbie){
			newbieImage = drawYes;
		} 
		if(gang){
			gangImage = drawYes;
		} 
		if(hitman){
			hitmanImage = drawYes;
		}
		if(pick){
			pickImage = drawYes;
		}
		if(thiefInLaw){
			thiefInLawImage = drawYes;
		}
		
	}
	
	/**
	 * The else-if chains mark at most one skill per chain. With $600 and only newbie owned the
	 * gang branch matches; with $600 and nothing owned the newbie branch matches first.
	 */
	private void chechReady(){
		// marks the next affordable, not yet obtained skill of each line as ready
		if(money>= cNewbie & !newbie & !gang & !hitman & !newbieReady){
			newbieReady=true;
		} else if(money>= cGang & newbie & !gang & !hitman & !gangReady){
			gangReady=true;
		} else if(money>= cHitman & newbie & gang & !hitman & !hitmanReady){
			hitmanReady=true;
		} 
		
		if(money>= cPick & !pick & !thiefInLaw & !pickReady){
			pickReady=true;
		} else if(money>= cThiefInLaw & pick & !thiefInLaw & !thiefInLawReady){
			thiefInLawReady=true;
		} 
	}
	
	
	/**
	 * Builds a toast from a custom layout, a warning icon then fixed text on a red background,
	 * centered and shifted 50 pixels down.
	 */
	public void toast() {
		// Build Toast ---- Custom !!  
		LinearLayout layout = new LinearLayout(this);
		layout.setBackgroundResource(R.color.sysRed);
		TextView tv = new TextView(this);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(15);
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
	 * Sets the title and the missing prerequisite text for a position; values other than 1, 2 and
	 * 4 show nothing.
	 */
	private void alertSkillsCase(int jobNum){
		
		String requirement ="";
		switch(jobNum){
		case 1:	crimeSkillTittle = ""+getResources().getString(R.string.gangster);
				requirement = ""+getResources().getString(R.string.obtain_newbie);
				alertCrimeSkills(requirement);
				break;
		case 2:	crimeSkillTittle = ""+getResources().getString(R.string.hitman);
				requirement = ""+getResources().getString(R.string.obtain_gangster);
				alertCrimeSkills(requirement);
				break;
		case 4:	crimeSkillTittle = ""+getResources().getString(R.string.thief_in_law);
				requirement = ""+getResources().getString(R.string.obtain_pickpocketing);
				alertCrimeSkills(requirement);
				break;
		

		}
	}
	
	/**
	 * builder2 is reused, so each call replaces the previous message; being non-cancelable, the
	 * dialog closes only through Ok, whose listener adds nothing to the default dismissal.
	 */
	private void alertCrimeSkills(String requirement){
		builder2.setMessage("Requirements: "+requirement).setIcon(R.drawable.crimeskills2_inverse).setCancelable(false)
         .setPositiveButton("Ok",
           new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int id) {	
         }});
AlertDialog alert = builder2.create();
    alert.show();
	}
	
	public void alert(String str) {
		// Reloads the balance first so both displays show the amount the click handler just saved.
		LoadPreferences();
        builder.setTitle(""+getResources().getString(R.string.congratulations))
                .setMessage(""+str)
                .setIcon(R.drawable.crimeskills2_inverse)
                .setCancelable(false)
                .setNegativeButton("ОК",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {                        
                                Intent home = new Intent(Skills_Crime_Activity.this, MyActivity.class);
                         		startActivity(home);
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
	}
	
	/**
	 * Inserts spaces as thousands separators by counting pieces, assuming split("") gives one
	 * piece per character: "$1500" (5) becomes "$1 500", "$150000" (7) becomes "$150 000", and
	 * "$1500000" (8) gets spaces at 2 then 6, giving "$1 500 000". Strings of under 5 or over 9
	 * pieces come back unchanged.
	 */
	private String transform(String text){
        String[] array=text.split(""); 
        ArrayList<String> al= new ArrayList<String>(); 
        for(int i=0;i<array.length;i++){ 
            al.add(array[i]); 
        } 
        if(al.size() == 5){
            al.add(2, " ");
        }else if (al.size() == 6){
            al.add(3, " ");
        }else if (al.size() == 7){
            al.add(4, " ");
        }else if (al.size() == 8){            
            al.add(2, " ");
            al.add(6, " ");
        }else if (al.size() == 9){
            al.add(3, " ");
            al.add(7, " ");
        }
        // Joins the pieces back into one string.
        String [] st_array = new String[al.size()];                     
        st_array = al.toArray(st_array); 
        StringBuilder builder = new StringBuilder();
        for(String s : st_array) {
            builder.append(s);
        }
        String result = builder.toString();
        return result;
    }
	
	
	
	
	/**
	 * Serves the crimeSkills rows, reusing convertView when the list passes one in.
	 */
	private class MyListAdapter extends ArrayAdapter<AdapterImage>{
		public MyListAdapter(){
			super(Skills_Crime_Activity.this, R.layout.item_view_addskills, crimeSkills);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			View itemView = convertView;
			if (itemView == null){
				itemView = getLayoutInflater().inflate(R.layout.item_view, parent, false);
			}
			
			// find the skill
			AdapterImage currentItem = crimeSkills.get(position);
			
			// Fill the view
			ImageView imageView = (ImageView)itemView.findViewById(R.id.imageView1);
			imageView.setImageResource(currentItem.getIconID());
			
			TextView titleText = (TextView)itemView.findViewById(R.id.textView1);
			titleText.setText(""+currentItem.getCondition());
		
			
			return itemView;
		}
 	}
		
			
}
