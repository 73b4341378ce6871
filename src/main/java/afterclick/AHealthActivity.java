/*
 * Runs the health screen of a life-simulation game, where paid health actions change health and
 * hunger, advance the day counter, and settle deposits, loans, rent, birthdays and a yearly
 * lottery. All game state lives in the "mysettings" shared preferences. A click on one of the
 * first five list items calls action, which writes the new values, and then LoadPreferences, which
 * reads everything back into fields and redraws both bars through startAnimationHealth and
 * startAnimationHungry. Those bar methods clamp and store the shown values that the next click
 * starts from, and raise the warning and game-over dialogs. Dialog buttons write further
 * preferences and then either reload this screen or open another activity.
 */
package afterclick;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import home.game2.MainBase;
import home.game2.MyActivity;
import home.game2.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Registers itself as the back button's click listener; the list and dialog callbacks are
 * anonymous classes that read and write this activity's fields directly.
 */
public class AHealthActivity extends MainBase implements View.OnClickListener {

    private TextView tvxHealth;
    private TextView tvRent;
    private TextView rentConstant;
    private TextView tvxHungry;
    private TextView tvMoney;
    private ImageView scaleHealth;
    private ImageView scaleHunger;
    private ImageView rentImage;
    private SharedPreferences settings;
    private ScaleAnimation animationHealth;
    private ScaleAnimation animationHungry;
    /**
     * Drawable set as the rent image background while a cellar or room rent is being counted.
     */
    private int keythisImage = R.drawable.keythis;
    private int fromXscaleHungry;
    private int toXscaleHungry;
    private int fromYscaleHungry;
    private int toYscaleHungry;
    private int fromXscaleHealth;
    private int toXscaleHealth;
    private int fromYscaleHealth;
    private int toYscaleHealth;
    /**
     * fromHealth and fromHungry hold the current bar values at the moment of a click, and toHealth
     * and toHungry hold the change that item applies; action adds them, so the "to" fields are
     * deltas, not targets.
     */
    private int fromHealth;
    private int toHealth;
    private int fromHungry;
    private int toHungry;
    private int birthMoney;
    private AlertDialog.Builder builder2;
    private AlertDialog.Builder builder3;
    private AlertDialog.Builder builder4;
    private AlertDialog.Builder builderSoonDie;

    private int countAgeDays;         //переменная для возраста сек
    private int countAgeYears;        //переменная для возраста
    /**
     * Running day number of the game, never reset in this class; the deposit and loan due days are
     * compared against it.
     */
    private int countDays;
    /**
     * Rent day counter, stored as FromRealDay; zero means no rent is being counted, so action only
     * advances it while it is above zero.
     */
    private int countFromDays;
    /**
     * Set to 1 after the first low-hunger warning, so that warning shows at most once per instance
     * of this screen.
     */
    private int countHungDead;
    private int countHealDead;
    private TextView tvBank;
    private int countTVHunger;
    private int countTVHealth;
    /**
     * Bank balance shown in tvBank; both the deposit profit and the loan charge are added to it.
     */
    private int bankAmount;
    private int birthDay;
    private int birthDayCheck;
    /**
     * Base sum read from the Vklad key; the monthly deposit profit is 10% of it and the loan
     * charge is 1% of it.
     */
    private int moneyVklad;
    private String no;
    private String yes;
    /**
     * Day numbers, compared with countDays, on which the next deposit profit and the next loan
     * charge fall due; each moves 30 days on when it is applied.
     */
    private int vkladDay;
    private int takeDay;
    private int lotoCost;
    /**
     * Winning lottery number, drawn again every time the guessing dialog opens.
     */
    private int randomNum;
    private int prize;

    private boolean rentCellar = false;
    private boolean rentRoom = false;
    /**
     * Mirror the Take and Put preference flags; the profit needs putB without takeB, and the loan
     * charge needs takeB without putB.
     */
    private boolean takeB = false;
    private boolean putB = false;
    /**
     * Mirror of the Loto flag, which keeps the day-200 lottery offer from repeating on later
     * reloads of that same day.
     */
    private boolean lotoB = false;

    private int countPayDays;         //переменная проверки уплаты счета
    /**
     * countForRent counts all rent days, and countForRent30 counts the days within the current
     * 30-day rent month; both are zeroed when rent is paid or ended.
     */
    private int countForRent;
    private int countForRent30;
    /**
     * Rent price per 30 days for the cellar and for the room; the cellar is checked first when
     * both flags are set.
     */
    private int hCellar = 70;
    private int hRoom = 500;
    private int money;
    private int savedValue;
    /**
     * Prices of the five list actions, in list order; sleep costs 0, so it always passes the money
     * check in action.
     */
    private int sleep = 0;
    private int aspirin = 3;
    private int doctor = 15;
    private int hospital = 60;
    private int drHouse = 130;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the Yes/No button labels depend on this check; a language code containing "ru"
        // gives Russian labels, and any other code gives English.
        final String lang = getResources().getConfiguration().locale.getLanguage();

        if (lang.contains("ru")) {
            yes = "Да";
            no = "Нет";
        } else {
            yes = "Yes";
            no = "No";
        }
        setContentView(R.layout.a_profile_hunger);
        btnBack = (Button) findViewById(R.id.buttonBack);
        scaleHealth = (ImageView) findViewById(R.id.scaleHealth);
        scaleHunger = (ImageView) findViewById(R.id.scaleHunger);
        rentImage = (ImageView) findViewById(R.id.rentimage);

        tvMoney = (TextView) findViewById(R.id.tv_money_info);
        tvxHealth = (TextView) findViewById(R.id.tvxHealth);
        tvxHungry = (TextView) findViewById(R.id.tvxHunger);
        tvBank = (TextView) findViewById(R.id.tv_bank_count);
        tvRent = (TextView) findViewById(R.id.rent_counts);
        rentConstant = (TextView) findViewById(R.id.rent);

        // Items of this array are matched by position in the click listener below, so their order
        // must stay in step with the switch cases.
        String[] health_array = getResources().getStringArray(R.array.health_array);

        builder3 = new AlertDialog.Builder(this);
        builder2 = new AlertDialog.Builder(this);
        builder4 = new AlertDialog.Builder(this);
        builderSoonDie = new AlertDialog.Builder(this);



        ListView lvFood = (ListView) findViewById(R.id.lvMainF);
        ArrayAdapter<String> adapterF = new ArrayAdapter<>(this,
                R.layout.my_list_item, health_array);

        lvFood.setAdapter(adapterF);
        // Loading before any click fills money and both bar values, since the click cases read
        // toXscaleHealth and toXscaleHungry as set by the animation methods.
        LoadPreferences();

        lvFood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each case uses the current bar values as the base, sets a health gain and a
                // hunger change, and then pays through action. For example, case 1 with health
                // 100, hunger 50 and money 10 saves health 120, hunger 45 and money 7.
                // LoadPreferences then redraws from what action saved, or redraws unchanged values
                // when money was short.
                switch (position) {
                    case 0:
                        fromHealth = toXscaleHealth;
                        toHealth = 10;

                        fromHungry = toXscaleHungry;
                        toHungry = -5;

                        action(sleep);
                        LoadPreferences();
                        break;

                    case 1:
                        fromHealth = toXscaleHealth;
                        toHealth = 20;

                        fromHungry = toXscaleHungry;
                        toHungry = -5;

                        action(aspirin);
                        LoadPreferences();
                        break;

                    case 2:
                        fromHealth = toXscaleHealth;
                        toHealth = 70;

                        fromHungry = toXscaleHungry;
                        toHungry = -2;

                        action(doctor);
                        LoadPreferences();
                        break;
                    case 3:
                        fromHealth = toXscaleHealth;
                        toHealth = 150;

                        fromHungry = toXscaleHungry;
                        toHungry = -1;

                        action(hospital);
                        LoadPreferences();
                        break;
                    case 4:
                        fromHealth = toXscaleHealth;
                        // Any health plus 253 passes the 245 cap, so the saved value may exceed
                        // it, but startAnimationHealth shows 245 and uses 245 as the next click's
                        // base.
                        toHealth = 253;

                        fromHungry = toXscaleHungry;
                        toHungry = 0;

                        action(drHouse);
                        LoadPreferences();
                        break;


                    default:
                        break;
                }
            }
        });
        btnBack.setOnClickListener(this);
    }

    public void startAnimationHungry(int xscaleHungry, int rnd) {

        // The vertical scale is fixed; only the width of the bar follows the value.
        fromYscaleHungry = 25;
        toYscaleHungry = 25;
        fromXscaleHungry = 0;
        // The sum becomes both the bar's scale and the base for the next click; every call shown
        // passes rnd as 0.
        toXscaleHungry = xscaleHungry + rnd;
        tvxHungry.setText(""+ toXscaleHungry);




        // Values above 245 are clipped for display and for later clicks, but the stored preference
        // is not rewritten here.
        if (toXscaleHungry > 245 ) {
            toXscaleHungry = 245;
            tvxHungry.setText(""+ toXscaleHungry);
        }
        // Any value below 20 shows the one-time eat-some-food warning, including values that also
        // trigger game over just below.
        if (toXscaleHungry < 20 & countHungDead == 0)  {
            countHungDead++;
            alertSoonDie(getResources().getString(R.string.eat_some_food));

        }
        // A value below 1 is game over.
        if (toXscaleHungry < 1) {
            toXscaleHungry = 0;
            tvxHungry.setText("" + toXscaleHungry);
            alert(getResources().getString(R.string.dead_from_deadly_disease));
        }
        else if (toXscaleHungry >= 1 & toXscaleHungry <= 70) {
            // The colour bands are 1–70, 71–120, 121–170, 171–219 and 220–245; for example, 150
            // takes the third tint. A value of 0 keeps whatever tint was set before.
            scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom1to20));
        }
        else if (toXscaleHungry >= 71 & toXscaleHungry <= 120) {
            scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom21to120));
        }
        else if (toXscaleHungry >= 121 & toXscaleHungry <= 170) {
            scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom121to190));
        }
        else if (toXscaleHungry > 170 & toXscaleHungry <= 219) {
            scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom191to219));
        }
        else if (toXscaleHungry > 219 & toXscaleHungry <= 245) {
            scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom220to245));
        }

        // Scales horizontally from 0 to the value, pivoting on the left edge and the vertical
        // middle, so the bar grows rightwards from its start.
        animationHungry = new ScaleAnimation

                //из какой позиции вначале и конечной (.5 - значит половина)
                (fromXscaleHungry, toXscaleHungry,
                        fromYscaleHungry, toYscaleHungry,
                        ScaleAnimation.RELATIVE_TO_SELF, (float) 0,
                        ScaleAnimation.RELATIVE_TO_SELF, (float) .5);
        // The animation lasts 50 ms, and fill-after keeps the bar at its final scale, which is
        // what leaves the value visible.
        animationHungry.setDuration(50);
        animationHungry.setFillAfter(true); // для того что бы состояние
        //сохранилось в конце анимации
        scaleHunger.startAnimation(animationHungry);
    }
    public void startAnimationHealth(int xscaleHealth, int rnd) {
        fromYscaleHealth = 25;
        toYscaleHealth = 25;
        fromXscaleHealth = 0;
        // Works like startAnimationHungry, but there is no early warning for low health.
        toXscaleHealth =  xscaleHealth + rnd;
        tvxHealth.setText(""+ toXscaleHealth);



        if (toXscaleHealth > 245 ) {
            toXscaleHealth = 245;
            tvxHealth.setText(""+ toXscaleHealth);
        }

        // Health below 1 is game over, with a fixed English message.
        if (toXscaleHealth < 1) {
            toXscaleHealth = 0;
            tvxHealth.setText("" + toXscaleHealth);
            alert("You dead from deadly disease");
        }
        else if (toXscaleHealth >= 1 & toXscaleHealth <= 70) {
            scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom1to20));
        }
        else if (toXscaleHealth >= 71 & toXscaleHealth <= 120) {
            scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom21to120));
        }
        else if (toXscaleHealth >= 121 & toXscaleHealth <= 170) {
            scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom121to190));
        }
        else if (toXscaleHealth > 170 & toXscaleHealth <= 219) {
            scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom191to219));
        }
        else if (toXscaleHealth > 219 & toXscaleHealth <= 245) {
            scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom220to245));
        }

        animationHealth = new ScaleAnimation

                // из какой позиции вначале и конечной (.5 - значит половина)
                (fromXscaleHealth, toXscaleHealth,
                        fromYscaleHealth, toYscaleHealth,
                        ScaleAnimation.RELATIVE_TO_SELF, (float) 0,
                        ScaleAnimation.RELATIVE_TO_SELF, (float) .5);
        animationHealth.setDuration(50);
        animationHealth.setFillAfter(true); // для того что бы состояние
        // сохранилось в конце анимации
        scaleHealth.startAnimation(animationHealth);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.buttonBack:
                // Behaves like the system back key and leaves this screen.
                AHealthActivity.this.onBackPressed();
                break;
        }
    }

    private void SavePreferences(String key, int value) {
        // commit writes synchronously, so the LoadPreferences call that follows in the click
        // handler reads back the value just saved.
        settings = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private void SavePreferencesHouse(String key, boolean value) {
        // Boolean counterpart of SavePreferences, writing to the same preference file.
        SharedPreferences settingsBS = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
        SharedPreferences.Editor editorB = settingsBS.edit();
        editorB.putBoolean(key, value);
        editorB.commit();
    }

    public void action(int cost) {

        // With too little money nothing is saved and the not-enough-money toast shows. Otherwise,
        // all values are saved before the rent and birthday dialogs at the end are shown.
        if (money >= cost) {
            // Nothing is clamped here: health can be saved above 245 and hunger below 0. For
            // example, hunger 3 with sleep saves -2, which the next load shows as 0 and ends the
            // game.
            fromHealth = fromHealth + toHealth;
            fromHungry = fromHungry + toHungry;

            SavePreferences("Heal", fromHealth);
            SavePreferences("Hung", fromHungry);

            // Age days and the running day count both go up by one per paid action; age days reset
            // yearly, countDays does not.
            countAgeDays++;
            SavePreferences("Days", countAgeDays);


            countDays++;

            SavePreferences("RealDay", countDays);

            // проценты на вклад раз в месяц
            if (bankAmount > 0 & vkladDay > 0 & takeB == false ) {
                // The profit is added on the exact due day only. For example, moneyVklad 1500 on
                // due day 30 adds 150 to the bank and moves the due day to 60.
                if (putB) {
                    if (vkladDay == countDays) {
                        int profit = (int) (moneyVklad * 0.1);
                        String vklturn = ("$" + profit);
                        String textVark = transform(vklturn);
                        bankAmount = bankAmount + profit;

                        SavePreferences("Amount", bankAmount);
                        Toast.makeText(getApplicationContext(), "+"+textVark+ " " + getResources().getString(R.string.bank_from),
                                Toast.LENGTH_SHORT).show();

                        vkladDay = vkladDay + 30;

                        SavePreferences("VkladDay", vkladDay);
                    }
                }
            }
            // проценты на кредит раз в месяц
            if (takeDay > 0) {
                // The loan charge uses the same due-day scheme: with moneyVklad 1500 it adds 15 to
                // bankAmount and moves takeDay 30 days on.
                if (takeB & takeDay == countDays) {
                    if (!putB) {
                        int credit = (int) (moneyVklad * 0.01);
                        String pereplata = ("$" + credit);
                        String textPereplata = transform(pereplata);
                        bankAmount = bankAmount + credit;

                        SavePreferences("Amount", bankAmount);
                        Toast.makeText(getApplicationContext(), "+"+textPereplata+" " + getResources().getString(R.string.bank_from),
                                Toast.LENGTH_SHORT).show();

                        takeDay = takeDay + 30;
                        SavePreferences("KreditDay", takeDay);
                    }
                }
            }
            money = money - cost;
            SavePreferences("Money", money);
            // считаем дни аренды комнаты / подвала для расчета с хозяином
            if (countFromDays > 0) {

                // Rent counters advance only while a rent is being counted, that is, while
                // countFromDays is above zero.
                countFromDays++;

                SavePreferences("FromRealDay", countFromDays);

                countForRent++;
                countForRent30++;

                SavePreferences("countForRent", countForRent);  // в дни
                SavePreferences("countForRent30", countForRent30);  // каждый месяц с нулевыми днями
                }

            // Rent falls due when the rent day counter reaches the pay day; for example,
            // FromRealDay 29 and PayDays 30 become 30 == 30 on this action and open the rent
            // dialog.
            if (countFromDays == countPayDays & countPayDays > 0)  {
                // The action's cost is already taken, so the rent check sees what is left.
                alertCellarRoomCall();
            }
            // Day 366 of an age year rolls into a new year: the year count goes up, days restart
            // at 0, and the birthday dialog adds a gift and refills both bars.
            if (countAgeDays > 365) {
                countAgeYears++;
                SavePreferences("Years", countAgeYears);
                countAgeDays = 0;
                SavePreferences("Days", countAgeDays);
                alertBirth();
            }

                // Shows the raw balance; the LoadPreferences call that follows action replaces it
                // with the spaced form.
                tvBank.setText(bankAmount + "$");
            }
         else
        Toast();
    }

    public void LoadPreferences() {
        settings = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);

        // The bar values are kept in locals and drawn only at the end, after the rent, lottery and
        // age checks.
        int streamFromHealth = settings.getInt("Heal", 0);
        int streamFromHunger = settings.getInt("Hung", 0);
        money = settings.getInt("Money", 0);
        String dolar = ("$" + money);
        String textDolar = transform(dolar);
        tvMoney.setText(textDolar);

        countAgeDays = settings.getInt("Days", 0);
        countAgeYears = settings.getInt("Years", 0);
        // PayDays is the FromRealDay value on which the next rent falls due.
        countPayDays = settings.getInt("PayDays", 0);
        countFromDays = settings.getInt("FromRealDay", 0);
        countDays = settings.getInt("RealDay", 0);
        birthDay = settings.getInt("BirthDay", 0);
        birthDayCheck = settings.getInt("BirthDayCheck", 0);
        birthMoney = settings.getInt("BirthMoney", 0);
        rentCellar = settings.getBoolean("rentCellar", false);
        rentRoom = settings.getBoolean("rentRoom", false);
        bankAmount = settings.getInt("Amount", 0);
        moneyVklad = settings.getInt("Vklad", 0);
        takeDay = settings.getInt("KreditDay", 0);
        vkladDay = settings.getInt("VkladDay", 0);
        takeB = settings.getBoolean("Take", false);
        putB = settings.getBoolean("Put", false);
        savedValue = settings.getInt("A", 0);
        countForRent = settings.getInt("countForRent", 0);
        countForRent30 = settings.getInt("countForRent30", 0);
        String bank = ("$" + bankAmount);
        String textBank = transform(bank);

        tvBank.setText(textBank);


        // The rent panel shows the key image and the remaining-days text only while a rent is
        // counted and the cellar or room flag is set.
        if (countFromDays > 0 & countForRent >= 0 &(rentRoom || rentCellar)) {
            rentImage.setBackgroundResource(keythisImage);
            rentConstant.setText(getResources().getString(R.string.end_rent));
            // если дни перешли на другой месяц, то все обнуляем и расчитываем заново.
            if (countForRent30  > 30)  {
                // Past 30 days the month count is zeroed for display only; the stored
                // countForRent30 stays as it is.
                countForRent30 = 0;
            }

            // Days left in the rent month; for example, 12 counted days shows 18.
            tvRent.setText((30-countForRent30)+ "天" );

        }
        lotoB = settings.getBoolean("Loto", false);
        // The lottery is offered once a year on age day 200. The Loto flag blocks repeats on
        // reloads of that day and is cleared on day 201, so the next year can offer it again.
        if (countAgeDays == 200 & lotoB == false) {
            lotoControl();
            SavePreferencesHouse("Loto", true);
        }
        if (countAgeDays == 201 & lotoB == true) {
            SavePreferencesHouse("Loto",false);
        }
        // Past age 60 the game ends with the game-over dialog, which wipes all saved progress when
        // confirmed.
        if (countAgeYears > 60) {
            alert(""+getResources().getString(R.string.insult));
        }


        // Drawing the bars also sets toXscaleHealth and toXscaleHungry, the bases the next list
        // click uses.
        startAnimationHealth(streamFromHealth,0);
        startAnimationHungry(streamFromHunger,0);

    }

    //вставка пробелов между разрядами суммы
    private String transform(String textDolar) {
        // Splits the text into single-character strings and inserts spaces as thousands
        // separators, chosen by list size. With one element per character, "$1000" (5) becomes "$1
        // 000", "$100000" (7) becomes "$100 000" and "$1000000" (8) becomes "$1 000 000"; other
        // sizes pass through unchanged.
        String [] dol = textDolar.split("");
        ArrayList<String> textD = new ArrayList<String>();
        for (int i = 0; i < dol.length ; i++){
            textD.add(dol[i]);
        }
        if (textD.size() == 5) {
            textD.add(2, " ");
        } else if (textD.size() == 6) {
            textD.add(3, " ");
        } else if (textD.size() == 7) {
            textD.add(4, " ");
        } else if (textD.size() == 8) {
            // The second index counts the space already inserted at 2, so 6 lands between the
            // thousands group and the units group.
            textD.add(2, " ");
            textD.add(6, " ");
        } else if (textD.size() == 9) {
            textD.add(3, " ");
            textD.add(7, " ");
        }
        // Joins the list back into one string, spaces included.
        String [] newarray = new String[textD.size()];
        newarray=textD.toArray(newarray);
        StringBuilder builder = new StringBuilder();
        for (String s : newarray) {
            builder.append(s);
        }
        String str = builder.toString();
        return str;
    }

    public void Toast() {
        // Builds a toast with a red background, a warning icon and the not-enough-money text,
        // centred and shifted 50 pixels down.
        LinearLayout ll = new LinearLayout(this);
        ll.setBackgroundResource(R.color.sysRed);
        TextView tv = new TextView(this);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(15);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(getResources().getString(R.string.not_enough_money));
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.warning);
        ll.addView(iv);
        ll.addView(tv);
        Toast toast = new Toast(this);
        toast.setView(ll);
        toast.setGravity(Gravity.CENTER, 0, 50);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Same red warning toast as Toast, but with caller-supplied text and a 20-pixel offset.
     */
    public void toast2(String text) {

        LinearLayout ll = new LinearLayout(this);
        ll.setBackgroundResource(R.color.sysRed);
        TextView tv = new TextView(this);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(15);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText("" + text);
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.warning);
        ll.addView(iv);
        ll.addView(tv);
        Toast toast = new Toast(this);
        toast.setView(ll);
        toast.setGravity(Gravity.CENTER, 0, 20);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void alertBirth() {
        int scale = 245;

        // The gift depends on the new age: 100, 300, 1000, 1500, then 2000 from year 5 on; for any
        // other count the previous birthMoney value is kept.
        if (countAgeYears == 1) {
            birthMoney = 100;
        } else if (countAgeYears == 2) {
            birthMoney = 300;
        } else if (countAgeYears == 3) {
            birthMoney = 1000;
        } else if (countAgeYears == 4) {
            birthMoney = 1500;
        } else if (countAgeYears > 4) {
            birthMoney = 2000;
        }
        SavePreferences("BirthDay", birthMoney);
        money = money + birthMoney;
        SavePreferences("Money", money);
        // Both bars are refilled to the 245 cap and saved, so the LoadPreferences call after
        // action shows them full.
        startAnimationHealth(scale, 0);
        startAnimationHungry(scale, 0);

        SavePreferences("Heal", scale);
        SavePreferences("Hung", scale);

        // The OK button only closes the dialog, because the gift and the refill are already saved.
        builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.happy_birthday) )
                .setMessage("+ "+ birthMoney+"$")
                .setIcon(R.drawable.birhday_inverse)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void alertSoonDie(String mess) {

        // One builder is reused for every warning, and its button does nothing beyond dismissing
        // the dialog.
        builderSoonDie.setMessage(""+mess)
                .setCancelable(false)
                .setPositiveButton("ОК", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface diaLog6, int id) {

                    }
                });
        AlertDialog alert = builderSoonDie.create();
        alert.show();
    }
    private void alert(String mess) {
        String text = mess;
        // Confirming wipes every key in mysettings and opens MyActivity, so later reads fall back
        // to their defaults of 0 and false.
        builder = new AlertDialog.Builder(this);
        builder.setTitle(""+getResources().getString(R.string.game_over))
                .setMessage(""+text)
                .setIcon(R.drawable.dead)
                .setCancelable(false)
                .setPositiveButton("ОК",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface diaLog6, int id) {
                                SharedPreferences settings = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
                                settings.edit().clear().commit();
                                Intent home = new Intent(AHealthActivity.this, MyActivity.class);
                                startActivity(home);
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void alertCellarRoomCall() {
        String lang = getResources().getConfiguration().locale.getLanguage();
        // Cellar rent is checked before room rent. With enough money for the due rent the renewal
        // dialog opens, otherwise the no-money dialog; with neither flag set nothing happens.
        // Non-Russian locales get the fixed literal word.
        if (money >= hCellar & rentCellar == true) {
            String razdel = "地下室";
            if (lang.contains("ru"))
                razdel = " чердака";
            alertCellarRoom(razdel);
        } else if (money >= hRoom & rentRoom == true) {
            String roomRa = "房间";
            if (lang.contains("ru"))
                roomRa = " комнаты";
            alertCellarRoom(roomRa);
        } else if (money < hCellar & rentCellar == true) {
            // The Russian word here takes a different form from the renewal branch, to fit the
            // no-money message.
            String razdel = "地下室";
            if (lang.contains("ru"))
                razdel = " чердак";
            alertNoMoney(razdel);
        } else if (money < hRoom & rentRoom == true) {
            String roomRa = "房间";
            if (lang.contains("ru"))
                roomRa = " комнату ";
            alertNoMoney(roomRa);
        }
    }

    public void alertNoMoney(String roomRa) {

        // The word is inserted between two message parts; confirming sets money to 0, clears both
        // rent flags and opens MyActivity.
        builder3.setMessage(getResources().getString(R.string.you_have_not_money_pay_for_the1)
                +roomRa
                +getResources().getString(R.string.you_have_not_money_pay_for_the2))
                .setIcon(R.drawable.boxicon)
                .setCancelable(false)
                .setPositiveButton("ОК", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface diaLog6, int id) {
                        SavePreferences("Money", 0);
                        SavePreferencesHouse("rentCellar", false);
                        SavePreferencesHouse("rentRoom", false);
                        Intent home = new Intent(AHealthActivity.this, MyActivity.class);
                        startActivity(home);
                    }
                });
        AlertDialog alert = builder3.create();
        alert.show();
    }

    private void alertCellarRoom(String roomRa) {

        builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.continue_rent) +" "+ roomRa+ "?")
                .setIcon(R.drawable.key)
                .setCancelable(false)
                .setNeutralButton(yes, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface diaLog6, final int id) {
                        // Yes pays one month (the cellar price if that flag is set, otherwise the
                        // room price), moves the pay day 30 days on, zeroes the rent counters and
                        // reloads the screen.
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
                    public void onClick(final DialogInterface diaLog6, int id) {
                        // No ends the rent: the flag is cleared and FromRealDay is set to 0, which
                        // stops action from counting rent days until a new rent starts.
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

    private void alertPreLoto() {

        // Ticket price by age: 10 at year 0, then 30, 100, 120, 200, and 250 from year 5 on;
        // lotoControl repeats this table to check money first.
        lotoCost = 0;

        if (countAgeYears == 0)  {
            lotoCost = 10;
        }
        if (countAgeYears == 1) {
            lotoCost = 30;
        } else if (countAgeYears == 2) {
            lotoCost = 100;
        } else if (countAgeYears == 3) {
            lotoCost = 120;
        } else if (countAgeYears == 4) {
            lotoCost = 200;
        } else if (countAgeYears > 4) {
            lotoCost = 250;
        }

        builder4.setMessage(getResources().getString(R.string.annual_lotto1)+lotoCost+getResources().getString(R.string.annual_lotto2))
                .setIcon(R.drawable.dead)
                .setCancelable(false)
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface diaLog6, int id) {
                        // Yes pays for the ticket and opens the guessing dialog.
                        money = money - lotoCost;
                        SavePreferences("Money", money);
                        alertLoto();

                    }
                })
                .setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface diaLog6, int which) {
                        // No starts a new copy of this screen rather than only closing the dialog.
                        Intent home = new Intent(AHealthActivity.this, AHealthActivity.class);
                        startActivity(home);
                    }
                });

        AlertDialog alert = builder4.create();
        alert.show();
    }

    private void lotoControl() {
        lotoCost = 0;

        if (countAgeYears == 0)  {
            lotoCost = 10;
        }
        if (countAgeYears == 1) {
            lotoCost = 30;
        } else if (countAgeYears == 2) {
            lotoCost = 100;
        } else if (countAgeYears == 3) {
            lotoCost = 120;
        } else if (countAgeYears == 4) {
            lotoCost = 200;
        } else if (countAgeYears > 4) {
            lotoCost = 250;
        }


        // The offer is skipped with no message if money is below the ticket price.
        if (money >= lotoCost) {
            alertPreLoto();
        }
    }

    private void alertLoto() {

        // Prize by age: 80 at year 0, then 200, 700, 1200, 2500, and 3000 from year 5 on.
        prize = 0;

        if (countAgeYears == 0)  {
            prize = 80;
        }
        if (countAgeYears == 1) {
            prize = 200;
        } else if (countAgeYears == 2) {
            prize = 700;
        } else if (countAgeYears == 3) {
            prize = 1200;
        } else if (countAgeYears == 4) {
            prize = 2500;
        } else if (countAgeYears > 4) {
            prize = 3000;
        }

        Random random = new Random();
        // nextInt(15) gives 0–14, so the winning number is 4–18 inclusive; reopening the dialog
        // after bad input draws a new number.
        randomNum = random.nextInt((18-4)+1)+4;
        builder2.setTitle(getResources().getString(R.string.annual_lottery) + prize)
                .setIcon(R.drawable.loto_icon)
                .setMessage("" + getResources().getString(R.string.guess_numb));

        // A new numeric input view is built on each call and set on the shared builder2.
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);

        builder2.setView(input);

        builder2.setCancelable(false)
                .setPositiveButton("ОК", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface diaLog6, int id) {
                        String qs = input.getText().toString();
                        // Empty input shows a toast and reopens the dialog; any non-empty text
                        // goes on to the next checks.
                        if (qs.matches("")) {
                            Toast.makeText(getApplicationContext(), ""+getResources().getString(R.string.fill_fields),
                                    Toast.LENGTH_SHORT).show();
                            alertLoto();
                        } else
                        if (!qs.isEmpty()) {

                            // Entries of three or more characters are refused before parsing, so
                            // only one- or two-character entries reach parseInt.
                            if (qs.length() >= 3) {
                                Toast.makeText(getApplicationContext(), ""+getResources().getString(R.string.write_decimal),
                                        Toast.LENGTH_SHORT).show();
                                alertLoto();
                            } else {

                                int npar = Integer.parseInt(qs);
                                // Entries outside 4–18, such as 3 or 19, reopen the dialog. A
                                // matching guess adds the prize to money and saves it; a miss
                                // shows the winning number.
                                if (npar <= 18 && npar >= 4) {


                                    if (npar == randomNum) {
                                        String money1 = "$" + prize;
                                        String result = transform(money1);
                                        Toast.makeText(getApplicationContext(), "" + result,
                                                Toast.LENGTH_SHORT).show();
                                        money = money + prize;
                                        SavePreferences("Money", money);
                                    } else {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.lose_win_numb) + randomNum,
                                                Toast.LENGTH_LONG).show();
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
