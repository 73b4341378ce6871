/*
 * Shows a five-row housing list and lets a tap rent or buy a home, keeping the player's money,
 * bank amount, day counters and housing flags in the shared "mysettings" preferences. onCreate
 * loads money before the housing flags because checkReady compares money with the prices. Those
 * ready flags, together with the owned and rented flags, choose each row's icon in check4True, and
 * populateMhouse then fills the list the adapter already wraps. A successful tap takes the price
 * from money, writes the new values straight back to the preferences, and opens a dialog whose OK
 * button starts MyActivity. Dollar amounts shown on screen pass through transform, which puts
 * spaces between groups of digits.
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

public class Money_House_Activity extends MainBase implements View.OnClickListener{

    private TextView tvMoneyCount, tvBankDispay;
    /**
     * The draw* fields hold drawable ids and the h* fields hold prices, all set in onCreate.
     * countDays is the current day read from "RealDay", and the *Image fields are the icons picked
     * for each row by check4True.
     */
    private int drawYes, drawNot, drawReady, drawRent, money,
            countFromDays, countPayDays, countDays, hCellar, hRoom, hAppart,
            hMansion, cellarImage, roomImage, appartImage, mansionImage,
            countForRent, bankAmount;

    /**
     * Fields ending in M mark a home as taken, rent* marks a current rent, and *Ready means money
     * covers the price. The *Ready flags are set only in checkReady and are never saved.
     */
    private boolean boxM = true, cellarM = false, roomM = false, appartM = false, mansionM = false,
    rentCellar = false, rentRoom = false, cellarReady = false, roomReady = false,
    appartReady = false, mansionReady = false;

    /**
     * The rows are held in the order box, cellar, room, apartment, mansion, which matches the
     * positions the click handler switches on.
     */
    private List<AdapterImage> houseM = new ArrayList<AdapterImage>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_image_money);
        btnBack = (Button) findViewById(R.id.buttonB);
        tvMoneyCount = (TextView) findViewById(R.id.tv_money_info);
        tvBankDispay = (TextView) findViewById(R.id.tvMyBankDisplay);
        drawYes = R.drawable.yes;
        drawReady = R.drawable.readyicon;
        drawNot=R.drawable.nofinal;
        drawRent = R.drawable.renticon;
        // The labels show the cellar and room prices per month and the apartment and mansion
        // prices as single purchases.
        hCellar = 70;
        hRoom = 500;
        hAppart = 60000;
        hMansion = 100000;
        // The adapter is built around houseM while the list is still empty, and the rows appear
        // because LoadPreferencesMoneyHouse later adds them to that same list.
        populateListView();
        registorClickCallBack();
        builder = new AlertDialog.Builder(this);
        btnBack.setOnClickListener(this);
        // LoadPreferences has to run first, because checkReady inside LoadPreferencesMoneyHouse
        // reads money.
        LoadPreferences();
        LoadPreferencesMoneyHouse();

    }

    private  void populateListView(){
        ArrayAdapter<AdapterImage> adapter = new MyListAdapter();
        ListView list = (ListView) findViewById(R.id.lvMainImage);
        list.setAdapter(adapter);
    }

    private void registorClickCallBack() {
        ListView list = (ListView) findViewById(R.id.lvMainImage);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position,
                                    long id) {
                // Position 0, the box, has no case, so tapping it does nothing.
                switch(position){
                    case 1:
                        // Renting needs enough money and no current cellar rent, and it is refused
                        // once an apartment or mansion is owned. The single & evaluates every
                        // operand but gives the same result as &&.
                        if (((money >= hCellar & !rentCellar) &
                                !appartM) & !mansionM ) {
                            countFromDays = countDays;
                            // The next payment falls 30 days after today: with countDays 12,
                            // FromRealDay is saved as 12 and PayDays as 42.
                            countPayDays = countFromDays + 30;
                            SavePreferences("FromRealDay", countFromDays);
                            SavePreferences("PayDays", countPayDays);
                            money=money-hCellar;
                            SavePreferences("Money", money);
                            // The fields change with the preferences, so a second tap on this
                            // screen finds the cellar rented.
                            SavePreferencesHouse("地下室", cellarM = true);
                            SavePreferencesHouse("rentCellar", rentCellar = true);
                            SavePreferencesHouse("rentRoom", rentRoom = false);
                            alert(getResources().getString(R.string.you_rent_cellar));
                        }
                            break;
                    case 2:
                        if (((money >= hRoom & !rentRoom) &
                                !appartM) & !mansionM) {
                            countFromDays = countDays;
                            countPayDays = countFromDays + 30;
                            SavePreferences("FromRealDay", countFromDays);
                            SavePreferences("PayDays", countPayDays);
                            money=money-hRoom;
                            SavePreferences("Money", money);
                            // Renting the room ends any cellar rent, but cellarM stays true.
                            if (rentCellar) {
                                SavePreferencesHouse("rentCellar", rentCellar = false);
                            }
                            SavePreferencesHouse("room", roomM = true);
                            SavePreferencesHouse("rentRoom", rentRoom = true);
                            alert(getResources().getString(R.string.you_rent_room));
                        }
                        break;
                    case 3:
                        // Buying the apartment needs only money and not owning one already. It
                        // also clears both rent flags, and the dates are left as they are because
                        // no monthly payment follows.
                        if ((money >= hAppart & !appartM)){
                            money=money-hAppart;
                            SavePreferences("Money", money);
                            SavePreferencesHouse("apart", appartM = true);
                            SavePreferencesHouse("rentRoom", rentRoom = false);
                            SavePreferencesHouse("rentCellar", rentCellar = false);
                            alert(getResources().getString(R.string.you_buy_apart));
                        }
                        break;
                    case 4:
                        // The mansion can be bought only after the apartment, so appartM must
                        // already be true.
                        if ((money >= hMansion & !mansionM) & appartM){
                            money=money-hMansion;
                            SavePreferences("Money", money);
                            SavePreferencesHouse("mansion", mansionM = true);
                            alert(getResources().getString(R.string.you_buy_mansion));
                        }
                        break;
                }

            }
        });
    }
    @Override
    public void onClick(View v){
        if (v.getId() == R.id.buttonB){
            onBackPressed();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void SavePreferencesHouse(String key, boolean value) {
        // commit writes synchronously, so each call is a separate disk write that finishes before
        // the next preference is saved.
        SharedPreferences settingsBS = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
        SharedPreferences.Editor editorB = settingsBS.edit();
        editorB.putBoolean(key, value);
        editorB.commit();
    }

    private void LoadPreferencesMoneyHouse() {
        SharedPreferences settingsBS = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
        // The cellar's owned flag uses the same key that the cellar case saves it under.
        cellarM = settingsBS.getBoolean("地下室", false);
        roomM = settingsBS.getBoolean("room", false);
        appartM = settingsBS.getBoolean("apart", false);
        mansionM = settingsBS.getBoolean("mansion", false);
        rentCellar = settingsBS.getBoolean("rentCellar", false);
        rentRoom = settingsBS.getBoolean("rentRoom", false);
        // checkReady must come before check4True, which reads the ready flags, and populateMhouse
        // adds rows with the images check4True picked. Because it appends, this runs once, from
        // onCreate.
        checkReady();
        check4True();
        populateMhouse(drawYes, cellarImage, roomImage, appartImage, mansionImage);
    }

    /**
     * Later assignments win: a row starts at the "no" icon, then a rent or owned icon replaces it,
     * then the ready icon replaces that wherever there is no rent. For example, with money 80 and
     * nothing rented, the cellar shows ready and the room shows no.
     */
    private void check4True() {
        //cellar
        if (!cellarM & !cellarReady){
            cellarImage = drawNot;
        }
        if (cellarM & !cellarReady){
            cellarImage = drawNot;
        }
        //room
        if (!roomM & !roomReady){
            roomImage = drawNot;
        }
        if (roomM & !roomReady) {
            roomImage = drawNot;
        }
        //apart
        if (!appartM & !appartReady) {
            appartImage = drawNot;
        }
            //mansion
            if (!mansionM) {
                mansionImage = drawNot;
            }
        //Rent
        if (rentCellar){
            cellarImage = drawRent;
        }
        if (rentRoom){
            roomImage = drawRent;
        }
        if (appartM){
            appartImage = drawYes;
        }
        if (mansionM){
            mansionImage = drawYes;
        }
        //Ready
        if (!rentCellar & cellarReady){
            cellarImage = drawReady;
        }
        if (!rentRoom & roomReady) {
            roomImage = drawReady;
        }
        if (!appartM & appartReady){
            appartImage = drawReady;
        }
        else {
                if (!mansionM & appartM &  mansionReady)
                {
                    mansionImage = drawReady;
                }
        }
    }

    private void checkReady() {
        // Each of these first two branches sets a flag that is already false, so only the
        // true-setting branches below change anything.
        if (money < hCellar & !cellarReady){
            cellarReady = false;
        }
        if (money < hRoom & !roomReady){
            roomReady = false;
        }
            if ((money >= hCellar) & !cellarReady) {
                cellarReady = true;
            }
        if ((money >= hRoom) & !roomReady) {
            roomReady = true;
        }
            // The mansion is checked only when the apartment test fails. With money 120000 and the
            // apartment owned, the first test fails on appartM, so mansionReady becomes true.
            if ((money >= hAppart) & !appartM & !mansionM & !appartReady) {
                appartReady = true;
            }
            else {
                    if (money >= hMansion & appartM & !mansionM & !mansionReady) {
                        mansionReady = true;
                    }
            }
    }

    private void populateMhouse(int imageClick, int imageCellar, int imageRoom, int imageApart,
                                int imageMansion){
        // The box row always shows the yes icon. Its price is fixed text rather than a field.
        houseM.add(new AdapterImage(imageClick, getResources().getString(R.string.box)+"(0$)"));
        // The label is the cellar name, the price and the month word, with the month word from
        // resources and the price from hCellar.
        houseM.add(new AdapterImage(imageCellar, getResources().getString(R.string.cellar)+"(" +
                "$"+hCellar+"/" +
                ""+getResources().getString(R.string.month)+")"));
        houseM.add(new AdapterImage(imageRoom, getResources().getString(R.string.room_in_hostel)+"(" +
                "$"+hRoom+"/" +
                ""+getResources().getString(R.string.month)+")"));
        // transform("$60000") yields "$60 000", and transform("$100000") yields "$100 000".
        houseM.add(new AdapterImage(imageApart, getResources().getString(R.string.buy_apartment)+"(" +
                ""+transform("$"+hAppart)+")"));
        houseM.add(new AdapterImage(imageMansion, getResources().getString(R.string.buy_mansion)+"("
                +""+transform("$"+hMansion)+")"));
    }
    private class MyListAdapter extends ArrayAdapter<AdapterImage>{
        public MyListAdapter(){
            super(Money_House_Activity.this, R.layout.item_view_addskills, houseM);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            View itemView = convertView;
            // A recycled row view is reused and only its image and text are replaced.
            if (itemView == null){
                itemView = getLayoutInflater().inflate(R.layout.item_view, parent, false);
            }
            AdapterImage currentItem = houseM.get(position);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView1);
            imageView.setImageResource(currentItem.getIconID());
            TextView titleText = (TextView) itemView.findViewById(R.id.textView1);
            titleText.setText(""+currentItem.getCondition());
            return itemView;
        }
    }

    //Saving
    public void SavePreferences(String key, int value){
        // Ints share the "mysettings" file and its keys with LoadPreferences and the boolean
        // flags.
        SharedPreferences settings = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    //Loading
    public void LoadPreferences(){
        SharedPreferences settings = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
        // An absent key reads as 0, so a fresh install starts with no money, day 0 and an empty
        // bank display.
        money = settings.getInt("Money", 0);
        String s = "$"+money;
        String tvResult = transform(s);
        tvMoneyCount.setText(tvResult);
        countFromDays = settings.getInt("FromRealDay", 0);
        countPayDays = settings.getInt("PayDays", 0);
        countDays = settings.getInt("RealDay", 0);
        countForRent = settings.getInt("countForRent", 0);
        bankAmount = settings.getInt("Amount",0);
        String sBank = "$"+bankAmount;
        tvBankDispay.setText(transform(sBank));
    }
    //toast
    public void toast(){
        // The toast is built from code: a red row holding a warning icon and a fixed English
        // message, shown centred for the short duration.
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
    public void alert(String message  ){
        // Reloading here refreshes the money label from the value the tap just saved, but the list
        // icons are not rebuilt.
        LoadPreferences();
        builder.setTitle(getResources().getString(R.string.congratulations))
                .setMessage(""+message)
                        .setIcon(R.drawable.key)
                        .setCancelable(false)
                        .setNegativeButton("ОК",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent home = new Intent(Money_House_Activity.this,MyActivity.class);
                                        startActivity(home);
                                    }
                                });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    private String transform(String s){
        // Splitting on the empty string breaks the text into single characters.
        String[] array = s.split("");
        ArrayList<String> al =  new ArrayList<String>();

        // al holds every element of array, the "$" included.
        for(int i = 0; i < array.length; i++){
            al.add(array[i]);
        }
        // Spaces are placed by the total element count: "$1000" has five elements and becomes "$1
        // 000". An eight-element "$1000000" gets two spaces and becomes "$1 000 000". Lists
        // shorter than five or longer than nine elements are returned unchanged.
        if( al.size() == 5){
            al.add(2, " ");
        }
        else if( al.size() == 6){
            al.add(3, " ");
        }
        else if( al.size() == 7){
            al.add(4, " ");
        }
        else if( al.size() == 8){
            al.add(2, " ");
            al.add(6, " ");
        }
        else if( al.size() == 9){
            al.add(3, " ");
            al.add(7, " ");
        }
        String[] st_array = new String[al.size()];
        st_array = al.toArray(st_array);

        StringBuilder builder = new StringBuilder();
        for(String chr : st_array){
            builder.append(chr);
        }
        String result  = builder.toString();
        return result;
    }
}
