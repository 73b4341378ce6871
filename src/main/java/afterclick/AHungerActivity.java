/*
 * Runs a hunger-and-health screen of a life game: each tap on a food entry advances the game one
 * day, charges that food's price and moves two bar gauges. All game state lives in the shared
 * preferences file "mysettings". Handlers write keys through SavePreferences or
 * SavePreferencesHouse, and LoadPreferences then rereads every key into fields and redraws, so
 * fields are current only after a reload. action runs the daily chain of bank credits, the charge,
 * the rent countdown with its pay-day prompt, and a yearly birthday bonus. LoadPreferences also
 * opens the day-200 lottery and the game-over dialog past 60 years, while the gauge methods raise
 * the low-health and death dialogs.
 */
package afterclick;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import home.game2.MainBase;
import home.game2.MyActivity;
import home.game2.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class AHungerActivity extends MainBase implements View.OnClickListener {

    /**
     * toXscaleHungry and toXscaleHealth hold the last drawn, clamped gauge values (0 to 245), and
     * the food handler starts from them. countHungDead and countHealDead start at 0 and are raised
     * once, so their checks fire once per activity instance. countFromDays runs with the day count
     * while a rental is active (0 means none), countPayDays is the value at which rent falls due,
     * and countForRent30 counts the days since the last payment.
     */
    private int countAgeDays, countDays, countAgeYears, countHungDead, countHealDead, countFromDays, countPayDays,
            money, fromHealth, toHealth, fromHungry, toHungry, countForRent, countForRent30, storedCounterA,
            fromXscaleHungry, toXscaleHungry, fromXscaleHealth, toXscaleHealth, fromYscaleHungry,
            fromYscaleHealth, toYscaleHungry, toYscaleHealth, bankAmount, moneyVklad, takeDay, vkladDay,
            birthMoney, birthDay, birthDayCheck, wasteProducts, mcDonalds, hotDog, supermarket, restaurant,
            lotoCost, prize, randomNum, hCellar, hRoom;
    /**
     * rentCellar and rentRoom come from stored keys and choose which rent applies. putB and takeB
     * choose which bank credit action adds. lotoB keeps the lottery from being offered twice on
     * day 200.
     */
    private boolean rentCellar, rentRoom, takeB, putB, lotoB;
    private ImageView scaleHealth, scaleHunger, scaleStrokeHunger, rentImage;
    private TextView tvRent, tvxHealth, tvxHungry, tvMoney, tvBank, rentConstant;
    private ScaleAnimation animationHungry, animationHealth;
    private SharedPreferences settings;
    private RelativeLayout relativeLayout;
    /**
     * Button labels for the rent and lottery dialogs, picked by locale in onCreate.
     */
    private String yes, no;
    /**
     * Each builder is kept for the activity's life and reused, so every show call sets its message
     * and buttons again on the same builder.
     */
    private AlertDialog.Builder  builderSoonDie, builderDead, builder2, builder3, builder4;
    /**
     * Drawable put behind the rent label while a rental is running.
     */
    private int keythisImage = R.drawable.keythis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rent charged per 30-day period, in the same units as food prices; alertCellarRoom
        // deducts it and alertCellarRoomCall compares money against it.
        hCellar = 70;
        hRoom = 500;

        rentCellar = false;
        rentRoom = false;

        takeB = false;
        putB = false;
        lotoB = false;

        // Food prices in list order, positions 0 to 4. The first costs 0, so action accepts it
        // whenever money is not negative.
        wasteProducts = 0;
        hotDog = 4;
        mcDonalds = 20;
        supermarket = 70;
        restaurant = 140;

        // Any language code containing "ru" gets Russian labels; every other locale gets English.
        String lang = getResources().getConfiguration().locale.getLanguage();
        if (lang.contains("ru")) {
            yes ="Да";
            no = "Нет";
        } else {
            yes ="Yes";
            no = "No";
        }

        // The layout must be set before the findViewById calls below, and those views must exist
        // before the gauge methods run, because those methods write to tvxHealth and tvxHungry.
        setContentView(R.layout.a_profile_hunger);

        btnBack = (Button) findViewById(R.id.buttonBack);
        scaleHealth = (ImageView) findViewById(R.id.scaleHealth);
        scaleHunger = (ImageView) findViewById(R.id.scaleHunger);
        rentImage = (ImageView) findViewById(R.id.rentimage);
        scaleStrokeHunger = (ImageView) findViewById(R.id.scaleStrokeHunger);
        tvxHealth = (TextView) findViewById(R.id.tvxHealth);
        tvxHungry = (TextView) findViewById(R.id.tvxHunger);
        tvMoney = (TextView) findViewById(R.id.tv_money_info);
        tvBank = (TextView) findViewById(R.id.tv_bank_count);
        tvRent = (TextView) findViewById(R.id.rent_counts);
        rentConstant = (TextView) findViewById(R.id.rent);

        // Entries of this array appear in the list, and their positions map to the switch cases in
        // the click handler.
        String food_array[] = getResources().getStringArray(R.array.food_array);

        builder3 = new AlertDialog.Builder(this);
        builder2 = new AlertDialog.Builder(this);
        builder4 = new AlertDialog.Builder(this);
        builderSoonDie = new AlertDialog.Builder(this);
        builderDead = new AlertDialog.Builder(this);

        ListView lvFood = (ListView) findViewById(R.id.lvMainF);

        ArrayAdapter<String> adapterF = new ArrayAdapter<String>(AHungerActivity.this,
                R.layout.my_list_item, food_array);

        // Both gauges are drawn at 100 first. LoadPreferences then redraws them from the stored
        // Heal and Hung values.
        startAnimationHealth(100, 0);
        startAnimationHungry(100, 0);
        LoadPreferences();

        lvFood.setAdapter(adapterF);
        lvFood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each case starts from the gauge values now drawn and sets the deltas for this
                // food, then calls action with the price. It then reloads, so the gauges show what
                // action saved. Example: hunger 100, hot dog: fromHungry 100 + 20 = 120 saved,
                // health drops by 3. If action refused the purchase, the reload redraws the
                // unchanged values.
                switch (position) {
                    case 0:
                            fromHealth = toXscaleHealth;
                            toHealth = -5;
                            fromHungry = toXscaleHungry;
                            toHungry = 10;
                            action(wasteProducts);
                            LoadPreferences();
                        break;
                    case 1:
                            fromHealth = toXscaleHealth;
                            toHealth = -3;
                            fromHungry = toXscaleHungry;
                            toHungry = 20;
                            action(hotDog);
                            LoadPreferences();
                        break;
                    case 2:
                            fromHealth = toXscaleHealth;
                            toHealth = -2;
                            fromHungry = toXscaleHungry;
                            toHungry = 70;
                            action(mcDonalds);
                            LoadPreferences();
                        break;
                    case 3:
                            fromHealth = toXscaleHealth;
                            toHealth = -1;
                            fromHungry = toXscaleHungry;
                            toHungry = 150;
                            action(supermarket);
                            LoadPreferences();
                        break;
                    case 4:
                            fromHealth = toXscaleHealth;
                            toHealth = 0;
                            fromHungry = toXscaleHungry;
                            // 253 is above the 245 cap, so a restaurant meal always fills the
                            // hunger gauge after clamping.
                            toHungry = 253;
                            action(restaurant);
                            LoadPreferences();
                        break;
                }
            }
        });

        // btnBack is filled in above; its clicks go to this activity's onClick.
        btnBack.setOnClickListener(this);
    }

    /**
     * The gauge target is x0 plus the offset named money. Every call in this class passes 0 as the
     * offset.
     */
    public void startAnimationHungry(int x0, int money) {
        //Стрелка идет вправо
        fromYscaleHungry = 25; toYscaleHungry = 25;
        fromXscaleHungry = 0; toXscaleHungry = x0 + money;
        tvxHungry.setText("" + toXscaleHungry);

        if ((toXscaleHungry < 30) & (countHungDead == 0)) {
            countHungDead++;
        }
        // Values above 245 are capped before drawing, and the label is rewritten so it shows the
        // capped value. Example: 100 + 253 = 353 is drawn as 245.
        if (toXscaleHungry > 245) {
            toXscaleHungry = 245;
            tvxHungry.setText("" + toXscaleHungry);
        }

        // Colour bands are 1–70, 71–120, 121–170, 171–219 and 220–245. A value clamped to 0 gets
        // no new filter and keeps its previous colour.
        if (toXscaleHungry < 1) {
            toXscaleHungry = 0;
            tvxHungry.setText("" + toXscaleHungry);
        } else if ((toXscaleHungry >= 1) & (toXscaleHungry <= 70)) {
            scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom1to20));
        } else if ((toXscaleHungry >= 71) & (toXscaleHungry <= 120)) {
            scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom21to120));
        } else if ((toXscaleHungry >= 121) & (toXscaleHungry <= 170)) {
            scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom121to190));
        } else if ((toXscaleHungry > 170) & (toXscaleHungry <= 219)) {
            scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom191to219));
        } else if ((toXscaleHungry > 219) & (toXscaleHungry <= 245)) {
            scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom220to245));
        }

        //Ось анимаци - куда. Как будет выглядить. Старт анимации
        animationHungry = new ScaleAnimation(fromXscaleHungry, toXscaleHungry, fromYscaleHungry, toYscaleHungry,
                Animation.RESTART, 0f, Animation.RESTART, .5f);
        // Scale factors are multiples of the image's own size: the width grows from 0 to the gauge
        // value (120 means 120 times the image width), and the height stays 25 times. RESTART is
        // passed where a pivot type is expected; its value 1 equals RELATIVE_TO_SELF, so the bar
        // grows from its left edge, centred vertically.
        animationHungry.setDuration(50);//длительность анимаци
        // Keeps the scaled size after the 50 ms run; otherwise the bar would snap back to the
        // image's own size.
        animationHungry.setFillAfter(true);
        scaleHunger.startAnimation(animationHungry);
    }

    /**
     * Works like startAnimationHungry, but low health raises dialogs. A value below 20 shows the
     * treat-yourself warning once per activity instance. A value below 1 also shows game over, so
     * a value such as -3 opens both dialogs in one call.
     */
    public void startAnimationHealth(int x0, int money) {
        fromYscaleHealth = 25; toYscaleHealth = 25;
        fromXscaleHealth = 0; toXscaleHealth = x0 + money;
        tvxHealth.setText("" + toXscaleHealth);

        if ((toXscaleHealth < 20) & (countHealDead == 0)) {
            countHealDead++;
            alertSoonDie(getResources().getString(R.string.treat_yourself));
        }

        if (toXscaleHealth > 245) {
            toXscaleHealth = 245;
            tvxHealth.setText("" + toXscaleHealth);
        }

        // A missing Heal key reads as 0 and also lands here, so this death branch runs whenever
        // stored health is 0 or less.
        if (toXscaleHealth < 1) {
            toXscaleHealth = 0;
            tvxHealth.setText("" + toXscaleHealth);
            alert(getResources().getString(R.string.dead_from_deadly_disease));
        } else if ((toXscaleHealth >= 1) & (toXscaleHealth <=70)) {
            scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom1to20));
        } else if ((toXscaleHealth >= 71) & (toXscaleHealth <=120)) {
            scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom21to120));
        } else if ((toXscaleHealth >= 121) & (toXscaleHealth <=170)) {
            scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom121to190));
        } else if ((toXscaleHealth > 170) & (toXscaleHealth <=219)) {
            scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom191to219));
        } else if ((toXscaleHealth > 219) & (toXscaleHealth <=245)) {
            scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom220to245));
        }

        animationHealth = new ScaleAnimation(fromXscaleHealth, toXscaleHealth,
                fromYscaleHealth, toYscaleHealth, Animation.RESTART,
                0f, Animation.RESTART, .5f);
        animationHealth.setDuration(50);
        animationHealth.setFillAfter(true);
        scaleHealth.startAnimation(animationHealth);
    }

    @Override
    public void onClick(View v) {
        // The back button goes back through the normal back-press path.
        if (v.getId() == R.id.buttonBack) {
            onBackPressed();
        }
    }

    /**
     * Each write is committed at once, so the next LoadPreferences sees it. It also replaces the
     * settings field with the same preferences file.
     */
    private void SavePreferences(String key, int value) {
        settings = getSharedPreferences("mysettings", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Same file as SavePreferences, but for the boolean keys such as rent flags and the lottery
     * flag.
     */
    private void SavePreferencesHouse(String key, boolean value) {
        SharedPreferences settingsBS = getSharedPreferences("mysettings", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editorB = settingsBS.edit();
        editorB.putBoolean(key, value);
        editorB.commit();
    }

    /**
     * Everything happens only if money covers m; otherwise nothing is stored and the red toast
     * shows. The order is day counters, bank, the charge, rent, then birthday, so the rent check
     * sees money after m is deducted.
     */
    public void action(final int m) {
        if (money >= m) {
            // The handler set fromHealth and fromHungry to the drawn values, and toHealth and
            // toHungry to the deltas. The sums are stored without clamping: hunger 240 + 150 saves
            // 390, which the next reload draws as 245.
            fromHealth = fromHealth + toHealth;
            fromHungry = fromHungry + toHungry;
            SavePreferences("Heal", fromHealth);
            SavePreferences("Hung", fromHungry);

            // Age in days and the absolute day counter both go up by one per meal. The bank and
            // rent checks below compare against the new countDays.
            countAgeDays = countAgeDays + 1;
            SavePreferences("Days", countAgeDays);
            countDays = countDays + 1;
            SavePreferences("RealDay", countDays);

            //CHECK THE CONDITION "DAY" AND ADD INTEREST TO BANK on the DAY
            if ((bankAmount > 0) & (vkladDay > 0) & !takeB) {
                if (putB & (vkladDay == countDays)) {
                    int sum = (int) (moneyVklad * 0.1);
                    bankAmount = bankAmount + sum;
                    String summa = "$" + sum;
                    SavePreferences("Amount", bankAmount);
                    Toast.makeText(getApplicationContext(), "+" + transform(summa) + " " + getResources().getString(R.string.bank_from),
                            Toast.LENGTH_SHORT).show();
                    vkladDay = vkladDay + 30;
                    SavePreferences("VkladDay", vkladDay);
                }
            }

            // When takeB is set and putB is not, 1% of moneyVklad is added on takeDay, then
            // takeDay moves 30 days on and is stored as KreditDay. Example: moneyVklad 500 adds 5;
            // 50 adds 0 after the cast.
            if (takeDay > 0) {
                if (takeB & (takeDay == countDays) & !putB) {
                    int sum = (int) (moneyVklad * 0.01);
                    bankAmount = bankAmount + sum;
                    String summa = "$" + sum;
                    SavePreferences("Amount", bankAmount);
                    Toast.makeText(getApplicationContext(), "+" + transform(summa) + " " + getResources().getString(R.string.bank_from),
                            Toast.LENGTH_SHORT).show();
                    takeDay = takeDay + 30;
                    SavePreferences("KreditDay", takeDay);
                }
            }

            money = money - m;
            SavePreferences("Money", money);
            //RENT DAYS + ALERTCELLAR ON THE PAY DAY
            if (countFromDays > 0) {
                countFromDays = countFromDays + 1;
                SavePreferences("FromRealDay", countFromDays);
                countForRent++; countForRent30++;
                SavePreferences("countForRent", countForRent);
                SavePreferences("countForRent30", countForRent30);
            }
            // The renewal or eviction dialog opens when the running counter reaches the due value.
            // A countPayDays of 0 means nothing is due.
            if (countFromDays == countPayDays & countPayDays > 0) {
                alertCellarRoomCall();
            }

            //По годам прирост
            if (countAgeDays > 365) {
                countAgeYears++;
                SavePreferences("Years", countAgeYears);
                countAgeDays = 0;
                SavePreferences("Days", countAgeDays);
                alertBirth();
            }
            // The caller's next LoadPreferences rewrites this label in the grouped $ form.
            tvBank.setText(bankAmount + "$");
        } else Toast();
    }

    /**
     * Every key defaults to 0 or false when missing. y0 and x0 are the stored health and hunger,
     * drawn at the end through the gauge methods, which clamp them and may raise the health
     * dialogs.
     */
    public void LoadPreferences() {
        settings = getSharedPreferences("mysettings", Context.MODE_MULTI_PROCESS);
        int y0 = settings.getInt("Heal", 0);
        int x0 = settings.getInt("Hung", 0);
        money = settings.getInt("Money", 0);
        String tem = "$" + money;
        String tvResult1 = transform(tem);
        tvMoney.setText(tvResult1);
        countAgeDays = settings.getInt("Days", 0);
        countAgeYears = settings.getInt("Years", 0);
        countPayDays = settings.getInt("PayDays", 0);
        countFromDays = settings.getInt("FromRealDay",0);
        countDays = settings.getInt("RealDay", 0);
        birthDay = settings.getInt("BirthDay", 0);
        birthDayCheck = settings.getInt("BirthDayCheck", 0);
        birthMoney = settings.getInt("BirthMoney", 0);
        rentCellar = settings.getBoolean("rentCellar", false);
        rentRoom = settings.getBoolean("rentRoom", false);
        bankAmount = settings.getInt("Amount",0);
        moneyVklad = settings.getInt("Vklad", 0);
        takeDay = settings.getInt("KreditDay", 0);
        vkladDay = settings.getInt("VkladDay", 0);
        takeB = settings.getBoolean("Take", false);
        putB = settings.getBoolean("Put", false);
        storedCounterA = settings.getInt("A", 0);
        countForRent = settings.getInt("countForRent", 0);
        countForRent30 = settings.getInt("countForRent30",0);
        String temBank = "$" + bankAmount;
        String tvResult = transform(temBank);
        tvBank.setText(tvResult);

        // Disable when RentCellar/RentRoom == false
        if (countFromDays > 0 & countForRent >= 0 & (rentRoom | rentCellar)) {
            rentImage.setBackgroundResource(keythisImage);
            rentConstant.setText(getResources().getString(R.string.end_rent));
            if (countForRent30 >30) countForRent30 = 0;
            tvRent.setText(30 - countForRent30 + "天") ;
        }

        // The lottery is offered when age is exactly day 200 and the flag is false. The flag stops
        // repeat offers when this screen reloads on that day. Day 201 clears it so the next year
        // can offer again.
        lotoB = settings.getBoolean("Loto", false);
        if ((countAgeDays == 200) & !lotoB) {lotoControl();
            SavePreferencesHouse("Loto", true);
        }
        if ((countAgeDays == 201) & lotoB) {
            SavePreferencesHouse("Loto", false);
        }

        // Past 60 years this shows game over on every reload. Its OK button wipes all stored keys.
        if (countAgeYears > 60) alert(getResources().getString(R.string.insult));

        startAnimationHealth(y0, 0);
        startAnimationHungry(x0, 0);
        Locale locale = getResources().getConfiguration().locale;
    }

    // Groups the digits of an amount with spaces
    private String transform(String temC) {
        // Sizes below count the entries of al, which takes every piece of the split result. With
        // six entries a space goes in at index 3, so $,1,2,3,4,5 becomes "$12 345"; with eight,
        // spaces go in at 2 and then 6, so "$1234567" becomes "$1 234 567". Sizes outside 5 to 9
        // come back without grouping.
        String[] array = temC.split("");
        ArrayList<String> al = new ArrayList<String>();
        for (int i = 0; i < array.length; i++) {
            al.add(array[i]);
        }
        // With nine entries, spaces go in at 3 and then 7. The later index already counts the
        // first inserted space, so the two spaces end up three digits apart.
        if(al.size() == 5) al.add(2, " ");
        else if(al.size() == 6) {
            al.add(3, " ");
        } else if (al.size() == 7) al.add(4, " ");
        else if (al.size() == 8) {
            al.add(2, " ");
            al.add(6, " ");
        } else if (al.size() == 9) {
            al.add(3," ");
            al.add(7," ");
        }
        // The list is copied to an array and joined back into one string, spaces included.
        String[] st_array = new String[al.size()];
        String[] st_array1 = al.toArray(st_array);

        StringBuilder builder = new StringBuilder();
        for (String anArray1 : st_array1) {
            builder.append(anArray1);
        }
        String result = builder.toString();

        return result;
    }

    /**
     * The dialog cannot be cancelled, so the OK button, which does nothing else, is the only way
     * to close it.
     */
    private void alertSoonDie(String message) {
        builderSoonDie.setMessage("" + message)
                .setCancelable(false)
                .setPositiveButton("ОК", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alert = builderSoonDie.create();
        alert.show();
    }

    /**
     * Shown by action when money does not cover the price. It builds a red layout with a warning
     * icon and black text, centred and 50 px down.
     */
    public void Toast(){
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
        Toast toast = new Toast(this);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER,0,50);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * Same custom toast as Toast, but with the caller's text and a 20 px offset.
     */
    public void toast2(String str){
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundResource(R.color.sysRed);
        TextView tv = new TextView(this);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(15);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(""+str);

        ImageView img = new ImageView(this);
        img.setImageResource(R.drawable.warning);
        layout.addView(img);
        layout.addView(tv);
        Toast toast = new Toast(this);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER,0,20);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Bonus by the new age: year 1 gives 100, 2 gives 300, 3 gives 1000, 4 gives 1500, and 5 or
     * more gives 2000. Any other age keeps the loaded birthMoney. Example: third birthday with
     * money 50 leaves 1050, and both gauges refill to 245.
     */
    public void alertBirth(){
        if (countAgeYears == 1) birthMoney = 100;
        else if (countAgeYears == 2) birthMoney = 300;
        else if (countAgeYears == 3) birthMoney = 1000;
        else if (countAgeYears == 4) birthMoney = 1500;
        else if (countAgeYears > 4) birthMoney = 2000;
        SavePreferences("BirthDay", birthMoney);
        money = money + birthMoney;
        SavePreferences("Money", money);
        startAnimationHealth(245, 0);
        startAnimationHungry(245, 0);
        SavePreferences("Heal", 245);
        SavePreferences("Hung", 245);
        builder = new AlertDialog.Builder(this);
        builder.setTitle(""+getResources().getString(R.string.happy_birthday))
                .setMessage("+ "+birthMoney+"$")
                .setIcon(R.drawable.birhday_inverse)
                .setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The OK button clears every key in the preferences file and starts MyActivity. This activity
     * is not finished here.
     */
    private void alert(String s) {
        builderDead.setTitle(""+getResources().getString(R.string.game_over))
                .setMessage(""+s)
                .setIcon(R.drawable.dead)
                .setCancelable(false)
                .setPositiveButton("ОК", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SharedPreferences settings = getSharedPreferences("mysettings", Context.MODE_MULTI_PROCESS);
                        settings.edit().clear().commit() ;
                        Intent home = new Intent(AHungerActivity.this, MyActivity.class);
                        startActivity(home);
                    }
                });
        AlertDialog alert = builderDead.create();
        alert.show();
    }

    /**
     * Cellar is checked before room, so with both flags set the cellar price and label apply. An
     * affordable rent opens the renewal prompt; otherwise the eviction notice opens. Example:
     * money 60 with a cellar: 60 < 70 gives alertNoMoney. Labels depend on the language code.
     */
    private void alertCellarRoomCall() {
        String lang = getResources().getConfiguration().locale.getLanguage();
        if (money >= hCellar & rentCellar) {
            String cellar = "地下室";
            if (lang.contains("ru")) {
                cellar = " чердака";
            }
            alertCellarRoom(cellar);
        } else if (money >= hRoom & rentRoom) {
            String room = "房间";
            if (lang.contains("ru")) {
                room = " комнаты";
            }
            alertCellarRoom(room);
        } else if (money < hCellar & rentCellar) {
            String cellar = " чердак";
            if (lang.contains("ru")) {
            } else {
                cellar = "地下室";
            }
            alertNoMoney(cellar);
        } else if (money < hRoom & rentRoom) {
            String room = " комнату ";
            if (lang.contains("ru")) {
            } else {
                room = "房间";
            }
            alertNoMoney(room);
        }
    }

    /**
     * The ticket price depends on age: 10, 30, 100, 120, 200, then 250 from age five on. The offer
     * opens only if money covers the price. alertPreLoto works out the same table again for its
     * message.
     */
    private void lotoControl() {
        lotoCost = 0;
        if (countAgeYears == 0) lotoCost = 10;
        if (countAgeYears == 1) lotoCost = 30;
        else if (countAgeYears == 2) lotoCost = 100;
        else if (countAgeYears == 3) lotoCost = 120;
        else if (countAgeYears == 4) lotoCost = 200;
        else if (countAgeYears > 4) lotoCost = 250;
        if (money >= lotoCost) alertPreLoto();
    }

    /**
     * The OK button sets money to 0, clears both rent flags and starts MyActivity.
     */
    public void alertNoMoney(String s) {
        builder3.setMessage(getResources().getString(R.string.you_have_not_money_pay_for_the1) + s +
                        getResources().getString(R.string.you_have_not_money_pay_for_the2))
                .setIcon(R.drawable.boxicon)
                .setCancelable(false)
                .setPositiveButton("ОК", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SavePreferences("Money", 0);
                        SavePreferencesHouse("rentCellar", false);
                        SavePreferencesHouse("rentRoom", false);
                        Intent home = new Intent(AHungerActivity.this, MyActivity.class);
                        startActivity(home);
                    }
                });
        AlertDialog alert = builder3.create();
        alert.show();
    }

    /**
     * Yes pays the current rent, moves the due value 30 days on and resets the period counters.
     * Example: PayDays 30 becomes 60, so the prompt returns when countFromDays reaches 60. No ends
     * the rental and zeroes all rent counters. Both buttons reload so the rent label and money
     * redraw.
     */
    private void alertCellarRoom(String s) {
        builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.continue_rent) + " " + s + "?")
                .setIcon(R.drawable.key)
                .setCancelable(false)
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (rentCellar) {
                            money = money - hCellar;
                            SavePreferences("Money", money);
                        } else if (rentRoom) {
                            money = money - hRoom;
                            SavePreferences("Money", money);
                        }
                        countPayDays = countPayDays + 30;
                        SavePreferences("PayDays", countPayDays);
                        SavePreferences("countForRent", 0);
                        SavePreferences("countForRent30", 0);
                        LoadPreferences();
                    }
                })
                .setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (rentCellar) {
                            SavePreferencesHouse("rentCellar", false);
                        } else if (rentRoom) {
                            SavePreferencesHouse("rentRoom", false);
                        }
                        SavePreferences("FromRealDay", 0);
                        SavePreferences("PayDays", 0);
                        SavePreferences("countForRent", 0);
                        SavePreferences("countForRent30", 0);
                        LoadPreferences();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Yes deducts the ticket, saves the new money in the same call, and opens the guessing dialog.
     * No closes with no change; the Loto flag is already set, so the offer does not return that
     * day.
     */
    private void alertPreLoto(){
        lotoCost = 0;
        if (countAgeYears == 0) lotoCost = 10;
        if (countAgeYears == 1) lotoCost = 30;
        else if (countAgeYears == 2) lotoCost = 100;
        else if (countAgeYears == 3) lotoCost = 120;
        else if (countAgeYears == 4) lotoCost = 200;
        else if (countAgeYears > 4) lotoCost = 250;
        builder4.setMessage(getResources().getString(R.string.annual_lotto1) + lotoCost +
                        getResources().getString(R.string.annual_lotto2))
                .setIcon(R.drawable.dead)
                .setCancelable(false)
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SavePreferences("Money", money = money - lotoCost);
                        alertLoto();
                    }
                })
                .setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder4.create();
        alert.show();
    }

    /**
     * The prize by age is 80, 200, 700, 1200, 2500, then 3000. nextInt(15) gives 0 to 14, so the
     * winning number is 4 to 18 inclusive. Each call draws a new number and puts a new input field
     * on builder2.
     */
    private void alertLoto() {
        prize = 0;
        if (countAgeYears == 0) prize = 80;
        if (countAgeYears == 1) prize = 200;
        else if (countAgeYears == 2) prize = 700;
        else if (countAgeYears == 3) prize = 1200;
        else if (countAgeYears == 4) prize = 2500;
        else if (countAgeYears > 4) prize = 3000;
        Random r = new Random();randomNum = 4 + r.nextInt(14 + 1);
        builder2.setTitle(getResources().getString(R.string.annual_lottery)+ prize)
                .setIcon(R.drawable.loto_icon)
                .setMessage(""+ getResources().getString(R.string.guess_numb));

        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        builder2.setView(input);

        builder2.setCancelable(false)
                .setPositiveButton("ОК", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String e = input.getText().toString();
                        // Empty input, three or more characters, or a number outside 4 to 18
                        // reopens the dialog through alertLoto, which draws a new winning number.
                        // A valid entry gets exactly one guess.
                        if (e.matches("")) {
                            Toast.makeText(getApplicationContext(), ""+getResources().getString(R.string.fill_fields), Toast.LENGTH_SHORT).show();
                            alertLoto();
                        } else if (!e.isEmpty()) {
                            if (e.length() >= 3) {
                                Toast.makeText(getApplicationContext(), ""+getResources().getString(R.string.write_decimal), Toast.LENGTH_SHORT).show();
                                alertLoto();
                            } else {
                                int number = Integer.parseInt(e);
                                if (number <= 18 & number >= 4) {
                                    if (number == randomNum) {
                                        String s = "$" + prize;
                                        String result = transform(s);
                                        Toast.makeText(getApplicationContext(), ""+result, Toast.LENGTH_SHORT).show();
                                        // A win adds the prize to the money field and saves it in
                                        // one expression. A loss shows the winning number and
                                        // changes nothing.
                                        SavePreferences("Money", money += prize);
                                    } else {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.lose_win_numb)+ randomNum, Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), ""+getResources().getString(R.string.write_in_limit),
                                            Toast.LENGTH_SHORT).show();
                                    alertLoto();
                                }
                            }
                        }
                    }
                });

        AlertDialog alert = builder2.create();
        alert.show();
    }
}
