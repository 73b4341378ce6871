/*
 * Runs a shop screen that sells transport items in a fixed ladder (barefoot, sneakers, bicycle,
 * old car, sports car). It reads cash, bank balance and ownership flags from the "mysettings"
 * preferences and shows each row with an owned, affordable or unavailable icon. Clicking a row
 * checks price and prerequisites, deducts the price, writes the new cash and the flag back, and
 * opens a congratulation dialog whose OK button starts MyActivity. Cash must be loaded before the
 * flags, because readiness is computed from the money field. transform formats dollar amounts with
 * spaces as thousands separators for every displayed amount except the prices of sneakers and
 * bicycle.
 */
package afterclick;

import android.app.AlertDialog;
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

/**
 * btnBack and builder are not declared here, so they are inherited from MainBase; this class fills
 * them in onCreate.
 */
public class Money_Transport_Activity extends MainBase implements View.OnClickListener{
    private int money;  //коли грошей
    private int bankAmount; //кількість грошей на банковському рахінку
    private TextView tvMoneyCount;
    private TextView tvBankDispay;
    /**
     * Holds exactly five rows after populateMtransport, in the order the click switch uses as
     * positions 0 to 4.
     */
    private List<AdapterImage> transportM=new ArrayList<AdapterImage>();  //зміні для збереження даних
    private int drawYes=R.drawable.yes;     //картинка придбаної покупки
    private int drawReady=R.drawable.readyicon;   // картинка можшливої покупки
    private int drawNot=R.drawable.nofinal;   // картинка недоступної покупки
    /**
     * Each of these four holds one of drawYes, drawReady or drawNot, as chosen by check4True
     * before the rows are rebuilt.
     */
    private int sneakersImage;  //кросівки
    private int bicycleImage;   //велосепет
    private int oldCarImage;    //стара машина
    private int sportCarImage;  //спортивна машина
    private boolean sneakerM=false; //чи є кросівки підданий флаг досягнення
    private boolean bicyclM=false; //чи є велосипед підданий флаг досягнення
    private boolean oldcarM=false; //чи є старий автомобіль підданий флаг досягнення
    private boolean sportcarM=false; //чи є спортивний автомобіль підданий флаг досягнення
    private boolean sneakerReady=false; //чи є можливість придбати кросівки
    private boolean bicyclReady=false; //чи є можливість придбати велосипед
    private boolean oldcarReady=false; //чи є можливість придбати старий автомобіль
    private boolean sportcarReady=false; //чи є можливість придбати спортивний автомобіль
    /**
     * Persisted under "bicycleClick"; it is set when the bicycle is bought and read by alert to
     * choose the bicycle icon and keep the car icons from overriding it.
     */
    private boolean bicycleClick=false;   //флаг в ідкритуного вікна для повідомлення про покупку велосипеду
    /**
     * Prices serve three purposes: the affordability tests, the amount deducted on purchase and
     * the text in each row label.
     */
    private int tSneakers=25;     //ціна на кросівки
    private int tBicycle=500;     //ціна на велсипед
    private int tOldCar=5000;       //ціна на старий автомобіль
    private int tSportCar=40000;    //ціна на спортивний автомобіль

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // builder is created before any row can be clicked, since alert uses it. LoadPreferences
        // runs before LoadPreferencesMoneyTransport so that checkReady compares the stored cash,
        // not 0, with the prices.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_image_money);
        btnBack=(Button)findViewById(R.id.buttonB);

        tvMoneyCount= (TextView) findViewById(R.id.tv_money_info);  //отримуємо доступ до  екрану для відображення коли грошей
        tvBankDispay=(TextView) findViewById(R.id.tvMyBankDisplay);  //отримуємо доступ до  екрану для відображення грошей на банковському рахінку
        populateListView(); //наповнюємо лінк лист
        registorClickCallBack();    //регіструємо кліки
        builder=new AlertDialog.Builder(this);
        LoadPreferences();    //отримуємо данні для відображення коли грошей
        LoadPreferencesMoneyTransport();
        btnBack.setOnClickListener(this);
    }

    private void populateListView() {
        ArrayAdapter<AdapterImage>adapter=new MyListAdapter();
        ListView list = (ListView) findViewById(R.id.lvMainImage);

        list.setAdapter(adapter);
    }

    private class MyListAdapter extends ArrayAdapter<AdapterImage> {
        public MyListAdapter() {
            super(Money_Transport_Activity.this, R.layout.item_view_addskills, transportM);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.item_view, parent, false);
            }
            AdapterImage currentItem = transportM.get(position);
            ImageView imageView=(ImageView)itemView.findViewById(R.id.imageView1);
            imageView.setImageResource(currentItem.getIconID());
            TextView titleText=(TextView)itemView.findViewById(R.id.textView1);
            titleText.setText(""+currentItem.getCondition());
            return itemView;
        }
    }

    /**
     * Positions follow the row order from populateMtransport; position 0 (barefoot) has no case,
     * so clicking it does nothing. Each purchase needs enough money and the item not yet owned,
     * and later items also need earlier ones: the bicycle and old car need sneakers, and the
     * sports car needs sneakers and the old car. For example, with 600 cash and sneakers owned,
     * clicking the bicycle leaves 100 and saves it under "Money".
     */
    private void registorClickCallBack() {
        ListView list = (ListView) findViewById(R.id.lvMainImage);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                switch(position){
                    case 1:
                        if((money>=tSneakers)&!sneakerM){
                            money=money-tSneakers;

                            SavePreferences("Money", money);
                            // The assignment inside the argument sets the field and stores the
                            // same true value in one step.
                            SavePreferencesMoneyTransport("sneaker", sneakerM = true);
                            alert(""+ getResources().getString(R.string.you_buy_sneakers));

                        }
                        break;
                    case 2:
                        if((money>=tBicycle)&!bicyclM&sneakerM){
                            money=money-tBicycle;
                            SavePreferences("Money", money);
                            // Here the bicycle flag is written only to preferences; the reload
                            // that follows copies it into bicyclM, picks up bicycleClick and
                            // rebuilds the row icons.
                            SavePreferencesMoneyTransport("bicycle", true);
                            SavePreferencesMoneyTransport("bicycleClick", true);
                            LoadPreferencesMoneyTransport();
                            alert(""+ getResources().getString(R.string.you_buy_bicycle));

                        }
                        break;
                    case 3:
                        if((money>=tOldCar)&!oldcarM&sneakerM){
                            money=money-tOldCar;
                            SavePreferences("Money", money);
                            SavePreferencesMoneyTransport("oldC", oldcarM = true);
                            alert(""+ getResources().getString(R.string.you_buy_old_car));

                        }
                        break;
                    case 4:
                        if((money>=tSportCar)&!sportcarM&sneakerM&oldcarM){
                            money=money-tSportCar;
                            SavePreferences("Money", money);
                            SavePreferencesMoneyTransport("sportC", sportcarM = true);
                            alert(""+ getResources().getString(R.string.you_buy_sport_car));

                        }
                        break;
                }
            }
        });
    }
    private void SavePreferencesMoneyTransport(String key, boolean value)
    {SharedPreferences settingsBS = getSharedPreferences("mysettings",MODE_MULTI_PROCESS);
        SharedPreferences.Editor editorB = settingsBS.edit();
        editorB.putBoolean(key, value);
        editorB.commit();}

    /**
     * Each flag defaults to false when its key has never been written. Icons are then recomputed
     * from these flags and the current money.
     */
    public void LoadPreferencesMoneyTransport()
    {SharedPreferences settingsBS = getSharedPreferences("mysettings",MODE_MULTI_PROCESS);
        sneakerM = settingsBS.getBoolean("sneaker", false);
        bicyclM = settingsBS.getBoolean("bicycle", false);
        oldcarM = settingsBS.getBoolean("oldC", false);
        sportcarM = settingsBS.getBoolean("sportC", false);
        bicycleClick=settingsBS.getBoolean("bicycleClick",false);
        check4True();
        // Rows are rebuilt in a fixed order that the click switch depends on. The first row
        // always gets the "yes" icon.
        populateMtransport(drawYes, sneakersImage, bicycleImage, oldCarImage, sportCarImage);}

    /**
     * For each item the last matching rule wins: owned gives drawYes, otherwise ready gives
     * drawReady, otherwise drawNot. For example, sneakers owned and 600 cash with no bicycle shows
     * the bicycle as ready and the cars as unavailable.
     */
    private void check4True(){
        checkReady();

        if(!sneakerM){
            sneakersImage=drawNot;
        }
        if(!bicyclM){
            bicycleImage=drawNot;
        }
        if(!oldcarM){
            oldCarImage=drawNot;
        }
        if(!sportcarM){
            sportCarImage=drawNot;
        }
        if((!sneakerM)&(sneakerReady)){
            sneakersImage=drawReady;
        }
        if((sneakerM)){
            sneakersImage=drawYes;
        }
        if((!bicyclM)&(bicyclReady)){
            bicycleImage=drawReady;
        }
        if((bicyclM)){
            bicycleImage=drawYes;
        }
        if((!oldcarM)&(oldcarReady)){
            oldCarImage=drawReady;
        }
        if((oldcarM)){
            oldCarImage=drawYes;
        }
        if((!sportcarM)&(sportcarReady)){
            sportCarImage=drawReady;
        }
        if((sportcarM)){
            sportCarImage=drawYes;
        }}

    /**
     * The ready flags are only ever set to true here, never back to false. Sneakers count as ready
     * only while nothing is owned. The old car needs sneakers and no sports car, and the sports
     * car needs sneakers and the old car. For example, 5000 cash with only sneakers makes both the
     * bicycle and the old car ready.
     */
    private void checkReady(){
        if((money>=tSneakers)&(!sneakerM)&(!bicyclM)&(!oldcarM)&(!sportcarM)){
            if(!sneakerReady){
                sneakerReady=true;
            }

        } if((money>=tBicycle)&(sneakerM)&(!bicyclM)){
            if(!bicyclReady){
                bicyclReady=true;
            }
        } if((money>=tOldCar)&(sneakerM)&(!oldcarM)&(!sportcarM)){
            if(!oldcarReady){
                oldcarReady=true;
            }
        } if((money>=tSportCar)&(sneakerM)&(oldcarM)&(!sportcarM)){
            if(!sportcarReady){
                sportcarReady=true;
            }

        }}

    public void SavePreferences(String key, int value)
    {SharedPreferences settings =getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();}

    /**
     * Reads "Money" and "Amount" with a default of 0 and shows each with a "$" prefix in spaced
     * form; for example, 1500 becomes "$1500" and then "$1 500".
     */
    public void LoadPreferences()
    {SharedPreferences settings = getSharedPreferences("mysettings",MODE_MULTI_PROCESS);
        money = settings.getInt("Money",0);
        String s=""+money;
        s="$"+s;
        String tvResult=  transform(s);
        tvMoneyCount.setText(tvResult);

        bankAmount = settings.getInt("Amount",0);
        s="$"+bankAmount;
        tvResult=  transform(s);
        tvBankDispay.setText(tvResult);}

    private void populateMtransport(int barefoot, int sneakers, int bicycl, int oldC, int sportC){
        // The list is cleared first, so repeated calls replace the five rows instead of adding to
        // them. The first row is free and shows "$0", while the two car prices are spaced, giving
        // "$5 000" and "$40 000".
        transportM.clear();
        transportM.add(new AdapterImage(barefoot, ""+getResources().getString(R.string.barefoot)+ "($0)"));
        transportM.add(new AdapterImage(sneakers, ""+getResources().getString(R.string.sneakers)+ "($"+tSneakers+")"));
        transportM.add(new AdapterImage(bicycl, ""+getResources().getString(R.string.bicycle)+ "($"+tBicycle+")"));
        transportM.add(new AdapterImage(oldC, ""+getResources().getString(R.string.old_car)+ "(" +transform("$"+tOldCar)+")"));
        transportM.add(new AdapterImage(sportC, ""+getResources().getString(R.string.sport_car)+"(" +transform("$"+tSportCar)+")"));

    }

    // Inserts spaces as thousands separators into a "$"-prefixed amount
    private String transform(String s){
        // Splitting on the empty string yields one-character strings; the isEmpty filter drops any
        // empty element the split may produce, so al.size() counts "$" plus the digits.
        String[] array=s.split("");
        ArrayList<String> al=new ArrayList<String>();
        for(int i=0; i<array.length; i++){
            if(!array[i].isEmpty()){
                al.add(array[i]);
            }
        }
        // Lengths 5 to 7 hold a four- to six-digit number and get one space three digits from the
        // end: "$1234" becomes "$1 234" and "$123456" becomes "$123 456". Shorter or longer
        // strings pass through unchanged.
        if(al.size()==5){
            al.add(2, " ");
        }else if(al.size()==6){
            al.add(3, " ");
        }else if(al.size()==7){
            al.add(4, " ");
        } else if(al.size()==8){

            // The first insert shifts later characters right, so index 6 already allows for it:
            // "$1234567" becomes "$1 234 567", and in the nine-character branch "$12345678"
            // becomes "$12 345 678".
            al.add(2, " ");

            al.add(6, " ");
        }else if(al.size()==9){
            al.add(3, " ");
            al.add(7, " ");

        }
        // Joins the characters, including any inserted spaces, back into a single string.
        String[] st_array=new String[al.size()];
        String[] values=al.toArray(st_array);
        StringBuilder builder = new StringBuilder();
        for(String value : values){
            builder.append(value);
        }
        String result = builder.toString();
        return result;}


    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so other ids fall through.
        switch (v.getId()) {
            case R.id.buttonB:
                onBackPressed();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void toast(){
        // Builds a custom toast: a red layout holding a warning icon and fixed black text, centred
        // with a 50-pixel vertical offset.
        LinearLayout layout=new LinearLayout(this);
        layout.setBackgroundResource(R.color.sysRed);
        TextView tv=new TextView(this);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(15.0f);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText("Not enough money");
        ImageView img=new ImageView(this);
        img.setImageResource(R.drawable.warning);
        layout.addView(img);
        layout.addView(tv);
        Toast toast=new Toast(this);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 50);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void alert(String str) {
        // Reloading refreshes both money displays after a purchase has changed and saved the cash.
        LoadPreferences();
        // Stays 0 when no branch below matches, and that value is passed to setIcon.
        int drawImage = 0;
        // These two chains are separate, so an icon chosen in the first can be replaced by the old
        // car or sports car icon in the second. The ready flags come from the last
        // LoadPreferencesMoneyTransport call, not from the purchase just made, except for the
        // bicycle, whose case reloads them first.
        if((sneakerReady)&!bicyclM&!oldcarM&!sportcarM){
            drawImage=R.drawable.sneakers;

        }else if(bicyclReady&bicycleClick){
            drawImage=R.drawable.bicycle;
            // Only the stored flag is cleared here; the field stays true in this instance, so the
            // car branches below still skip.
            SavePreferencesMoneyTransport("bicycleClick", false);

        } if(oldcarReady&!sportcarM&!bicycleClick){
            drawImage=R.drawable.oldcar;

        } else  if(sportcarReady&!bicycleClick){
            drawImage=R.drawable.sportcar;

        }

        // builder is reused for every purchase, and each setter replaces the earlier value.
        // Because the dialog cannot be cancelled, OK is the only way out, and it opens MyActivity.
        builder.setTitle(getResources().getString(R.string.congratulations))
                .setMessage(""+str)
                .setIcon(drawImage)
                .setCancelable(false)
                .setNegativeButton("ОК",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent home = new Intent(Money_Transport_Activity.this, MyActivity.class);
                                startActivity(home);

                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
