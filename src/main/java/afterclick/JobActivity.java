/*
 * Runs the job screen of a life-simulation game: tapping a job in the list checks the player's
 * saved skills, possessions and rent flags, then either works that job for one day or shows a
 * dialog listing what is missing. All game state is kept in the "mysettings" shared preferences,
 * and the fields only cache it. LoadPreferencesEdSkills and LoadPreferences fill the fields;
 * action writes each change back, and LoadPreferences then rereads it and redraws the money, bank
 * and rent texts and the health and hunger bars. A worked day ages the player, pays the wage, and
 * may add bank money, a birthday gift, a rent prompt or a yearly lottery. A bar dropping below 1,
 * or an age over 60, opens a game-over dialog that wipes the preferences and starts MyActivity.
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
import android.widget.TextView;
import android.widget.Toast;

import home.game2.MainBase;
import home.game2.MyActivity;
import home.game2.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own click listener only for the back button. Taps on the job list go to an
 * anonymous listener set up in onCreate.
 */
public class JobActivity extends MainBase implements View.OnClickListener
{

    //анимация
    private int fromXscaleHealth;
    /**
     * Health value last drawn by startAnimationHealth, after clamping to 0..245. Each job tap uses
     * it as the starting health passed to action.
     */
    private int toXscaleHealth;
    private int fromXscaleHungry;
    /**
     * Hunger value last drawn by startAnimationHungry, clamped the same way. It is the starting
     * hunger for each job tap.
     */
    private int toXscaleHungry;
    private int fromYscaleHealth;
    private int toYscaleHealth;
    private int fromYscaleHungry;
    private int toYscaleHungry;
    /**
     * Both animations are rebuilt on every redraw; earlier instances are simply replaced.
     */
    private ScaleAnimation animationHungry;
    private ScaleAnimation animationHealth;
    private ImageView scaleHealth, scaleHunger, rentImage;

    //возраст
    private int countAgeDays, countAgeYears;

    //данные
    private int money, bankAmount, birthMoney, countForRent, countForRent30, countDays,countFromDays, countPayDays ;
    /**
     * Before each job, fromHealth and fromHungry receive the current bar values and toHealth and
     * toHungry receive that job's change, which is always negative here. vkladDay and takeDay are
     * the game days on which the next deposit or loan amount is added.
     */
    private int fromHealth,toHealth,fromHungry,toHungry,moneyVklad,takeDay,vkladDay,countHealthDead, countHungerDead ;

    private TextView tvMoney, tvxHealth,tvxHungry, tvBank, tvRent, rentConstant;

    //вместо картинки ключа
    private int keythisImage = R.drawable.keythis;

    /**
     * Reassigned by every save and load call, so it always points at the same "mysettings" store.
     */
    private SharedPreferences settings;
    /**
     * The game-over, no-money, lottery and warning builders are created once in onCreate and
     * reconfigured each time they are used; jobBuilder is recreated per dialog.
     */
    private AlertDialog.Builder jobBuilder, gameOverBuilder, noMoneyBuilder, lotoBuilder,builderSoonDie;

    /**
     * yes and no hold the dialog button labels picked from the locale in onCreate.
     */
    private String job, requirements, yes, no;
    private boolean
            //навыки и имущество
    multTable=false, school = false, college=false, university = false, sneakerM = false, bicyclM = false,
            oldcarM=false, sportcarM=false, cellarM = false, roomM = false, appartM = false, mansionM = false,
            rentCellar = false, rentRoom = false, drive=false, laws=false, economy=false, managment=false, takeB=false, putB=false;
    /**
     * Mirrors the saved "Loto" flag, so the day-200 lottery is offered once per year rather than
     * on every reload that day.
     */
    private boolean lotoB=false;

    //цена аренды
    private int hCellar = 70, hRoom = 500 ;

    // Оплата работы
    private int panhandle =1, washCars = 5, mcDonalds = 20, postman =40, driver = 60;
    /**
     * Each of these amounts is added to money by action for one worked day of the matching job.
     */
    private int factory = 120, employee = 300, deapHead=800, compHead=1000;
    /**
     * lotoCost and prize depend on the age in years and are set by lotoControl and alertLoto.
     * randomNum is drawn anew each time the guessing dialog opens.
     */
    private int lotoCost, randomNum, prize;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Only the language code is tested: any code containing "ru" gets Russian button labels,
        // and every other language gets English.
        String locale = getResources().getConfiguration().locale.getLanguage();
        if(locale.contains("ru")) {
            yes = "Да";
            no = "Нет";
        }
        else {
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

        // Rows of this array map by position to cases 0..8 of the click switch below, so
        // reordering the array changes which job each case grants.
        String[] health_array = getResources().getStringArray(R.array.bad_job_array);

        gameOverBuilder = new AlertDialog.Builder(this);
        noMoneyBuilder = new AlertDialog.Builder(this);
        lotoBuilder = new AlertDialog.Builder(this);
        builderSoonDie = new AlertDialog.Builder(this);

        ListView lvFood = (ListView) findViewById(R.id.lvMainF);
        ArrayAdapter<String> adapterF = new ArrayAdapter<String>(this, R.layout.my_list_item, health_array);

        // Health is drawn before hunger because the hunger method reads toXscaleHealth for its
        // low-value warnings. Starting at 100 gives both fields and views a value before the saved
        // values are loaded.
        startAnimationHealth(100,0);
        startAnimationHungry(100,0);

        // The flags must be loaded first, because the rent display in LoadPreferences tests
        // rentRoom and rentCellar.
        LoadPreferencesEdSkills();
        LoadPreferences();

        lvFood.setAdapter(adapterF);
        lvFood.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id)
            {
                // Every case follows the same steps. It copies the current bar values, sets the
                // job's health and hunger change, and applies them with the job's wage through
                // action. It then calls LoadPreferences to reread and redraw from the saved
                // values, or shows the requirement list when the condition fails.
                switch (position)
                {
                    // Panhandling has no requirements. For example, health 100 and hunger 80
                    // become 95 and 75 and money rises by 1.
                    case 0:
                        fromHealth = toXscaleHealth;
                        toHealth = -5;
                        fromHungry = toXscaleHungry;
                        toHungry = -5;
                        action(panhandle);
                        LoadPreferences();
                        break;

                    case 1:
                        // Car washing needs only sneakers.
                        if(sneakerM) {
                            fromHealth = toXscaleHealth;
                            toHealth = -15;
                            fromHungry = toXscaleHungry;
                            toHungry = -15;
                            action(washCars);
                            LoadPreferences();
                        }
                        else alertJob(1);
                        break;

                    case 2:
                        // Non-short-circuit & on these plain boolean fields gives the same result
                        // as &&. Any rented cellar or room, or an owned apartment or mansion,
                        // counts as housing.
                        if (multTable & (rentCellar||rentRoom||appartM||mansionM)) {
                            fromHealth = toXscaleHealth;
                            toHealth = -15;
                            fromHungry = toXscaleHungry;
                            toHungry = -5;
                            action(mcDonalds);
                            LoadPreferences();
                        }
                        else alertJob(2);
                        break;

                    case 3:
                        // Postman adds a bicycle to the fast-food requirements and costs more
                        // hunger than health.
                        if (bicyclM & multTable & (rentCellar||rentRoom||appartM||mansionM)) {
                            fromHealth = toXscaleHealth;
                            toHealth = -5;
                            fromHungry = toXscaleHungry;
                            toHungry = -15;
                            action(postman);
                            LoadPreferences();
                        }
                        else
                        {
                            alertJob(3);
                        }
                        break;

                    case 4:
                        // For the driver job, a mansion is not in the accepted housing set.
                        if (drive & (rentCellar||rentRoom||appartM)  & oldcarM) {
                            fromHealth = toXscaleHealth;
                            toHealth = -5;
                            fromHungry = toXscaleHungry;
                            toHungry = -10;
                            action(driver);
                            LoadPreferences();
                        }
                        else
                        {
                            alertJob(4);
                        }
                        break;

                    case 5:
                        // Factory work accepts only a rented room as housing.
                        if (school & multTable & rentRoom) {
                            fromHealth = toXscaleHealth;
                            toHealth = -7;
                            fromHungry = toXscaleHungry;
                            toHungry = -3;
                            action(factory);
                            LoadPreferences();
                        }
                        else alertJob(5);
                        break;

                    case 6:
                        // Office work needs school, college and economy, and either a rented room
                        // or an owned apartment.
                        if (college & school & economy & (rentRoom || appartM)) {
                            fromHealth = toXscaleHealth;
                            toHealth = -7;
                            fromHungry = toXscaleHungry;
                            toHungry = -3;
                            action(employee);
                            LoadPreferences();
                        }
                        else alertJob(6);
                        break;

                    case 7:
                        // Department head needs an owned apartment; renting does not qualify.
                        if (university & college & economy & laws & appartM) {
                            fromHealth = toXscaleHealth;
                            toHealth = -4;
                            fromHungry = toXscaleHungry;
                            toHungry = -3;
                            action(deapHead);
                            LoadPreferences();
                        }
                        else alertJob(7);
                        break;

                    case 8:
                        // Head of company needs a mansion and a sports car, plus university,
                        // management, economy and laws.
                        if (university & sportcarM & managment & economy & laws & mansionM) {
                            fromHealth = toXscaleHealth;
                            toHealth = -3;
                            fromHungry = toXscaleHungry;
                            toHungry = -3;
                            action(compHead);
                            LoadPreferences();
                        }
                        else alertJob(8);
                        break;
                }
            }
        });
        btnBack.setOnClickListener(this);
    }


    /**
     * Applies one worked day, committing every change to preferences at once, and does not redraw
     * the bars itself. The new values are not clamped here. A result below 1 is caught when
     * LoadPreferences redraws the bars after this returns. Example: health 100 with toHealth -15
     * saves Heal as 85.
     */
    public void action (int cost)
    {
        fromHealth = fromHealth + toHealth;
        fromHungry = fromHungry + toHungry;
        SavePreferences("Heal",fromHealth);
        SavePreferences("Hung",fromHungry);

        // Age days and game days both advance once per worked day, but only the age counter resets
        // each year.
        countAgeDays++;
        SavePreferences("Days", countAgeDays);

        countDays++;
        SavePreferences("RealDay", countDays);

        money = money + cost;
        SavePreferences("Money", money);

        // The year rolls over when the day counter passes 365, so it goes from 365 to 366, then
        // Years increments and Days is saved as 0.
        if (countAgeDays > 365)
        {
            countAgeYears++;
            SavePreferences("Years", countAgeYears);
            countAgeDays = 0;
            SavePreferences("Days", countAgeDays);
            // alertBirth sees the new year count. It also refills both bars to 245 and saves them,
            // which overwrites the Heal and Hung values saved above for this day.
            alertBirth();
        }

        // Deposit payout runs only with a positive balance and due day, on exactly the due day,
        // with Put set and Take clear. It adds a truncated 10% of the saved deposit, e.g. 1234
        // gives 123, and moves the due day 30 days ahead.
        if (bankAmount > 0 & vkladDay > 0) {

            if ((vkladDay == countDays) & !takeB & putB)
            {
                int profit = (int) (moneyVklad * 0.1);
                bankAmount = bankAmount + profit;
                String penny = "$" + profit;
                penny = transform(penny);
                SavePreferences("Amount", bankAmount);
                Toast.makeText(getApplicationContext(), "+ " + penny + " " + getResources().getString(R.string.bank_from), Toast.LENGTH_SHORT).show();
                vkladDay = vkladDay + 30;
                SavePreferences("VkladDay", vkladDay);
            }
        }

        // With Take set and Put clear, it adds a truncated 1% of moneyVklad to the bank balance on
        // the exact due day, e.g. 1234 gives 12, and schedules the next one 30 days later.
        if (takeDay > 0) {

            if (takeDay == countDays & takeB & !putB)
            {
                int credit = (int) (moneyVklad * 0.01);
                bankAmount = bankAmount + credit;
                String penny = "$" + credit;
                penny = transform(penny);
                SavePreferences("Amount", bankAmount);
                Toast.makeText(getApplicationContext(), "+" + penny + " " + getResources().getString(R.string.bank_from), Toast.LENGTH_SHORT).show();
                takeDay = takeDay + 30;
                SavePreferences("KreditDay", takeDay);
            }
        }

        // Rent counters run only while a rental period is active, marked by a positive
        // FromRealDay.
        if (countFromDays > 0)
        {
            countFromDays++;
            SavePreferences("FromRealDay", countFromDays);

            countForRent++;
            countForRent30++;
            SavePreferences("countForRent", countForRent);
            SavePreferences("countForRent30", countForRent30);
        }

        // When the running day counter reaches the saved due day, the renter is asked to pay or
        // give up the lease.
        if (countFromDays == countPayDays & countPayDays > 0) alertCellarRoomCall();
    }

    //ШКАЛЫ

    public void startAnimationHungry(int xscale, int num)
    {
        // Redraws the hunger bar at xscale + num. The Y scale is fixed at 25 and the X scale
        // animates from 0, so the bar grows again from empty on every call.
        fromYscaleHungry = 25;
        toYscaleHungry = 25;
        fromXscaleHungry = 0;
        toXscaleHungry = xscale + num;
        // The text is set before clamping and rewritten after it, so a value of 260 briefly shows
        // 260, then 245.
        tvxHungry.setText("" + toXscaleHungry);

        // These warnings use the unclamped value and the last drawn health. A value below 1 can
        // therefore raise a warning here before the game-over dialog below. The counters are never
        // reset in this class, so each branch fires at most once per activity instance. The
        // combined warning bumps only countHungerDead.
        if(toXscaleHealth < 20 & toXscaleHungry < 20 & countHungerDead==0 & countHealthDead==0) {
            countHungerDead++; alertSoonDie("[" +getResources().getString(R.string.treat_yourself)  + "] [" +   getResources().getString(R.string.eat_some_food) + "]");
        }
         else if (toXscaleHungry < 20 & toXscaleHealth >= 20 & countHungerDead == 0){
            countHungerDead++;
            alertSoonDie(getResources().getString(R.string.eat_some_food));
        }
        else if (toXscaleHungry >= 20 & toXscaleHealth < 20 & countHealthDead == 0){
            countHealthDead++;
            alertSoonDie(getResources().getString(R.string.treat_yourself));
        }

        // 245 is the bar's maximum; the same cap is used for health and for the birthday refill.
        if (toXscaleHungry > 245)
        {
            toXscaleHungry = 245;
            tvxHungry.setText("" + toXscaleHungry);
        }

        // A value below 1 is shown as 0 and ends the game; otherwise one of five colour bands is
        // applied: 1-70, 71-120, 121-170, 171-219 or 220-245.
        if (toXscaleHungry  < 1)
        {
            toXscaleHungry = 0;
            tvxHungry.setText("" + toXscaleHungry);
            alert("You dead from starvation!");
        }
        else if (toXscaleHungry >= 1 & toXscaleHungry <= 70) scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom1to20));
        else if (toXscaleHungry >= 71 & toXscaleHungry <= 120) scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom21to120));
        else if (toXscaleHungry >= 121 & toXscaleHungry <= 170) scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom121to190));
        else if (toXscaleHungry > 170 & toXscaleHungry <= 219) scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom191to219));
        else if (toXscaleHungry > 219 & toXscaleHungry <= 245) scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom220to245));

        // The scale factors are relative to the image's own size. Pivot 0 on X and 0.5 on Y keeps
        // the left edge fixed, so the bar stretches to the right.
        animationHungry = new ScaleAnimation(fromXscaleHungry, toXscaleHungry, fromYscaleHungry, toYscaleHungry, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f); // 0.5f pivot origin in center
        animationHungry.setDuration(50); // Длительность в мс.
        // Without fillAfter the view would snap back to its unscaled size once the 50 ms animation
        // ended.
        animationHungry.setFillAfter(true);
        scaleHunger.startAnimation(animationHungry);
    }

    /**
     * Health counterpart of startAnimationHungry with the same clamping, colour bands and
     * animation. It has no warning checks; those live only in the hunger method, which is why
     * health is drawn first.
     */
    public void startAnimationHealth(int xscale, int num)
    {
        fromYscaleHealth = 25;
        toYscaleHealth = 25;
        fromXscaleHealth = 0;
        toXscaleHealth = xscale + num;
        tvxHealth.setText("" + toXscaleHealth);

        if (toXscaleHealth > 245)
        {
            toXscaleHealth = 245;
            tvxHealth.setText("" + toXscaleHealth);
        }

        if (toXscaleHealth<1)
        {
            toXscaleHealth = 0;
            tvxHealth.setText("" + toXscaleHealth);
            alert("You dead from deadly disease");
        }
        else if (toXscaleHealth >= 1 & toXscaleHealth <= 70) scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom1to20));
        else if (toXscaleHealth >= 71 & toXscaleHealth <= 120) scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom21to120));
        else if (toXscaleHealth >= 121 & toXscaleHealth <= 170) scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom121to190));
        else if (toXscaleHealth > 170 & toXscaleHealth <= 219) scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom191to219));
        else if (toXscaleHealth > 219 & toXscaleHealth <= 245) scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom220to245));

        animationHealth = new ScaleAnimation(fromXscaleHealth, toXscaleHealth, fromYscaleHealth, toYscaleHealth, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f); // 0.5f pivot origin in center
        animationHealth.setDuration(50); // Длительность в мс.
        animationHealth.setFillAfter(true);
        scaleHealth.startAnimation(animationHealth);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.buttonBack:
                onBackPressed();
        }
    }


    ///////////////СОХРАНЕНИЕ ДАННЫХ///////////////////////////////

    private void SavePreferences(String key, int value)
    {
        // commit writes synchronously and returns a success flag, which is ignored here. The next
        // LoadPreferences in the same handler reads the new value.
        settings = getSharedPreferences("mysettings", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private void SavePreferencesHouse(String key, boolean value)
    {
        // Same store and commit pattern as SavePreferences, for boolean flags.
        SharedPreferences settingsBS = getSharedPreferences("mysettings", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editorB = settingsBS.edit();
        editorB.putBoolean(key, value);
        editorB.commit();
    }

    /**
     * Rereads money, deposit base, age, rent counters and bank balance, refreshes the texts, may
     * start the lottery, and finally redraws both bars from Heal and Hung. Keys that are absent
     * read as 0, which the bar methods treat as death.
     */
    protected void LoadPreferences()
    {
        settings = getSharedPreferences("mysettings", Context.MODE_MULTI_PROCESS);
        int savedHealth = settings.getInt("Heal", 0);
        int savedHunger = settings.getInt("Hung", 0);
        money = settings.getInt("Money", 0);
        moneyVklad = settings.getInt("Vklad", 0);
        money = settings.getInt("Money", 0);

        // transform inserts digit-group spaces, e.g. "$1234" is shown as "$1 234".
        String penny = "$" + money;
        penny = transform(penny);
        tvMoney.setText(penny);

        countAgeDays = settings.getInt("Days", 0);
        countAgeYears = settings.getInt("Years", 0);
        countPayDays = settings.getInt("PayDays", 0);
        countFromDays = settings.getInt("FromRealDay", 0);
        countDays = settings.getInt("RealDay", 0);
        birthMoney = settings.getInt("BirthMoney", 0);

        countForRent = settings.getInt("countForRent", 0);
        countForRent30 = settings.getInt("countForRent30", 0);

        bankAmount = settings.getInt("Amount", 0);
        penny = "$" + bankAmount;
        penny = transform(penny);
        tvBank.setText(penny);

         // When a lease is active, shows 30 minus countForRent30 days left followed by a fixed
         // suffix, e.g. 12 shows 18. A counter over 30 is reset only in the field, not in the
         // store.
         if (countFromDays>0 & countForRent >=0 & (rentRoom||rentCellar))
        {
            rentImage.setBackgroundResource(keythisImage);
            rentConstant.setText(getResources().getString(R.string.end_rent));
            if (countForRent30 > 30) countForRent30 = 0;

            tvRent.setText(30-countForRent30+"天");
        }

        //РОЗЫГРЫШ
        lotoB = settings.getBoolean("Loto", false);

        // The lottery is offered on age day 200, and the saved flag stops a second offer that day.
        // The flag is cleared on day 201 so the next year can offer it again.
        if (countAgeDays == 200 & !lotoB){
            lotoControl();
            SavePreferencesHouse("Loto", true);
        }

        if (countAgeDays == 201 & lotoB) SavePreferencesHouse("Loto", false);

        // Health is drawn before hunger because the hunger warnings read toXscaleHealth.
        startAnimationHealth(savedHealth, 0);
        startAnimationHungry(savedHunger, 0);
    }

    /**
     * Loads the skill, ownership, rent, bank and age fields. The rent display here reads
     * countFromDays and countForRent from fields this method does not load. They hold what the
     * last LoadPreferences call left, or 0 when called from onCreate.
     */
    private void LoadPreferencesEdSkills()
    {
        // This local variable shadows the settings field, which stays unchanged here.
        SharedPreferences settings = getSharedPreferences("mysettings", Context.MODE_MULTI_PROCESS);
        multTable = settings.getBoolean("multTable", false);
        school = settings.getBoolean("school", false);
        college = settings.getBoolean("college", false);
        university = settings.getBoolean("university", false);
        sneakerM = settings.getBoolean("sneaker", false);
        bicyclM = settings.getBoolean("bicycle", false);
        oldcarM = settings.getBoolean("oldC", false);
        sportcarM = settings.getBoolean("sportC", false);
        cellarM = settings.getBoolean("地下室", false);
        roomM = settings.getBoolean("room", false);
        appartM = settings.getBoolean("apart", false);
        mansionM = settings.getBoolean("mansion", false);
        rentCellar = settings.getBoolean("rentCellar", false);
        rentRoom = settings.getBoolean("rentRoom", false);
        drive = settings.getBoolean("drive", false);
        laws = settings.getBoolean("laws", false);
        economy = settings.getBoolean("economy", false);
        managment = settings.getBoolean("management", false);
        takeB = settings.getBoolean("Take", false);
        putB = settings.getBoolean("Put", false);
        bankAmount = settings.getInt("Amount", 0);
        vkladDay = settings.getInt("VkladDay",0);
        takeDay = settings.getInt("KreditDay",0);
        countAgeYears = settings.getInt("Years", 0);
        rentCellar = settings.getBoolean("rentCellar", false);
        rentRoom = settings.getBoolean("rentRoom", false);

        String penny = "$" + bankAmount;
        penny = transform(penny);
        tvBank.setText(penny);

        // A negative countForRent with no active lease is raised to 0 in the field only.
        if (countFromDays>0 & countForRent >=0)
        {
            tvRent.setText(30-countForRent+"天");
            rentImage.setBackgroundResource(keythisImage);
            rentConstant.setText(getResources().getString(R.string.end_rent));
        }
        else if (countForRent<1) countForRent = 0;

        // Any age over 60 years, e.g. 61, opens the game-over dialog.
        if (countAgeYears > 60) alert(getResources().getString(R.string.insult));
    }


    /////////АЛЕРТЫ///////////////////////////////////////

     public void alert(String message)
    {
        // The dialog cannot be cancelled. OK clears every key in "mysettings", resetting the whole
        // game, then starts MyActivity.
        gameOverBuilder.setTitle(getResources().getString(R.string.game_over)).setMessage("" + message).setIcon(R.drawable.dead)
                .setCancelable(false).setPositiveButton("ОК",new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                SharedPreferences settings = getSharedPreferences("mysettings", Context.MODE_MULTI_PROCESS);
                settings.edit().clear().commit();
                Intent home = new Intent(JobActivity.this, MyActivity.class);
                startActivity(home);
            }
        });
        AlertDialog alert = gameOverBuilder.create();
        alert.show();
    }


    /**
     * Builds a requirement list for job numbers 1..8 from the flags that are false and passes it
     * to alertJobAction. Other numbers show nothing. Items are joined directly, with brackets only
     * around some. For example, job 5 without a room or school gives the bracketed room text
     * followed by the school text.
     */
    public void alertJob(int number)
    {
        switch (number)
        {
            case (1):
                job = "Wash cars";
                alertJobAction(getResources().getString(R.string.buy_sneakers));
                break;

            case (2):
                String mcDonaldsNeeds = "";
                if (!sneakerM) mcDonaldsNeeds = mcDonaldsNeeds + getResources().getString(R.string.buy_sneakers);
                if (!multTable) mcDonaldsNeeds = mcDonaldsNeeds + "[" + getResources().getString(R.string.multable) + "]";
                if (!rentCellar) mcDonaldsNeeds = mcDonaldsNeeds + "[" + getResources().getString(R.string.cellar) + "]";
                job = "McDonald's";
                alertJobAction(mcDonaldsNeeds);
                break;

            case (3):
                job = "Wash Postman";
                String postmanNeeds= "";
                if(!sneakerM) postmanNeeds = postmanNeeds + getResources().getString(R.string.buy_sneakers);
                if(!multTable) postmanNeeds = postmanNeeds + "[" + getResources().getString(R.string.multable) + "]";
                if(!rentCellar) postmanNeeds = postmanNeeds + "[" + getResources().getString(R.string.cellar) + "]";
                if(!bicyclM) postmanNeeds = postmanNeeds + getResources().getString(R.string.buy_bicycle);
                alertJobAction(postmanNeeds);
                break;

            case (4):
                job = "Driver";
                String driverNeeds = "";
                if(!multTable) driverNeeds = driverNeeds + "[" + getResources().getString(R.string.multable) + "]";
                if(!rentCellar) driverNeeds = driverNeeds + "[" + getResources().getString(R.string.cellar) + "]";
                if(!oldcarM) driverNeeds = driverNeeds + getResources().getString(R.string.buy_old_car);
                if(!drive) driverNeeds = driverNeeds + getResources().getString(R.string.do_drive_licence);
                alertJobAction(driverNeeds);
                break;
            case (5):
                String factoryNeeds = "";
                job = "Factory worker";
                if(!rentRoom) factoryNeeds = factoryNeeds + "[" + getResources().getString(R.string.room_in_hostel) + "]";
                if(!school) factoryNeeds = factoryNeeds + getResources().getString(R.string.graduate_school);
                if(!multTable) factoryNeeds = factoryNeeds + "[" + getResources().getString(R.string.multable) + "]";
                alertJobAction(factoryNeeds);
                break;
            case (6):
                job = "Office employee";
                String employeeNeeds = "";
                if(!rentRoom) employeeNeeds = employeeNeeds +  "[" + getResources().getString(R.string.room_in_hostel) +  "]";
                if(!college) employeeNeeds = employeeNeeds + getResources().getString(R.string.graduate_college);
                if(!economy) employeeNeeds = employeeNeeds + getResources().getString(R.string.do_learn_economy);
                alertJobAction(employeeNeeds);
                break;
            case (7):
                job = "Department head";
                String departmentHeadNeeds= "";
                if(!appartM) departmentHeadNeeds = departmentHeadNeeds + "[" + getResources().getString(R.string.buy_apartment) + "]";
                if(!university) departmentHeadNeeds = departmentHeadNeeds + getResources().getString(R.string.graduate_university);
                if(!college) departmentHeadNeeds = departmentHeadNeeds + getResources().getString(R.string.graduate_college);
                if(!laws) departmentHeadNeeds = departmentHeadNeeds + getResources().getString(R.string.do_learn_laws);
                if(!economy) departmentHeadNeeds = departmentHeadNeeds + getResources().getString(R.string.do_learn_economy);
                alertJobAction(departmentHeadNeeds);
                break;
            case (8):
                job = "Head of company";
                String companyHeadNeeds = "";
                if(!mansionM) companyHeadNeeds = companyHeadNeeds + "[" + getResources().getString(R.string.buy_mansion) + "]";
                if(!sportcarM) companyHeadNeeds = companyHeadNeeds + "[" + getResources().getString(R.string.sport_car) + "]";
                if(!university) companyHeadNeeds = companyHeadNeeds + getResources().getString(R.string.graduate_university);
                if(!laws) companyHeadNeeds = companyHeadNeeds + getResources().getString(R.string.do_learn_laws);
                if(!economy) companyHeadNeeds = companyHeadNeeds + getResources().getString(R.string.do_learn_economy);
                if(!managment) companyHeadNeeds = companyHeadNeeds + getResources().getString(R.string.do_learn_management);
                alertJobAction(companyHeadNeeds);
                break;
        }
    }

    // вставляет пробелы между разрядами суммы
    private String transform(String s)
    {
        // Inserts spaces between digit groups of a string such as "$12345". Only lists of five to
        // nine entries are changed; shorter or longer ones come back unchanged. Every piece of the
        // split result is kept, and the insert positions below count within the resulting list.
        String[] array = s.split("");

        // When split gives one entry per character, the list size equals the string length, e.g. 5
        // for "$1234".
        ArrayList<String> al = new ArrayList<String>();
        for (int i=0; i < array.length; i++)  al.add(array[i]);

        // One space after the leading digits: "$1234" becomes "$1 234", "$12345" becomes "$12
        // 345", and "$123456" becomes "$123 456".
        if (al.size() == 5) al.add(2, " ");
        else if (al.size() == 6) al.add(3, " ");
        else if (al.size()==7) al.add(4, " ");
        else if (al.size()==8)
        {
            // The second index counts the space just added. "$1234567" becomes "$1 234", then "$1
            // 234 567".
            al.add(2, " ");
           al.add(6, " ");
        }
         else if (al.size()==9)
        {
            // "$12345678" becomes "$12 345678", then "$12 345 678".
            al.add(3, " ");
            al.add(7, " ");
        }

        // The pieces, including the inserted spaces, are joined back into one string with no
        // separator.
        String[] partsCopy = new String[al.size()];
        partsCopy = al.toArray(partsCopy);

        StringBuilder builder = new StringBuilder();
        for (String each : partsCopy) builder.append(each);
        String finish= builder.toString();
        return finish;
    }

    private void alertJobAction(String message)
    {
        // A new builder each time, so nothing set on an earlier job dialog carries over. The
        // message is the localized requirements prefix followed by the list.
        jobBuilder = new AlertDialog.Builder(this);
        jobBuilder.setMessage(getResources().getString(R.string.requirements) + message)
                .setIcon(R.drawable.job).setCancelable(false).setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = jobBuilder.create();
        alert.show();
    }
//__________________________________________________ДНИ РОЖДЕНИЯ_____________________________________________


    public void alertBirth()
    {
        // Gift by age in years: 1 gives 100, 2 gives 300, 3 gives 1000, 4 gives 1500, and any age
        // above 4 gives 2000. action calls this only after incrementing the year, so age 0 does
        // not reach here from there.
        if (countAgeYears == 1) birthMoney = 100;
        else if (countAgeYears == 2) birthMoney = 300;
        else if (countAgeYears == 3) birthMoney = 1000;
        else if (countAgeYears == 4) birthMoney = 1500;
        else if (countAgeYears > 4) birthMoney = 2000;
        SavePreferences("BirthDay", birthMoney);

        // The gift is saved as money at once, before the dialog is shown.
        money = money + birthMoney;
        SavePreferences("Money", money);

        // A birthday refills both bars to the 245 maximum and saves them, so the reload after
        // action keeps the full bars.
        startAnimationHealth(245, 0);
        startAnimationHungry(245, 0);
        SavePreferences("Heal", 245);
        SavePreferences("Hung", 245);

        builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.happy_birthday))
                .setMessage("+ " + birthMoney + "$").setIcon(R.drawable.birhday_inverse).setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void alertCellarRoomCall() {
        // Russian locales get Russian wording; every other locale keeps the default strings below.
        String loc = getResources().getConfiguration().locale.getLanguage();

        // A rented cellar is checked before a rented room, and each rent is compared with its own
        // price, 70 or 500. For example, money 60 with a cellar leads to the no-money dialog. With
        // neither flag set, nothing is shown.
        if(money >= hCellar & rentCellar) {
            String cellar = "地下室";
            if(loc.contains("ru")) cellar = " чердака";
            alertCellarRoom(cellar);
        }

        else if (money >= hRoom & rentRoom) {
            String room = "房间";
            if(loc.contains("ru")) room = " комнаты";
            alertCellarRoom(room);
        }

        else if (money < hCellar & rentCellar) {
            String cellar = "地下室";
            if(loc.contains("ru")) cellar = " чердак";
            alertNoMoney(cellar);
        }

        else if (money < hRoom & rentRoom) {
            String room = "房间";
            if(loc.contains("ru")) room = " комнату ";
            alertNoMoney(room);
        }
    }

    private void alertCellarRoom(String grabFromRent)
    {
        builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.continue_rent) + " " + grabFromRent+ "?")
                .setIcon(R.drawable.key).setCancelable(false)
                .setPositiveButton(yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // Yes charges the rent of whichever lease is set, cellar first. It moves
                        // the due day 30 ahead, e.g. 40 to 70, and restarts both day counters
                        // before reloading.
                        if (rentCellar)
                        {
                            money = money - hCellar;
                            SavePreferences("Money", money);
                        }
                        else
                        if (rentRoom)
                        {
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
                        // No ends the lease: it clears the rent flag and zeroes the due day, the
                        // start day and both counters.
                        if (rentCellar) SavePreferencesHouse("rentCellar", false);
                        else if (rentRoom) SavePreferencesHouse("rentRoom", false);
                        SavePreferences("FromRealDay", 0);
                        SavePreferences("PayDays", 0);
                        SavePreferences("countForRent", 0);
                        SavePreferences("countForRent30", 0);
                        // Flags are reloaded first, so LoadPreferences sees the lease as gone and
                        // does not redraw the rent info that the next lines blank.
                        LoadPreferencesEdSkills();
                        LoadPreferences();
                        rentImage.setBackgroundResource(0);
                        rentConstant.setText("");
                        tvRent.setText("");
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void alertSoonDie(String message)
    {
        // The shared builder is reconfigured on each call, and every call creates and shows a new
        // dialog.
        builderSoonDie.setMessage("" + message).setCancelable(false).setPositiveButton("ОК",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builderSoonDie.create();
        alert.show();
    }

    public void alertNoMoney(String grabFromRent)
    {
        noMoneyBuilder.setMessage(getResources().getString(R.string.you_have_not_money_pay_for_the1) + grabFromRent + getResources().getString(R.string.you_have_not_money_pay_for_the2))
                .setIcon(R.drawable.boxicon).setCancelable(false)
                .setPositiveButton("ОК", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // OK sets money to 0, drops both leases, and starts MyActivity.
                        SavePreferences("Money", 0);
                        SavePreferencesHouse("rentCellar", false);
                        SavePreferencesHouse("rentRoom", false);
                        Intent home = new Intent(JobActivity.this, MyActivity.class);
                        startActivity(home);
                    }
                });
        AlertDialog alert = noMoneyBuilder.create();
        alert.show();
    }

    public void toast(String message)
    {
        // Builds a custom toast with a warning icon beside the text, on a red background, shown
        // centred and shifted 50 pixels down.
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundResource(R.color.sysRed);
        TextView tv = new TextView(this);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(15);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText("" + message);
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

    //_________________________________Розыгрыш


    private void alertPreLoto()
    {
        // Shown only when the player can afford the ticket. Yes deducts it once and opens the
        // guessing dialog; No does nothing.
        if(money >= lotoCost)
        {
            lotoBuilder.setMessage(getResources().getString(R.string.annual_lotto1) + lotoCost + getResources().getString(R.string.annual_lotto2)).setIcon(R.drawable.dead).setCancelable(false)
                    .setPositiveButton(yes, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            money = money - lotoCost;
                            SavePreferences("Money", money);
                            alertLoto();
                        }
                    }).setNegativeButton(no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {

                }
            });
            AlertDialog alert = lotoBuilder.create();
            alert.show();
        }
    }

    private void lotoControl()
    {
        // The first if stands apart from the chain, but at age 0 every later test is false, so 10
        // is kept. Costs by age: 1 is 30, 2 is 100, 3 is 120, 4 is 200, and anything above 4 is
        // 250.
        lotoCost = 0;
        if (countAgeYears==0) lotoCost = 10;
        if (countAgeYears==1) lotoCost = 30;
        else if (countAgeYears==2) lotoCost = 100;
        else if (countAgeYears==3) lotoCost = 120;
        else if (countAgeYears==4) lotoCost = 200;
        else if (countAgeYears>4) lotoCost = 250;
        if(money >= lotoCost) alertPreLoto();
    }

    private void alertLoto()
    {
        // Prize by age, picked the same way as the ticket price: 0 is 80, 1 is 200, 2 is 700, 3 is
        // 1200, 4 is 2500, and above 4 is 3000.
        prize = 0;
        if (countAgeYears==0) prize = 80;
        if (countAgeYears==1) prize = 200;
        else if (countAgeYears==2) prize = 700;
        else if (countAgeYears==3) prize = 1200;
        else if (countAgeYears==4) prize = 2500;
        else if (countAgeYears>4) prize = 3000;

        // число от 4 до 18
        Random r = new Random();
        // nextInt(15) returns 0..14, and adding 4 shifts the range to 4..18.
        randomNum = r.nextInt(14 + 1)+4;

        // The jobBuilder field is reused for this dialog.
        jobBuilder = new AlertDialog.Builder(this);
        jobBuilder.setTitle(getResources().getString(R.string.annual_lottery) +prize).setIcon(R.drawable.loto_icon).setMessage("" + getResources().getString(R.string.guess_numb));

        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        jobBuilder.setView(input);

        // Rejected input shows a toast and reopens the dialog through alertLoto. Empty input,
        // three or more characters, or a value outside 4..18 all count as rejected. Each reopen
        // draws a new number and does not charge the ticket again.
        jobBuilder.setCancelable(false).setPositiveButton("ОК",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        String e = input.getText().toString();
                        if(e.matches(""))
                        {
                            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.fill_fields),Toast.LENGTH_SHORT).show();
                            alertLoto();
                        }
                        else if(!e.isEmpty())
                        {
                            if (e.length() >= 3)
                            {
                                Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.write_decimal),Toast.LENGTH_SHORT).show();
                                alertLoto();
                            }
                            else
                            {
                                int num = Integer.parseInt(e);
                                if(num<=18 & num >=4)
                                {
                                    if(num == randomNum)
                                    {
                                        String str = "$"+prize;
                                        str = transform(str);
                                        Toast.makeText(getApplicationContext(), "" + str,Toast.LENGTH_SHORT).show();
                                        // The assignment inside the call updates the money field
                                        // first, then saves the new total.
                                        SavePreferences("Money", money = money+prize);
                                    }
                                    else{
                                        // On a miss, the toast reveals the number that was drawn.
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.lose_win_numb) + randomNum, Toast.LENGTH_LONG).show();
                                    }
                                }
                                else
                                {
                                    Toast.makeText(getApplicationContext(), "" +getResources().getString(R.string.write_in_limit), Toast.LENGTH_SHORT).show();
                                    alertLoto();
                                }
                            }
                        }

                    }
                });
        AlertDialog alert = jobBuilder.create();
        alert.show();
    }
}
