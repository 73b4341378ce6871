/*
 * Shows a four-row weapon shop paid for with stored in-game money, where each item can be bought
 * once and only after every item before it. onCreate reads the money and bank amount from the
 * "mysettings" preferences, then the owned flags, and from these picks one icon per row before the
 * adapter draws the rows. A tap on a row checks price, order and ownership, subtracts the price,
 * writes the new money and owned flag back, and shows a dialog whose OK button opens MyActivity.
 * The preferences file holds the state, and the fields mirror it for this screen.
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

public class Money_Weapon_Activity extends MainBase implements View.OnClickListener {
    private List<AdapterImage> weaponM = new ArrayList<AdapterImage>();
    private TextView tvMoneyCount, tvBankDispay;
    private int money, bankAmount;

    /**
     * Row icons: yes marks an owned item, ready marks the next item in order that current money
     * covers, and not marks every other row.
     */
    private int drawYes = R.drawable.yes;
    private int drawReady = R.drawable.readyicon;
    private int drawNot = R.drawable.nofinal;

    /**
     * Owned flags mirror the stored keys "knife", "gun", "rifle" and "bullet"; ready flags are set
     * only by checkReady.
     */
    private boolean knifeM = false, gunM = false, rifleM = false, bulletProofM = false;
    private boolean knifeReady = false, gunReady = false, rifleReady = false, bulletProofReady = false;
    /**
     * Prices are used both in the purchase checks and in the row labels.
     */
    private int wKnife = 15, wGun = 300, wRifle = 1500, wBullet = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_image_money);

        // btnBack and builder are not declared in this class, so they are inherited fields. The
        // two labels must be found before LoadPreferences writes to them.
        btnBack = (Button) findViewById(R.id.buttonB);
        tvMoneyCount = (TextView) findViewById(R.id.tv_money_info);
        tvBankDispay = (TextView) findViewById(R.id.tvMyBankDisplay);

        // The list is attached while weaponM is still empty; LoadPreferencesMoneyWeapon adds the
        // rows later in this method.
        populateListView();
        registorClickCallBack();

        builder = new AlertDialog.Builder(this);

        btnBack.setOnClickListener(this);

        // Money must be loaded before the weapon flags, because checkReady compares it with the
        // prices.
        LoadPreferences();
        LoadPreferencesMoneyWeapon();

    }

    private void populateListView() {

        //Build the adapter
        ArrayAdapter<AdapterImage> adapter = new MyListAdapter();

        //Configure the list
        final ListView list = (ListView) findViewById(R.id.lvMainImage);
        list.setAdapter(adapter);
    }

    private void registorClickCallBack() {
        ListView list = (ListView) findViewById(R.id.lvMainImage);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {

                switch (position) {
                    case 0:
                        // Bitwise & evaluates every operand, but on booleans it gives the same
                        // result as &&. If money is short or the knife is owned, the tap does
                        // nothing.
                        if (money >= wKnife & !knifeM) {
                            money = money - wKnife;
                            // Money is written before the owned flag; the list rows keep their
                            // old icons until the screen is rebuilt.
                            SavePreferences("Money", money);
                            // The assignment sets the field to true and passes that same value, so
                            // the in-memory flag and the stored key change together.
                            SavePreferencesMoneyWeapon("knife", knifeM = true);
                            alert(getResources().getString(R.string.you_buy_knife));
                        }
                        break;
                    case 1:
                        // The gun also needs the knife; position 1 is the second row added by
                        // populateMweapon.
                        if ((money >= wGun) & !gunM & knifeM) {
                            money = money - wGun;
                            SavePreferences("Money", money);
                            SavePreferencesMoneyWeapon("gun", gunM = true);
                            alert(getResources().getString(R.string.you_buy_gun));
                        }
                        break;
                    case 2:
                        // The rifle needs both the gun and the knife.
                        if ((money >= wRifle) & !rifleM & gunM & knifeM) {
                            money = money - wRifle;
                            SavePreferences("Money", money);
                            SavePreferencesMoneyWeapon("rifle", rifleM = true);
                            alert(getResources().getString(R.string.you_buy_rifle));
                        }
                        break;
                    case 3:
                        // The bullet-proof item needs all three earlier items.
                        if ((money >= wBullet) & !bulletProofM & rifleM & gunM & knifeM) {
                            money = money - wBullet;
                            SavePreferences("Money", money);
                            SavePreferencesMoneyWeapon("bullet", bulletProofM = true);
                            alert(getResources().getString(R.string.you_buy_bulletproof));
                        }
                        break;
                }
            }
        });
    }

    private void SavePreferencesMoneyWeapon(String key, boolean value) {

        // Writes go to the same file and keys that LoadPreferencesMoneyWeapon reads; commit writes
        // before returning.
        SharedPreferences settingsBS = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
        SharedPreferences.Editor editorB = settingsBS.edit();

        editorB.putBoolean(key, value);
        editorB.commit();
    }

    public void LoadPreferencesMoneyWeapon() {
        SharedPreferences settingsBS = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);

        // Missing keys read as false, so on a first run nothing is owned.
        knifeM = settingsBS.getBoolean("knife", false);
        gunM = settingsBS.getBoolean("gun", false);
        rifleM = settingsBS.getBoolean("rifle", false);
        bulletProofM = settingsBS.getBoolean("bullet", false);

        // The ready flag that checkReady sets decides which row shows the ready icon in the table
        // below. For example, with only the knife owned and gunReady true, the rows become yes,
        // ready, not, not. Stored flags outside the buying chain, such as gun without knife, match
        // no branch and leave the list empty.
        checkReady();
        //Create the list of weapons
        if (!knifeM & !gunM & !rifleM & !bulletProofM & !knifeReady)
            populateMweapon(drawNot, drawNot, drawNot, drawNot);
        else if (!knifeM & !gunM & !rifleM & !bulletProofM & knifeReady)
            populateMweapon(drawReady, drawNot, drawNot, drawNot);
        else if (knifeM & !gunM & !rifleM & !bulletProofM & !gunReady)
            populateMweapon(drawYes, drawNot, drawNot, drawNot);
        else if (knifeM & !gunM & !rifleM & !bulletProofM & gunReady)
            populateMweapon(drawYes, drawReady, drawNot, drawNot);
        else if (knifeM & gunM & !rifleM & !bulletProofM & !rifleReady)
            populateMweapon(drawYes, drawYes, drawNot, drawNot);
        else if (knifeM & gunM & !rifleM & !bulletProofM & rifleReady)
            populateMweapon(drawYes, drawYes, drawReady, drawNot);
        else if (knifeM & gunM & rifleM & !bulletProofM & !bulletProofReady)
            populateMweapon(drawYes, drawYes, drawYes, drawNot);
        else if (knifeM & gunM & rifleM & !bulletProofM & bulletProofReady)
            populateMweapon(drawYes, drawYes, drawYes, drawReady);
        else if (knifeM & gunM & rifleM & bulletProofM)
            populateMweapon(drawYes, drawYes, drawYes, drawYes);

    }

    /**
     * Sets at most one ready flag, for the first unowned item in buying order, and only when money
     * covers its price. With the knife owned, the gun not owned and money 400, only gunReady
     * becomes true, since 400 >= 300. No shown code resets these flags to false.
     */
    private void checkReady() {
        //check knife ready
        if (!knifeM & money >= wKnife & !gunM & !rifleM & !bulletProofM & !knifeReady)
            knifeReady = true;
            //check gun ready
        else if (knifeM & money >= wGun & !gunM & !rifleM & !bulletProofM & !gunReady)
            gunReady = true;
            //check rifle ready
        else if (knifeM & money >= wRifle & gunM & !rifleM & !bulletProofM & !rifleReady)
            rifleReady = true;
            //check bulletproof ready
        else if (knifeM & money >= wBullet & gunM & rifleM & !bulletProofM & !bulletProofReady)
            bulletProofReady = true;

    }

    /**
     * Stores an int; the tap handler uses it only for "Money".
     */
    public void SavePreferences(String key, int value) {

        SharedPreferences settings = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(key, value);
        editor.commit();
    }

    public void LoadPreferences() {
        SharedPreferences settings = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);

        // Money defaults to 0 when nothing is stored, and this is the value purchases test
        // against.
        money = settings.getInt("Money", 0);
        String displayMoney = "$" + money;
        //convert money to normal view
        String tvResult = transform(displayMoney);
        tvMoneyCount.setText(tvResult);

        //bank displey
        bankAmount = settings.getInt("Amount", 0);
        // The bank amount under "Amount" is only displayed here, never spent or written.
        String moneyB = "$" + bankAmount;
        tvBankDispay.setText(transform(moneyB));
    }

    /**
     * Appends four rows in the fixed order knife, gun, rifle, bullet-proof, which is the order the
     * tap handler's positions 0 to 3 assume. Only the two larger prices go through transform, so
     * the rifle price reads "$1 500".
     */
    private void populateMweapon(int knifeImage, int gunImage, int rifleImage, int bulletProofImage) {
        //Add all weapons
        weaponM.add(new AdapterImage(knifeImage, getResources().getString(R.string.knife) + "($" + wKnife + ")"));
        weaponM.add(new AdapterImage(gunImage, getResources().getString(R.string.gun) + "($" + wGun + ")"));
        weaponM.add(new AdapterImage(rifleImage, getResources().getString(R.string.rifle)
                + "(" + transform("$" + wRifle) + ")"));
        weaponM.add(new AdapterImage(bulletProofImage, getResources().getString(R.string.bulletproof)
                + "(" + transform("$" + wBullet) + ")"));
    }

    /**
     * Builds a custom toast from a red layout holding the warning icon and the not-enough-money
     * text, centred and shifted 50 pixels down.
     */
    public void toast() {
        LinearLayout v = new LinearLayout(this);
        v.setBackgroundResource(R.color.sysRed);

        TextView tv = new TextView(this);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(15);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(getResources().getString(R.string.not_enough_money));

        ImageView img = new ImageView(this);
        img.setImageResource(R.drawable.warning);

        v.addView(img);
        v.addView(tv);

        Toast toast = new Toast(this);
        toast.setView(v);
        toast.setGravity(Gravity.CENTER, 0, 50);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void alert(String sAlert) {
        // Reloading refreshes both labels with the money the tap handler has just saved.
        LoadPreferences();
        int drawImage = 0;

        // The icon follows the ready flags from creation time, not the item just bought. After
        // buying the knife, knifeReady is still true and gunM is false, so the knife image is
        // chosen. If no branch matches, the icon id stays 0.
        if (knifeReady & !gunM & !rifleM & !bulletProofM)
            drawImage = R.drawable.knife_inverse;
        else if (gunReady & !rifleM & !bulletProofM)
            drawImage = R.drawable.gun;
        else if (rifleReady & !bulletProofM)
            drawImage = R.drawable.rifle;
        else if (bulletProofReady)
            drawImage = R.drawable.bulletproof_inverse;

        // заголовок
        builder.setTitle(getResources().getString(R.string.congratulations) + "")
                .setMessage(sAlert + "")
                .setIcon(drawImage)
                .setCancelable(false)
                .setNegativeButton("\u041e\u041a",
                        new DialogInterface.OnClickListener() {
                            // The dialog is not cancelable, so OK is its only exit, and it opens
                            // MyActivity as a new screen instead of returning.
                            public void onClick(DialogInterface dialog, int id) {
                                Intent home = new Intent(Money_Weapon_Activity.this, MyActivity.class);
                                startActivity(home);
                            }
                        });

        // Get the AlertDialog from create()
        AlertDialog alert = builder.create();

        // Show the dialog
        alert.show();

    }


    @Override
    public void onClick(View v) {
        // Only the back button's id is handled; clicks from other views fall through.
        switch (v.getId()) {

            case R.id.buttonB:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // вернуться на предыдущую Activity
        super.onBackPressed();
    }

    /**
     * Adds a space as a thousands separator to a "$"-prefixed amount. It splits the string into
     * pieces, inserts the space at an index chosen by the piece count, and joins the pieces again.
     * "$1500" becomes "$1 500", while "$300" is returned unchanged. Counts that match no size test
     * come back joined without a separator.
     */
    private String transform(String s){
        String[] array = s.split("");// Let each char an array index
        ArrayList<String> list = new ArrayList<>();//Create new array list
        // Every piece is copied, the "$" included; every size test below counts what the loop
        // copies.
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);//Add a value to array list
        }
        // Insert spaces as thousands separators depending on the length
        if (list.size() == 5)
            list.add(2, " ");
        else if (list.size() == 6)
            list.add(3, " ");
        else if (list.size() == 7)
            list.add(4, " ");
        else if (list.size() == 8) {
            // The first insert shifts the later pieces right by one, so the second index already
            // counts the space added here.
            list.add(2, " ");
            list.add(6, " ");
        } else if (list.size() == 9) {
            list.add(3, " ");
            list.add(7, " ");
        }

        // The pieces are joined in list order, so the inserted spaces land between the digits.
        String[] pieces = new String[list.size()];// Create new array
        pieces = list.toArray(pieces);
        StringBuilder output = new StringBuilder();//create a string builder

        for (String string : pieces) {
            output.append(string);// appends the string to the string builder
        }
        s = output.toString();// Out put the string

        return s;
    }

    private class MyListAdapter extends ArrayAdapter<AdapterImage> {
        public MyListAdapter() {
            // The adapter wraps weaponM itself, so the rows added to it after populateListView are
            // the ones it shows. The layout id passed here is never used, because getView inflates
            // item_view instead.
            super(Money_Weapon_Activity.this, R.layout.item_view_addskills, weaponM);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //Make sure we have a view to work with (may have been given null)
            View itemView = convertView;
            // A recycled row is filled again as it is; only a null convertView is inflated, with
            // attachToRoot false because the ListView adds the row itself.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.item_view, parent, false);
            }

            //Find the weapon to work with
            AdapterImage currentItem = weaponM.get(position);

            //Fill the view
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView1);
            imageView.setImageResource(currentItem.getIconID());

            TextView titleText = (TextView) itemView.findViewById(R.id.textView1);
            // Concatenating "" turns the value into a String for setText.
            titleText.setText(currentItem.getCondition() + "");
            return itemView;
        }
    }
}
