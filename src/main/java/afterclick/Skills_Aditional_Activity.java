/*
 * Sells four one-time skills in a list screen (driving licence, laws, economy, management), paying
 * for them from a money balance kept in the "mysettings" shared preferences. onCreate loads money
 * and bank amount first, then the owned-skill flags, then derives a status icon for each skill and
 * fills the list that the adapter shows. Tapping a row checks price, ownership and prerequisites
 * (economy needs laws, management needs laws and economy). It then either writes the new balance
 * and flag back to preferences and shows a congratulation dialog, or shows a "not enough money"
 * toast.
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

public class Skills_Aditional_Activity extends MainBase implements View.OnClickListener {

    private int money, bankAmount;
    private TextView tvBankDispay, tvMoneyCount;
    private List<AdapterImage> addSkills = new ArrayList<>();

    /**
     * Owned flags, read from the preference keys "drive", "laws", "economy" and "management";
     * purchases set both the field and the key.
     */
    private boolean drive = false;
    private boolean laws = false;
    private boolean economy =false;
    private boolean managment = false;
    /**
     * "Ready" flags mean affordable but not yet owned. They start false and are set only by
     * checkReady, which runs once per onCreate.
     */
    private boolean driveReady = false;
    private boolean lawsReady = false;
    private boolean economyReady =false;
    private boolean managmentReady = false;
    private int driveImage, lawsImage, economyImage, managementImage;
    /**
     * Prices in the same units as the "Money" preference; each purchase subtracts them from money.
     */
    private int aDrive = 400, aLaws =10000, aEconomy =10000, aManagement =20000;
    private int drawYes = R.drawable.yes;
    private int drawReady = R.drawable.readyicon;
    private int drawNot = R.drawable.nofinal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_image_money);
        btnBack = (Button) findViewById(R.id.buttonB);
        builder = new AlertDialog.Builder(this);
        tvMoneyCount = (TextView) findViewById(R.id.tv_money_info);
        tvBankDispay = (TextView) findViewById(R.id.tvMyBankDisplay);
        // The adapter is bound to the addSkills list while it is still empty; the four rows are
        // appended later in this method by LoadPreferencesAddSkills.
        populateListView();
        registorClickCallBack();
        btnBack.setOnClickListener(this);
        // LoadPreferences must run before LoadPreferencesAddSkills, because checkReady compares
        // the loaded money against the prices.
        LoadPreferences();
        LoadPreferencesAddSkills();
    }

    private void populateListView() {
        ArrayAdapter<AdapterImage> adapter = new MyListAdapter();
        ListView list = (ListView) findViewById(R.id.lvMainImage);
        list.setAdapter(adapter);
    }


    private void registorClickCallBack() {
        ListView list = (ListView) findViewById(R.id.lvMainImage);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {
                // Positions follow the order in which populateAdd appends rows: 0 drive, 1 laws, 2
                // economy, 3 management.
                switch (position) {
                    case 0:
                        // A purchase goes through only when the skill is not yet owned and the
                        // money covers its price. The new balance and the skill flag are written
                        // to preferences and to the fields. The alert cannot be cancelled and its
                        // only button opens MyActivity.
                        if (money >= aDrive & !drive) {
                            money -= aDrive;
                            SavePreferences("Money", money);
                            SavePreferencesAddSkills("drive", drive = true);
                            alert(""+ getResources().getString(R.string.you_obtain_drive_lic));
                        } else {
                            if(money < aDrive & !drive){
                                toast();

                            }

                        }
                        break;
                    // Laws has no prerequisite, so only money and ownership are checked.
                    case 1:
                        if (money >= aLaws & !laws) {
                            money -= aLaws;
                            SavePreferences("Money", money);
                            SavePreferencesAddSkills("laws", laws = true);
                            alert("" +  getResources().getString(R.string.you_obtain_law));
                        } else {
                            if(money < aLaws & !laws) {
                                toast();
                            }
                        }
                        break;
                    // Economy also needs laws owned. Without laws, neither the purchase nor the
                    // toast happens, so the tap does nothing.
                    case 2:
                        if (money >= aEconomy & !economy & laws) {
                            money -= aEconomy;
                            SavePreferences("Money", money);
                            SavePreferencesAddSkills("economy", economy = true);
                            alert("" + getResources().getString(R.string.you_obtain_economy));
                        } else {
                            if(money < aEconomy & laws & !economy) {
                                toast();
                            }
                        }
                        break;
                    // Management needs both laws and economy. As with economy, a tap with missing
                    // prerequisites gives no feedback.
                    case 3:
                        if (money >= aManagement & !managment & laws & economy) {
                            money -= aManagement;
                            SavePreferences("Money", money);
                            SavePreferencesAddSkills("management", managment = true);

                            alert(""+ getResources().getString(R.string.you_obtain_management));
                        } else {
                            if(money < aManagement & !managment & laws & economy) {
                                toast();
                            }
                        }
                        break;
                    default:
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonB) {
            onBackPressed();

        }
    }

    /**
     * commit writes synchronously, so the flag is stored before the dialog leads to MyActivity.
     */
    private void SavePreferencesAddSkills(String key, boolean value){
        SharedPreferences settingsBS = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
        SharedPreferences.Editor editorB = settingsBS.edit();
        editorB.putBoolean(key, value);
        editorB.commit();
    }

    private void LoadPreferencesAddSkills(){
        SharedPreferences settingsBS = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
        drive = settingsBS.getBoolean("drive",false);
        laws = settingsBS.getBoolean("laws",false);
        economy =settingsBS.getBoolean("economy",false);
        managment = settingsBS.getBoolean("management",false);
        // checkReady must precede check4True, which reads the ready flags it sets.
        checkReady();
        check4True();
        // populating for view
        populateAdd(driveImage, lawsImage, economyImage,managementImage);
    }

    /**
     * Each icon is first set to drawNot or drawYes from the owned flag. Some unowned skills are
     * then switched to drawReady. For example, with money 500 and nothing owned, drive shows
     * drawReady and the other three show drawNot.
     */
    private void check4True(){
        if(!drive) driveImage = drawNot;
        if(!economy) economyImage = drawNot;
        if(!laws) lawsImage = drawNot;
        if(!managment) managementImage = drawNot;
        if(drive) driveImage = drawYes;
        if(economy) economyImage = drawYes;
        if(laws) lawsImage = drawYes;
        if(managment) managementImage = drawYes;

    // Because of the else chain, the economy and management ready icons are considered only when
    // the laws branch does not apply, such as when laws is already owned.
    if(!drive & driveReady) driveImage = drawReady;
    if(!laws & lawsReady) lawsImage = drawReady;
    else {
            if(!economy & laws & economyReady){
                economyImage = drawReady;
            }
            else{
                if(!managment & economy & laws & managmentReady){
                    managementImage = drawReady;
                }
            }
    }

    }

    /**
     * The drive check is independent. For the others, the if/else chain sets at most one of
     * lawsReady, economyReady and managmentReady per call. For example, money 15000 with laws
     * owned and economy not owned sets economyReady and skips the management check.
     */
    private void checkReady(){
        boolean ready4Drive = money >= aDrive & !drive;
        if(ready4Drive & !driveReady)
        {
            driveReady = true;
        }
        // Laws counts as ready only when no later skill is owned either.
        boolean ready4Laws = ((money >= aLaws) & !laws) & !economy & !managment;
        if(ready4Laws & !lawsReady){
        lawsReady = true;
        }
        else {
            boolean ready4Economy =  money >= aEconomy & laws & !economy & !managment;
            if(ready4Economy & !economyReady){
                economyReady = true;
            }
            else{
                boolean ready4M = money >= aManagement & laws & economy;
                if(ready4M & !managment & !managmentReady){
                   managmentReady = true;
                }


            }

        }


    }

    /**
     * The parameter names shadow the laws, economy and managment fields, so inside this method
     * they are icon resource ids, not flags. With one-character elements, the drive price "$400"
     * has four and transform leaves it unchanged; this line skips transform.
     */
    private void populateAdd(int driv,int laws,int economy, int managment){
        addSkills.add(new AdapterImage(driv, getResources().getString(R.string.drive_licence)+"(" +"$" + aDrive + ")"));
        addSkills.add(new AdapterImage(laws, getResources().getString(R.string.learn_laws)+"(" +transform("$"+aLaws)+ ")"));
        addSkills.add(new AdapterImage(economy, getResources().getString(R.string.learn_economy)+"(" +transform("$"+aEconomy )+ ")"));
        addSkills.add(new AdapterImage(managment, getResources().getString(R.string.learn_management)+"(" +transform("$"+aManagement )+ ")"));
    }


       public void SavePreferences(String key, int value) {
        SharedPreferences settings = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Missing keys default to 0, so a first run shows a balance of "$0".
     */
    public void LoadPreferences(){
        SharedPreferences settings = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
        money = settings.getInt("Money",0);
        String x = "$"+money;
        String tvResult =  transform(x);
        tvMoneyCount.setText(tvResult);
        bankAmount = settings.getInt("Amount", 0);
        tvBankDispay.setText(transform("$" + bankAmount));
    }

    /**
     * Builds a custom toast view: a warning icon followed by the red-backed message, shown centred
     * and offset 50 pixels down.
     */
    public void toast(){
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundResource(R.color.sysRed);
        TextView tv = new TextView(this);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(15);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(getResources().getString(R.string.not_enough_money));

        ImageView img = new ImageView(this);
        img.setImageResource(R.drawable.warning);
        layout.addView(img);
        layout.addView(tv);

        Toast toast  = new Toast(this);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 50);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * LoadPreferences runs first so the balance text shows the amount just saved by the purchase.
     * The button starts MyActivity over this screen.
     */
    public void alert(String message) {
        LoadPreferences();
        builder.setTitle(getResources().getString(R.string.congratulations))
                .setMessage("" + message)
                .setIcon(R.drawable.addskills_new_alert)
                .setCancelable(false)
                .setNegativeButton("ОК",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent home = new Intent(Skills_Aditional_Activity.this, MyActivity.class);
                                startActivity(home);
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    // Inserts thousands separators (spaces) into a "$"-prefixed amount
    private String transform(String text){
        // The grouping below assumes split("") yields one element per character, so the list size
        // is the length including "$".
        String[] array = text.split("");
        ArrayList<String> al = new ArrayList<>();
        for (int i = 0; i<array.length; i++){
            al.add(array[i]);
        }

        // Sizes 5 to 9 cover amounts of four to eight digits. For example, "$10000" has six
        // elements; a space at index 3 gives "$10 000". "$1000000" has eight; spaces at 2 and then
        // 6 give "$1 000 000". Other sizes, including shorter amounts or a minus sign pushing the
        // length past these cases, return the text unchanged.
        if(al.size() == 5){
            al.add(2, " ");
        }else if(al.size() == 6){
            al.add(3, " ");
        }else if(al.size() == 7){
            al.add(4, " ");
        }else if(al.size() == 8){
            al.add(2, " ");
            al.add(6, " ");
        } else if(al.size() == 9) {
            al.add(3, " ");
            al.add(7, " ");
        }


        String[] st_array = new String[al.size()];
        String[] st_array1 = al.toArray(st_array);

        StringBuilder builder = new StringBuilder();

        for(String s : st_array1) {
            builder.append(s);
        }
        String result = builder.toString();

        return result;


    }

   /**
    * The layout id passed to super is used only by ArrayAdapter's own getView, which is overridden
    * here. Rows are inflated from R.layout.item_view instead.
    */
   private class MyListAdapter extends ArrayAdapter<AdapterImage> {
       public MyListAdapter() {
           super(Skills_Aditional_Activity.this, R.layout.item_view_addskills, addSkills);
       }

       @Override
       public View getView(int position, View convertView, ViewGroup parent) {
           // A recycled row view is reused and only its icon and text are replaced.
           View itemView = convertView;
           if (itemView == null)
               itemView = getLayoutInflater().inflate(R.layout.item_view, parent, false);

           // Find the skill to work with.
           AdapterImage currentItem = addSkills.get(position);

           // Fill the view
           ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView1);
           imageView.setImageResource(currentItem.getIconID());
           TextView titleText = (TextView) itemView.findViewById(R.id.textView1);
           titleText.setText("" + currentItem.getCondition());


           return itemView;
       }
   }



}
