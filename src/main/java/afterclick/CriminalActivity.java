/*
 * Shows a list of criminal jobs and, on each tap, either performs the job or explains what the
 * player still lacks. Game state lives in the "mysettings" SharedPreferences: changes are written
 * through helpers that each commit one key, and LoadPreferences re-reads every key into fields and
 * redraws money, bank, rent and the two stat bars. A job tap stages the current bar value and a
 * delta in fromHealth/toHealth and fromHungry/toHungry, then calls action, which applies them,
 * pays for the job, advances the day and runs the birthday, bank-interest and rent checks. Random
 * rolls may then show a punishment or a money-loss dialog. A bar reaching 0, or an age above 60,
 * shows a game-over dialog whose OK clears "mysettings" and opens MyActivity.
 */
package afterclick;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * btnBack and builder are assigned here but not declared, so they are inherited from MainBase.
 * Every dialog is non-blocking, so code after a show() call keeps running before the user presses
 * any button.
 */
public class CriminalActivity extends MainBase implements View.OnClickListener {
	/**
	 * Re-fetched for "mysettings" on every save and load rather than kept from one lookup.
	 */
	private SharedPreferences settings;
	/**
	 * Points at "mysettingsInitial", which holds only the InitialCrime flag, so the game-over
	 * clear of "mysettings" leaves it untouched.
	 */
	private SharedPreferences settings2;
	/**
	 * Each builder is reused: the alert method that owns it overwrites its message and buttons
	 * before create(). builder2 is shared by alertGetStuff and alertInitialCrime, so whichever
	 * runs later sets the text for the next dialog built from it.
	 */
	private AlertDialog.Builder builder2, builder3, builder4,
			builder5, builder6, builderCrime, builderSoonDie, builderRandom;
	/**
	 * scaleHealth and scaleHunger are the bars that startAnimationHealth/startAnimationHungry
	 * stretch and tint; rentImage shows a key while a cellar or room is rented.
	 */
	private ImageView scaleHealth,scaleHunger,rentImage;
	private TextView tvMoney,tvxHealth,tvxHungry,tvBank,tvRent,rentConstant;
	/**
	 * toXscaleHealth and toXscaleHungry hold the current clamped bar values (0..245) and serve as
	 * the start values of the next job. fromX/toX hold a start value and a delta for action.
	 * countHealthDead and countHungerDead stop the low-stat warnings from repeating within this
	 * activity instance. countDays ("RealDay") counts every day, while countAgeDays resets each
	 * year.
	 */
	private int countHealthDead,countHungerDead,toXscaleHungry,fromXscaleHungry,toXscaleHealth,
			fromXscaleHealth,toYscaleHungry,fromYscaleHungry,toYscaleHealth,
			fromYscaleHealth,fromHealth,toHealth,fromHungry,toHungry,randomNum,lotoCost,prize,
	countAgeYears,countAgeDays,money,countPayDays,birthMoney,takeDay,countFromDays,countDays,
			moneyVklad,bankAmount,vkladDay, penaltyCost,penaltyDays,penalty,bicycleCheck,
			countForRent,countForRent30;
	/**
	 * Holds a double, yet it is added into the int countAgeYears with a compound assignment, which
	 * narrows it implicitly.
	 */
	private double penaltyYear;
	private String yes,no,penaltyJailStr;
    private int keythisImage=R.drawable.keythis;
    /**
     * Rent charged for each 30-day period, used both to test affordability and to deduct payment
     * in alertCellarRoom.
     */
    private int hCellar=70;
	private int hRoom=500;
	/**
	 * These flags mirror boolean keys in "mysettings"; the defaults here hold only until the first
	 * LoadPreferences.
	 */
	private  boolean newbie = false;
	private  boolean gang = false;
	private  boolean hitman = false;
	private  boolean pick = false;
	private  boolean safeCracker=false;
	private  boolean thiefInLaw=false;
	private  boolean bicyclM=false;
	private  boolean knifeM=false;
	private boolean gunM=false;
	private boolean  rifleM=false;
	private boolean  bulletProofM=false;
	private boolean takeB=false;
	private boolean putB=false;
	private boolean  oldcarM=false;
	private boolean sneakerM=false;
	private boolean lotoB=false;
	private boolean  sportcarM=false;
	private boolean drive=false;
    private boolean cellarM=false;
    private boolean roomM=false;
    private boolean  appartM=false;
    private boolean mansionM=false;
    private boolean rentCellar=false,rentRoom=false;
	/**
	 * Becomes true once the intro dialog's OK has saved InitialCrime; until then every onCreate
	 * shows that dialog.
	 */
	private boolean initialCrime=false;
	private ScaleAnimation animationHealth, animationHungry;
	private String criminalJob;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The language code picks the Yes/No labels used by the two-button dialogs of rent renewal
		// and the lottery offer.
		String loc = getResources().getConfiguration().locale.getLanguage();

		if(loc.contains("ru")) {
			yes = "Да";
			no = "Нет";
		}else {
			yes = "Yes";
			no = "No";
		}

		setContentView(R.layout.a_profile_hunger);

		btnBack = (Button) findViewById(R.id.buttonBack);
        scaleHealth = (ImageView) findViewById(R.id.scaleHealth);
		scaleHunger = (ImageView)findViewById(R.id.scaleHunger);
        rentImage = (ImageView) findViewById(R.id.rentimage);
		tvMoney = (TextView) findViewById(R.id.tv_money_info);
        tvxHealth = (TextView) findViewById(R.id.tvxHealth);
        tvxHungry = (TextView) findViewById(R.id.tvxHunger);
		tvBank = (TextView) findViewById(R.id.tv_bank_count);
        tvRent = (TextView) findViewById(R.id.rent_counts);
        rentConstant=(TextView) findViewById(R.id.rent);
		// The job rows come from criminal_job_array, and a row's position selects the switch case
		// in the click listener, so the array order must match those cases.
		String[] health_array=getResources().getStringArray(R.array.criminal_job_array);

		builder3 = new AlertDialog.Builder(this);
		builder2 = new AlertDialog.Builder(this);
		builder4 = new AlertDialog.Builder(this);
		builder5 = new AlertDialog.Builder(this);
        builder6=new AlertDialog.Builder(this);
		builderCrime=new AlertDialog.Builder(this);
		builderSoonDie=new AlertDialog.Builder(this);
		builderRandom=new AlertDialog.Builder(this);

		ListView lvFood = (ListView)findViewById(R.id.lvMainF);
		ArrayAdapter<String> adapterF = new ArrayAdapter<>(this,
                R.layout.my_list_item,
				health_array);
		// The bars are drawn at 100 first; LoadPreferences then redraws them from the stored Heal
		// and Hung values. The warning checks in startAnimationHungry read toXscaleHealth, so
		// health is drawn before hunger.
		startAnimationHealth(100, 0);
		startAnimationHungry(100, 0);
		lvFood.setAdapter(adapterF);

		// Must run before the initialCrime check and before any tap, because both read fields that
		// only LoadPreferences fills.
		LoadPreferences();

        if (!initialCrime) {
			alertInitialCrime();
		}

		lvFood.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int
					position, long id) {

				// Requirement tests use the non-short-circuit &, so every flag is evaluated. On
				// success, each case copies the current bar values into fromHealth/fromHungry,
				// sets the deltas, calls action with the pay, and later calls LoadPreferences to
				// redraw from the saved values. On failure, it shows the requirement list through
				// alertJob, whose index differs from the position for rows 2 to 5.
				switch (position) {
				case 0:
					// Stealing needs sneakers, pickpocketing and a knife. The first success also
					// grants the bicycle; bicyclM stays false until the LoadPreferences below,
					// after which the grant is not repeated.
					if (sneakerM & pick & knifeM) {
						if (!bicyclM) {
							SavePreferencesBool("bicycle", true);
							alertGetStuff(R.drawable.bicycle, getResources().getString(R.string.get_bicycle));
						}
						// Worked example: with health 100 and hunger 80, action saves Heal 95 and
						// Hung 75, and the following LoadPreferences redraws the bars at those
						// values.
						fromHealth=toXscaleHealth;
						toHealth=-5;
						fromHungry=toXscaleHungry;
						toHungry=-5;
                        action(40);
                        randomCrimeActions(0);
						// randomPunishment returns 0..99, so a match with 8 is a 1-in-100 chance
						// per job.
						if (randomPunishment()==8) {
							alertPunishment();
						}
						LoadPreferences();
					} else {
					alertJob(0);
					}
					break;
				
				case 1:
                if (sneakerM & pick & gunM &newbie) {
                    fromHealth=toXscaleHealth;
                    toHealth=-15;
                    fromHungry=toXscaleHungry;
                    toHungry=-15;
                        action(100);
                    if (randomPunishment()==8) {
                        alertPunishment();
                    }
                    randomCrimeActions(1);
						LoadPreferences();
                    } else {
                    alertJob(1);
                }
                        break;

                    case 2:
                        // For this row, the requirement list comes from alertJob(6).
                        if (sneakerM&pick&newbie&gunM&drive) {
							// randomGetCar returns 0..19, so a player without the old car gets it
							// with a 1-in-20 chance. The & evaluates the roll even when the car is
							// already owned.
							if (!oldcarM &randomGetCar()==15) {
								SavePreferencesBool("oldC",true);
								alertGetStuff(R.drawable.oldcar, getResources().getString(R.string.get_car));
							}

                            fromHealth=toXscaleHealth;
                            toHealth=-14;
                            fromHungry=toXscaleHungry;
                            toHungry=-10;
                                action(200);
                            if (randomPunishment()==8) {
                                alertPunishment();
                            }
							LoadPreferences();
							randomCrimeActions(2);
                        } else {
                        alertJob(6);
                    }
                        break;

                    case 3:
                        // Any of cellar rent, room rent or an apartment satisfies the housing
                        // requirement.
                        if (sneakerM&pick&gang&gunM&(rentCellar|rentRoom|appartM)) {
                            fromHealth = toXscaleHealth;
                            toHealth = -15;
                            fromHungry = toXscaleHungry;
                            toHungry = 0;
                                action(350);
                            if (randomPunishment()==8) {
                                alertPunishment();
                            }
							randomCrimeActions(3);
							LoadPreferences();
                        } else {
                        alertJob(2);
                    }
                        break;

                    case 4:
                        // This job needs no sneakers but does need a car of either kind, and it
                        // calls no randomCrimeActions.
                        if (pick & gang & (oldcarM | sportcarM) & (rentCellar | rentRoom | appartM) & drive) {
                            fromHealth = toXscaleHealth;
                            toHealth = -5;
                            fromHungry = toXscaleHungry;
                            toHungry = -20;
                                action(630);
                            // Two separate draws are made, so the punishment chance is 1 − 0.99 ×
                            // 0.99, about 2%, double that of the cheaper jobs.
                            if (randomPunishment()==8||randomPunishment()==20) {
                                alertPunishment();
                            }
                            LoadPreferences();
                        } else {
                        alertJob(3);
                    }
                        break;

                    case 5:
                        // The highest-paying job needs the hitman and thief-in-law flags, rifle,
                        // body armour and an apartment or mansion.
                        if (sneakerM&hitman&thiefInLaw&rifleM&bulletProofM&(appartM|mansionM)) {
                            fromHealth = toXscaleHealth;
                            toHealth = -10;
                            fromHungry = toXscaleHungry;
                            toHungry = -3;
                                action(1200);
                            if (randomPunishment()==8||randomPunishment()==20) {
                                alertPunishment();
                            }
                            LoadPreferences();
                        } else {
                        alertJob(4);
                    }
                        break;
                    default:
                        break;
                }
            }
        });

		btnBack.setOnClickListener(this);
	}

	/**
	 * Applies the staged deltas, pays cost and advances one day. It saves but does not redraw the
	 * bars, which is why the callers call LoadPreferences afterwards.
	 */
	public void action(int cost) {
		fromHealth += toHealth;
		fromHungry += toHungry;
		SavePreferences("Heal", fromHealth);
		SavePreferences("Hung", fromHungry);
		// Age days are tested after the increment, so a year rolls over on the day the count
		// reaches 366: the count resets to 0, a year is added and alertBirth runs.
		countAgeDays++;
		SavePreferences("Days", countAgeDays);
        countDays++;// возраст в днях
        SavePreferences("RealDay", countDays);
        money += cost;
		SavePreferences("Money", money);
		if (countAgeDays > 365) {
			countAgeYears++;
			SavePreferences("Years", countAgeYears);
			countAgeDays = 0;
			SavePreferences("Days", countAgeDays);
			alertBirth();
		}

		// распределение для начисления процентов как для вклада, так и для кредита
		if (bankAmount > 0 & vkladDay>0){
			boolean canGetVkladDay = (vkladDay == countDays);
			boolean  canGetVklad= (canGetVkladDay & !takeB);
			if (canGetVklad & putB) {
				int vkladProc = (int) (moneyVklad * 0.1);
				String s = "$" + vkladProc;
				bankAmount += vkladProc;
				SavePreferences("Amount", bankAmount);
				Toast.makeText(getApplicationContext(), "+ " + transform(s)
						+ " " + getResources().getString(R.string.bank_from), Toast.LENGTH_SHORT).show();
				vkladDay += 30;
				SavePreferences("VkladDay", vkladDay);
				}
		}
		// The taken-money branch runs on its own exact due day and adds 1% of moneyVklad to the
		// bank amount. Example: 1000 gives 10. It then moves the due day 30 days later.
		if (takeDay > 0) {
			boolean canGetTakeDay = (takeDay == countDays);
			boolean canGetTake = (canGetTakeDay & takeB);
			if (canGetTake & !putB) {
				int takeProc = (int) (moneyVklad * 0.01);
				bankAmount += takeProc;
				String ss = "$" + takeProc;
				SavePreferences("Amount", bankAmount);
				Toast.makeText(getApplicationContext(), "+" + transform(ss) + " "
						+ getResources().getString(R.string.bank_from), Toast.LENGTH_SHORT).show();
				takeDay += 30;
				SavePreferences("KreditDay", takeDay);
			}
		}
		// проверка для оплаты погребом или комнатой
		if (countFromDays >0){
			countFromDays++;
			SavePreferences("FromRealDay", countFromDays);
			countForRent++;
			countForRent30++;
			SavePreferences("countForRent", countForRent);
			SavePreferences("countForRent30", countForRent30);
		}
		// When the day counter since renting reaches the payment day, the renewal or eviction
		// dialog opens. Both sides of the & are evaluated, and countPayDays must be positive.
		if (countFromDays==countPayDays&countPayDays>0){
			alertCellarRoomCall();
		}
	}

	/**
	 * Sets the hunger bar to to + rn. The soon-die warnings run before the clamp, so they compare
	 * the raw value with 20. Values are then clamped to 245, tinted by band and animated.
	 */
	public void startAnimationHungry(int to, int rn) {

		fromYscaleHungry = 25;
		toYscaleHungry = 25;
		fromXscaleHungry = 0;
		toXscaleHungry = to + rn;
		tvxHungry.setText(""+toXscaleHungry);
		// диалог при смене вида здоровья
		boolean smertGolod = (toXscaleHungry < 20 & toXscaleHealth<20 & (countHungerDead==0));
		boolean smertBolezn = (countHealthDead==0);
		if (smertGolod&smertBolezn) {
			countHungerDead++;
			alertSoonDie("["+getResources().getString(R.string.treat_yourself)+ "] ["+getResources().getString(R.string.eat_some_food)+"]");
		}else{
			boolean smert1 = (toXscaleHungry < 20& (toXscaleHealth >= 20) & (countHungerDead==0));
			if (smert1) {
				countHungerDead++;
				alertSoonDie(getResources().getString(R.string.eat_some_food));
			}else {
				boolean smert2 = (toXscaleHungry >= 20 & (toXscaleHealth < 20) & (countHealthDead==0));
				if (smert2) {
					countHealthDead++;
					alertSoonDie(getResources().getString(R.string.treat_yourself));
				}
			}
		}

		// The clamp comes after the text was first set, so the label is rewritten with 245.
		if (toXscaleHungry > 245) {
			toXscaleHungry = 245;
			tvxHungry.setText(""+toXscaleHungry);
		}

		// Any result below 1 counts as death, for example 3 + (−5) = −2, which is shown as 0 and
		// opens the game-over dialog.
		if (toXscaleHungry < 1) {
			toXscaleHungry = 0;
			tvxHungry.setText(""+toXscaleHungry);
			alert("You dead from starvation!");
		}
			else if (toXscaleHungry >= 1 & toXscaleHungry <= 70) {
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

		// The X scale factor equals the stat itself, grown from 0 about the left edge, so a value
		// of 95 draws the image 95 times its base width. The Y factor is fixed at 25.
		animationHungry = new ScaleAnimation(
				fromXscaleHungry, toXscaleHungry,   // X scale range
				fromYscaleHungry, toYscaleHungry,   // Y scale range
				Animation.RELATIVE_TO_SELF, 0.0f,   // pivot X at the left edge of the ImageView
				Animation.RELATIVE_TO_SELF, 0.5f);  // pivot Y at the vertical centre of the ImageView

		animationHungry.setDuration(50);             // 50ms change duration
		animationHungry.setFillAfter(true);         //  keep the image once the animation has completed
		scaleHunger.startAnimation(animationHungry);       // start the hunger bar animation
	}

	/**
	 * Same drawing as the hunger bar, but without the soon-die warnings, which the hunger method
	 * checks for both stats.
	 */
	public void startAnimationHealth(int to, int rn) {

		fromYscaleHealth = 25;
		toYscaleHealth = 25;
		fromXscaleHealth = 0;
		toXscaleHealth = to+rn;
        tvxHealth.setText(""+toXscaleHealth);

		if (toXscaleHealth > 245) {
			toXscaleHealth = 245;
            tvxHealth.setText(""+toXscaleHealth);

		}

		// A health result below 1 ends the game just as starvation does.
		if (toXscaleHealth < 1) {
			toXscaleHealth = 0;
            tvxHealth.setText(""+toXscaleHealth);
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

		animationHealth = new ScaleAnimation(
				fromXscaleHealth, toXscaleHealth,   // X scale range
				fromYscaleHealth, toYscaleHealth,   // Y scale range
				Animation.RELATIVE_TO_SELF, 0.0f,   // pivot X at the left edge of the ImageView
				Animation.RELATIVE_TO_SELF, 0.5f);  // pivot Y at the vertical centre of the ImageView

		animationHealth.setDuration(50);             // 50ms change duration
		animationHealth.setFillAfter(true);         //  keep the image once the animation has completed
		scaleHealth.startAnimation(animationHealth);       // start the health bar animation
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.buttonBack:
			onBackPressed();
			break;
		}
	}

	/**
	 * Each call writes one int key and commits synchronously, so a sequence of calls is not
	 * written as one unit.
	 */
	private void SavePreferences(String key, int value) {

		settings = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	private void SavePreferencesBool(String key, Boolean value) {

		settings = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Writes to the separate "mysettingsInitial" file, which survives the game-over clear.
	 */
	private void SavePreferencesBoolInitial(String key, boolean value) {

		settings2 = getSharedPreferences("mysettingsInitial", MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = settings2.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Re-reads every stored value into the fields and refreshes the money, bank and rent views. It
	 * may also open dialogs: game over above age 60, and the lottery offer on day 200. It ends by
	 * redrawing both bars, which updates toXscaleHealth/toXscaleHungry.
	 */
	protected void LoadPreferences() {

		settings = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
		settings2 = getSharedPreferences("mysettingsInitial", MODE_PRIVATE);

        initialCrime=settings2.getBoolean("InitialCrime",false);

		// Kept in locals until the end, where they become the bar values; reading 0 (the default)
		// triggers the death branch.
		int streamFromHealth = settings.getInt("Heal", 0);
		int streamFromHunger = settings.getInt("Hung", 0);

		newbie= settings.getBoolean("newbie", false);
		gang= settings.getBoolean("gang", false);
		hitman= settings.getBoolean("hitman", false);
		pick= settings.getBoolean("pick", false);
		safeCracker= settings.getBoolean("safe", false);
		thiefInLaw= settings.getBoolean("thiefInLaw", false);

		money = settings.getInt("Money",0);
		moneyVklad = settings.getInt("Vklad", 0);
		String s1 = "$" + money;
		String tvResult1 = transform(s1);
		tvMoney.setText(tvResult1);

		oldcarM= settings.getBoolean("oldC", false);
		sportcarM= settings.getBoolean("sportC", false);

		countAgeDays = settings.getInt("Days", 0);
		countAgeYears = settings.getInt("Years", 0);
		countPayDays =settings.getInt("PayDays", 0);
        countFromDays=settings.getInt("FromRealDay", 0);
        countDays=settings.getInt("RealDay", 0);
		birthMoney = settings.getInt("BirthMoney", 0);
        countForRent=settings.getInt("countForRent", 0);
        countForRent30=settings.getInt("countForRent30",0);
		bankAmount=settings.getInt("Amount",0);

        drive=settings.getBoolean("drive",false);

		String s = "$" + bankAmount;
		String tvResult = transform(s);
		tvBank.setText(tvResult);
		knifeM= settings.getBoolean("knife", false);
		gunM= settings.getBoolean("gun", false);
		rifleM= settings.getBoolean("rifle", false);
		bulletProofM= settings.getBoolean("bullet", false);

		penalty=settings.getInt("Penalty", 0);
		bicyclM= settings.getBoolean("bicycle", false);
		sneakerM= settings.getBoolean("sneaker", false);
		bicycleCheck=settings.getInt("bicycleCheck", 0);

		takeB=settings.getBoolean("Take",false);
		putB=settings.getBoolean("Put",false);
		bankAmount=settings.getInt("Amount",0);
		vkladDay=settings.getInt("VkladDay",0);
		takeDay=settings.getInt("KreditDay",0);
        rentCellar=settings.getBoolean("rentCellar",false);
        rentRoom=settings.getBoolean("rentRoom",false);
        appartM=settings.getBoolean("apart",false);
        mansionM=settings.getBoolean("mansion",false);
        // Past 60 years, every load shows the game-over dialog.
        if (countAgeYears>60){
            alert(""+getResources().getString(R.string.insult));
        }

        // While a cellar or room is rented, the key image and the remaining days are shown. The
        // count wraps locally once it exceeds 30. Example: countForRent30 = 12 shows 18.
        if (countFromDays>0 & countForRent>=0&(rentRoom|rentCellar)) {
            rentImage.setBackgroundResource(keythisImage);
			rentConstant.setText(""+getResources().getString(R.string.end_rent));
			if (countForRent30>30) {
				countForRent30=0;
			}
            tvRent.setText(30-countForRent30+"天");
        }
			lotoB=settings.getBoolean("Loto",false);
		// The lottery is offered on age day 200. The saved Loto flag stops repeated loads on that
		// day from offering it again, and day 201 clears the flag for the next year. This relies
		// on a reload happening on day 201, which the job taps provide.
		if (countAgeDays==200 & !lotoB) {
			lotoControl();
			SavePreferencesBool("Loto", true);
		}
		if (countAgeDays==201 & lotoB) {
			SavePreferencesBool("Loto", false);
		}

		// Drawn last so the bars and their warnings use the values loaded above.
		startAnimationHealth(streamFromHealth, 0);
		startAnimationHungry(streamFromHunger, 0);
	}

	/**
	 * Inserts spaces as thousands separators by counting the split pieces, one per character
	 * including the "$". Example: "$1234" has 5 pieces, a space goes in at index 2, giving "$1
	 * 234". "$1234567" has 8 pieces and becomes "$1 234 567". Strings of other lengths are
	 * returned unchanged.
	 */
	private String transform(String s) {
		String[] array = s.split("");
		ArrayList<String> al = new ArrayList<>();
		// The list takes every split piece, the "$" included.
		for (int i = 0; i < array.length; i++) {
			al.add(array[i]);
		}

		if (al.size() == 5) {
			al.add(2, " ");
		}else if(al.size() == 6) {
			al.add(3, " ");
		}else if(al.size() == 7) {
			al.add(4, " ");
		}else if(al.size() == 8) {
			al.add(2, " ");
			al.add(6, " ");
		}else if(al.size() == 9) {
			al.add(3, " ");
			al.add(7, " ");
		}

		String[] st_array = new String[al.size()];
		String[] st_array1 = al.toArray(st_array);

		StringBuilder builder = new StringBuilder();
		for(String s1 : st_array1) {

			builder.append(s1);
		}
		return builder.toString();
	}

	/**
	 * Builds a custom centred toast with a red background, a warning icon and black 15sp text.
	 */
	public void toast(String str) {
		LinearLayout layout = new LinearLayout(this);

		layout.setBackgroundResource(R.color.sysRed);

		TextView tv = new TextView(this);
		tv.setTextColor(0xFF000000);
		tv.setTextSize(15);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setText("" + str);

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
	 * Builds the list of missing items for a job. Each absent flag appends its resource string,
	 * and the list goes to alertCrimeJobAction. criminalJob is only stored.
	 */
	public void alertJob(int num){

        switch ( num ) {
            case 0:
				criminalJob="Steal bicycle";
				String stealBicycleNeeds="";
				if (!sneakerM) {
					stealBicycleNeeds+=getResources().getString(R.string.buy_sneakers);
				}if (!knifeM) {
					stealBicycleNeeds+=getResources().getString(R.string.buy_knife);
				}
				if (!pick) {
					stealBicycleNeeds+=getResources().getString(R.string.obtain_pickpocketing);
				}
                alertCrimeJobAction(stealBicycleNeeds);
                break;
            case 1:
				criminalJob="Rob old people";
				String robOldPeopleNeeds="";
				if (!sneakerM) {
					robOldPeopleNeeds+=getResources().getString(R.string.buy_sneakers);
				}if (!gunM) {
					robOldPeopleNeeds+=getResources().getString(R.string.buy_gun);
				}
				if (!pick) {
					robOldPeopleNeeds+=getResources().getString(R.string.obtain_pickpocketing);
				}
				if (!newbie) {
					robOldPeopleNeeds+=getResources().getString(R.string.obtain_newbie);
				}
				if (!rentCellar|!rentRoom){
					robOldPeopleNeeds+=getResources().getString(R.string.rent_cellar_or_room_or_appartment);
				}
                alertCrimeJobAction(robOldPeopleNeeds);
                break;

            case 2:
                criminalJob="Sell drugs";
				String sellDrugsNeeds="";
				if (!sneakerM) {
					sellDrugsNeeds+=getResources().getString(R.string.buy_sneakers);
				}if (!gunM) {
					sellDrugsNeeds+=getResources().getString(R.string.buy_gun);
				}
				if (!pick) {
					sellDrugsNeeds+=getResources().getString(R.string.obtain_pickpocketing);
				}
				if (!gang) {
					sellDrugsNeeds+=getResources().getString(R.string.obtain_gangster);
				}
				if (!rentCellar&!rentRoom&!appartM){
					sellDrugsNeeds+=getResources().getString(R.string.rent_cellar_or_room_or_appartment);
				}
                alertCrimeJobAction(sellDrugsNeeds);
                break;

            case 3:
                criminalJob="Sell drugs";
				String carryDrugsNeeds="";
				if (!gunM) {
					carryDrugsNeeds+=getResources().getString(R.string.buy_gun);
				}if (!drive) {
					carryDrugsNeeds+=getResources().getString(R.string.do_drive_licence);
				}
				if (!pick) {
					carryDrugsNeeds+=getResources().getString(R.string.obtain_pickpocketing);
				}
				if (!gang) {
					carryDrugsNeeds+=getResources().getString(R.string.obtain_gangster);
				}
				if (!oldcarM & !sportcarM) {
					carryDrugsNeeds+=getResources().getString(R.string.buy_old_car);
				}
				if (!rentCellar&!rentRoom&!appartM){
					carryDrugsNeeds+=getResources().getString(R.string.rent_cellar_or_room_or_appartment);
				}
                alertCrimeJobAction(carryDrugsNeeds);
                break;
            case 4:
                criminalJob="Kill businessman";
				String killBusinessmanNeeds="";
				if (!sneakerM) {
					killBusinessmanNeeds+=getResources().getString(R.string.buy_sneakers);
				}if (!rifleM) {
					killBusinessmanNeeds+=getResources().getString(R.string.buy_rifle);
				}
				if (!bulletProofM) {
					killBusinessmanNeeds+=getResources().getString(R.string.buy_bulletproof);
				}
				if (!hitman) {
					killBusinessmanNeeds+=getResources().getString(R.string.obtain_hitman);
				}
				if (!thiefInLaw) {
					killBusinessmanNeeds+=getResources().getString(R.string.obtain_thief_in_law);
				}
				// Unlike the others, this entry adds its own space and brackets around the
				// resource text.
				if (!appartM) {
					killBusinessmanNeeds+=" "+"["+getResources().getString(R.string.buy_apartment)+"]";
				}
                alertCrimeJobAction(killBusinessmanNeeds);
                break;



            case 6:
                criminalJob="Steal cars";
                String stealCarsNeeds="";
                if (!sneakerM) {
                    stealCarsNeeds+=getResources().getString(R.string.buy_sneakers);
                }if (!gunM) {
                    stealCarsNeeds+=getResources().getString(R.string.buy_gun);
                }
                if (!pick) {
                    stealCarsNeeds+=getResources().getString(R.string.obtain_pickpocketing);
                }
                if (!newbie) {
                    stealCarsNeeds+=getResources().getString(R.string.obtain_newbie);
                }
                if (!drive) {
                    stealCarsNeeds+=getResources().getString(R.string.do_drive_licence);
                }
                alertCrimeJobAction(stealCarsNeeds);
                break;
            default:

                break;
        }

	}

    /**
     * Birthday bonus by new age: 1 → 100, 2 → 300, 3 → 1000, 4 → 1500, above 4 → 2000. Age 0 never
     * occurs here because the year is incremented first. Both bars are also refilled to the 245
     * maximum and saved.
     */
    public void alertBirth(){

        if(countAgeYears==1){
            birthMoney = 100;
        }else if(countAgeYears==2){
            birthMoney = 300;
        }else if(countAgeYears==3){
            birthMoney = 1000;
        }else if(countAgeYears==4){
            birthMoney = 1500;
        }else if(countAgeYears>4){
            birthMoney = 2000;
        }
                SavePreferences("BirthDay", birthMoney);
                money += birthMoney;
                SavePreferences("Money", money);


				startAnimationHealth(245, 0);
				startAnimationHungry(245, 0);
				SavePreferences("Heal", 245);
				SavePreferences("Hung", 245);

				builder = new AlertDialog.Builder(this);
				builder.setTitle("" + getResources().getString(R.string.happy_birthday))
						.setMessage("+ " + birthMoney + "$")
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
     * Shows the requirements text followed by the concatenated missing-item list; OK only closes
     * the dialog.
     */
    private void alertCrimeJobAction(String str) {
        {   builder6.setMessage(getResources().getString(R.string.
				requirements)+""+str+"")
                    .setIcon(R.drawable.crimeskills2_inverse)
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
            AlertDialog alert = builder6.create();
            alert.show();
        }

    }

    /**
     * Announces a gained item with its picture and text; the flag itself is saved by the caller.
     */
    public void alertGetStuff(int buyPic, String buyStr) {
		{
			builder2.setTitle("" + getResources().getString(R.string.congratulations))
					.setMessage("" + buyStr + "")
					.setIcon(buyPic)
					.setCancelable(false)
					.setPositiveButton("ОК",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
								}
							});
			AlertDialog alert = builder2.create();
			alert.show();
		}
	}

	/**
	 * Game-over dialog. Its OK removes every key in "mysettings", so the next load starts from
	 * zero values, then opens MyActivity.
	 */
	public void alert(String str) {
			builder = new AlertDialog.Builder(this);
			builder.setTitle("" + getResources().getString(R.string.game_over))
					.setMessage("" + str + "")
					.setIcon(R.drawable.dead)
					.setCancelable(false)
					.setPositiveButton("ОК",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									SharedPreferences settings = getSharedPreferences("mysettings", MODE_MULTI_PROCESS);
									settings.edit().clear().commit();
									Intent home = new Intent(CriminalActivity.this, MyActivity.class);
									startActivity(home);
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
	}

    /**
     * Cellar rent is checked before room rent. If the money covers the rent, the player is asked
     * to renew; otherwise, the no-money dialog appears. The localized word for the place is passed
     * along for the message text.
     */
    private void alertCellarRoomCall() {
		String loc = getResources().getConfiguration().locale.getLanguage();

		if (money >= hCellar & rentCellar) {
			String str="地下室";
			if (loc.contains("ru")) {
				str = " чердака";
			}
			alertCellarRoom(str);
		}else if(money >= hRoom & rentRoom) {
			String str="房间";
			if(loc.contains("ru")) {
				str = " комнаты";
			}
			alertCellarRoom(str);
		} else if (money < hCellar & rentCellar) {
			String  str = "地下室";
			if (loc.contains("ru")) {
				str = " чердак";
			}
			alertNoMoney(str);
		}
		else if (money < hRoom & rentRoom) {
			String str="房间";
			if(loc.contains("ru")) {
				str = " комнату ";
			}
				alertNoMoney(str);
			}
		}

	/**
	 * Warning dialog with only an OK that closes it; the once-only limit comes from the callers'
	 * counters.
	 */
	private void alertSoonDie(String str) {
		{
			builderSoonDie.setMessage("" + str)
					.setCancelable(false)
					.setPositiveButton("ОК",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
								}
							});
			AlertDialog alert = builderSoonDie.create();
			alert.show();
		}
	}

    /**
     * Yes pays for the rented place, moves the next payment 30 days later (for example, day 31
     * becomes day 61), zeroes the period counters and reloads. No ends the rent, zeroes all rent
     * counters and clears the rent views.
     */
    private void alertCellarRoom(String str) {
		{
			builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(R.string.continue_rent) + str + "?")
					.setIcon(R.drawable.key)
					.setCancelable(false)
					.setPositiveButton(yes,
							new DialogInterface.OnClickListener() {
								// The cellar is checked first, matching the order of the cost
								// checks in alertCellarRoomCall.
								public void onClick(DialogInterface dialog, int id) {
									if (rentCellar) {
										money = money - hCellar;
										SavePreferences("Money", money);
									} else if (rentRoom) {
										money = money - hRoom;
										SavePreferences("Money", money);
									}
									countPayDays += 30;
									SavePreferences("PayDays", countPayDays);
									SavePreferences("countForRent", 0);
									SavePreferences("countForRent30", 0);
									LoadPreferences();

								}
							});
			builder.setNegativeButton(no,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							if (rentCellar) {
								SavePreferencesBool("rentCellar", false);
							} else if (rentRoom) {
								SavePreferencesBool("rentRoom", false);
							}
							SavePreferences("FromRealDay", 0);
							SavePreferences("PayDays", 0);
							SavePreferences("countForRent", 0);
							SavePreferences("countForRent30", 0);
							LoadPreferences();
							rentImage.setBackgroundResource(0);
							rentConstant.setText("");
							tvRent.setText("");
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Shown when the rent cannot be paid. OK zeroes the money, ends both rents and returns to
	 * MyActivity.
	 */
	public void alertNoMoney(String str){
		{
			builder3.setMessage(getResources().getString(R.string.you_have_not_money_pay_for_the1)
					+ str + getResources().getString(R.string.you_have_not_money_pay_for_the2))
					.setIcon(R.drawable.boxicon)
					.setCancelable(false)
					.setPositiveButton("ОК",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									SavePreferences("Money", 0);
									SavePreferencesBool("rentCellar", false);
									SavePreferencesBool("rentRoom", false);
									Intent home = new Intent(CriminalActivity.this, MyActivity.class);
									startActivity(home);
								}
							});
			AlertDialog alert = builder3.create();
			alert.show();
		}
	}

	/**
	 * The ticket price depends on age: 0 → 10, 1 → 30, 2 → 100, 3 → 120, 4 → 200, above 4 → 250.
	 * Yes buys a ticket and opens the guessing dialog; No does nothing.
	 */
	private void alertPreLoto(){
		lotoCost=0;

		if(countAgeYears==0){
			lotoCost=10;
		}
		if(countAgeYears==1){
			lotoCost=30;
		}else if(countAgeYears==2){
			lotoCost=100;
		}else if(countAgeYears==3){
			lotoCost=120;
		}else if(countAgeYears==4){
			lotoCost=200;
		}else if(countAgeYears>4){
			lotoCost=250;
		}
		{
			builder4.setMessage(getResources().getString(R.string.annual_lotto1)
					+ lotoCost + getResources().getString(R.string.annual_lotto2))
					.setIcon(R.drawable.dead)
					.setCancelable(false)
					.setPositiveButton(yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// The compound assignment updates the field and the saved
									// value in one step; the money label updates only at the next
									// load.
									SavePreferences("Money", money -= lotoCost);
									alertLoto();
								}
							});
			builder4.setNegativeButton(no,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

						}
					});
			AlertDialog alert = builder4.create();
			alert.show();
		}
	}

	/**
	 * Computes the same price table only to decide whether the offer is affordable; alertPreLoto
	 * recomputes it.
	 */
	private void lotoControl() {
		lotoCost=0;

		if(countAgeYears==0){
			lotoCost=10;
		}
		if(countAgeYears==1){
			lotoCost=30;
		}else if(countAgeYears==2){
			lotoCost=100;
		}else if(countAgeYears==3){
			lotoCost=120;
		}else if(countAgeYears==4){
			lotoCost=200;
		}else if(countAgeYears>4){
			lotoCost=250;
		}
		if(money>=lotoCost) {
			alertPreLoto();
		}
	}

	/**
	 * Prize by age: 0 → 80, 1 → 200, 2 → 700, 3 → 1200, 4 → 2500, above 4 → 3000. A new number is
	 * drawn each time this method runs, including each re-open after invalid input.
	 */
	private void alertLoto(){

		prize=0;
		if(countAgeYears==0){
			prize=80;
		}
		if(countAgeYears==1){
			prize=200;
		}else if(countAgeYears==2){
			prize=700;
		}else if(countAgeYears==3){
			prize=1200;
		}else if(countAgeYears==4){
			prize=2500;
		}else if(countAgeYears>4){
			prize=3000;
		}
		Random r = new Random();
		// winning number from 4 to 18 inclusive
		int low = 4;
		int high = 18;
		// nextInt(15) gives 0..14, and adding 4 gives 4..18.
		int result = r.nextInt(high-low+1) + low;
		randomNum=result;

		builder5.setTitle(getResources().getString(R.string.annual_lottery)+prize)
				.setIcon(R.drawable.loto_icon)
				.setMessage(""+getResources().getString(R.string.guess_numb));
		// A fresh numeric EditText is attached to the reused builder each time, replacing the
		// previous view.
		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		input.setLayoutParams(lp);
		builder5.setView(input);
		builder5.setCancelable(false)
				.setPositiveButton("ОК",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								String e = input.getText()
										.toString();
								// Matching "" is true only for empty input, so the next branch
								// covers every non-empty entry.
								if (e.matches("")) {
									Toast.makeText(getApplicationContext(), ""+getResources().getString(R.string.fill_fields),
											Toast.LENGTH_SHORT).show();
									alertLoto();
								} else  if(!e.isEmpty())
								{
									// Entries of three or more characters are rejected before
									// parsing, so only one- or two-digit numbers reach parseInt.
									if(e.length()>=3){
										Toast.makeText(getApplicationContext(), ""+getResources().getString(R.string.write_decimal),
												Toast.LENGTH_SHORT).show();
										alertLoto();
									}
									else {
										int i = Integer.parseInt(e);
										// In-range guesses end the game, win or lose; out-of-range
										// guesses re-open the dialog with a new number.
										if (i <= 18 & i >= 4) {
											if (i == randomNum) {
												String str="$"+prize;
												String tresult=transform(str);
												Toast.makeText(getApplicationContext(), ""+tresult,
														Toast.LENGTH_SHORT).show();
												SavePreferences("Money", money += prize);
											} else {
												Toast.makeText(getApplicationContext(), getResources().
																getString(R.string.lose_win_numb) + randomNum,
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
		AlertDialog alert = builder5.create();
		alert.show();
	}

	/**
	 * Sets the fine and jail time from the stored offence tier, then saves the next tier, which
	 * tops out at 6. Tier 0: $50 or 100 days. Tier 1: $200 or 1 year. Tier 2: $1000 or 3. Tier 3:
	 * $10000 or 10. Tier 4: $20000 or 20. Above 4: $50000 or 30. The penalty field is updated only
	 * by the next LoadPreferences.
	 */
	private void penalty(){

		 if(penalty==0){
			penaltyCost=50;
			penaltyDays=100;
			penaltyJailStr=""+penaltyDays+"天";
			SavePreferences("Penalty", 1);
		}else if(penalty==1){
			penaltyCost=200;
			penaltyYear=1;
			penaltyJailStr=""+penaltyYear+" year";
			SavePreferences("Penalty", 2);
		}else if(penalty==2){
			penaltyCost=1000;
			penaltyYear=3;
			penaltyJailStr=""+penaltyYear+"年";
			SavePreferences("Penalty", 3);
		}else if(penalty==3){
			penaltyCost=10000;
			penaltyYear=10;
			penaltyJailStr=""+penaltyYear+"年";
			SavePreferences("Penalty", 4);
		}else if(penalty==4){
			penaltyCost=20000;
			penaltyYear=20;
			penaltyJailStr=""+penaltyYear+"年";
			SavePreferences("Penalty", 5);
		}else if(penalty>4){
			penaltyCost=50000;
			penaltyYear=30;

			penaltyJailStr=""+penaltyYear+"年";
			SavePreferences("Penalty", 6);
		}
	}

	/**
	 * Sets the tier, then chooses the message by whether money covers the fine at the moment the
	 * dialog is shown.
	 */
	private void alertPunishment(){
		penalty();
		String st="";
		if (money>=penaltyCost){
			String s="$"+penaltyCost;
			st=getResources().getString(R.string.pay_fine)+transform(s);
		}
		else if (money<penaltyCost){
			st=getResources().getString(R.string.go_jail)+penaltyJailStr;
		}
		builderCrime.setTitle(""+getResources().getString(R.string.gotcha))
				.setMessage(""+st)
				.setIcon(R.drawable.jail)
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Money is checked again on click, because the tap handler's
								// LoadPreferences may have changed the fields after the dialog
								// appeared. Paying deducts the fine; otherwise, the money, bank
								// amount and bank flags are wiped, the player ages, and MyActivity
								// opens.
								if (money >= penaltyCost) {
									SavePreferences("Money", money -= penaltyCost);
									LoadPreferences();
								} else if (money < penaltyCost) {
									SavePreferences("Money", 0);
									SavePreferences("Amount", 0);
									SavePreferencesBool("Take", false);
									SavePreferencesBool("Put", false);
									// LoadPreferences has read back the tier that penalty() saved,
									// so tier 1 (a first offence) adds days and later tiers add years.
									// countAgeYears += penaltyYear narrows the double to int
									// implicitly.
									if (penalty == 1) {
										SavePreferences("Days",countAgeDays+=penaltyDays);
									} else if (penalty > 1) {
										SavePreferences("Years",countAgeYears+=penaltyYear);
									}
									Intent home = new Intent(CriminalActivity.this, MyActivity.class);
									startActivity(home);
								}
							}
						});
		AlertDialog alert = builderCrime.create();
		alert.show();
	}

	/**
	 * OK saves InitialCrime in the separate file so the intro does not appear again.
	 */
	private void alertInitialCrime() {
		{
			String str = getResources().getString(R.string.initial_crime);
			builder2.setMessage("" +str+"").setCancelable(false)
					.setPositiveButton("ОК",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									SavePreferencesBoolInitial("InitialCrime", true);
								}
							});
			AlertDialog alert = builder2.create();
			alert.show();
		}
	}

	/**
	 * Uniform 0..99 from a new Random each call.
	 */
	private int randomPunishment() {
		int randomNumb=100;
		Random r=new Random();
		randomNumb=r.nextInt(randomNumb);
		return randomNumb;
	}
	/**
	 * Uniform 0..19 from a new Random each call.
	 */
	private int randomGetCar(){
		int randomNumb=20;
		Random r=new Random();
		randomNumb=r.nextInt(randomNumb);
		return randomNumb;
	}

	/**
	 * For job rows 0 to 3, a 1-in-40 roll matching one chosen value opens a loss dialog. The
	 * amount shown is 40% of current money, cut to an int. Example: 1000 shows $400.
	 */
	private void randomCrimeActions(int num){
		Random r=new Random();
		int moneyMinus= (int)(money*0.4);
		switch (num){
		case 0:
			if(r.nextInt(40)==33){
				alertCrime(getResources().getString(R.string.gotcha_bicycle) + getResources().getString(R.string.you_lost) + " " + transform("$" + moneyMinus));
			}
			break;
			
		case 1:
			if(r.nextInt(40)==33){
				alertCrime(getResources().getString(R.string.gotcha_car) +  getResources().getString(R.string.you_lost) + " " + transform("$" + moneyMinus));
			}
			break;
			
		case 2:
			if(r.nextInt(40)==5){
				alertCrime(getResources().getString(R.string.gotcha_rob_people) +  getResources().getString(R.string.you_lost) + " " + transform("$" + moneyMinus));
			}
			break;
			
		case 3:
			if(r.nextInt(40)==33){
				alertCrime(getResources().getString(R.string.gotcha_drug) +  getResources().getString(R.string.you_lost) + " " + transform("$" + moneyMinus));
			}
			break;
		}
	}

	/**
	 * The dialog text is fixed when shown, but OK deducts 40% of the money held at click time, cut
	 * to an int. Example: 1005 loses 402 and leaves 603. The value is then saved and reloaded.
	 */
	private void alertCrime(String s) {
		{
			builderRandom.setMessage("" +s).setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									int moneyMinus=(int)(money*0.4);
									money-=moneyMinus;
									SavePreferences("Money",money);
									LoadPreferences();
								}
							});
			AlertDialog alert = builderRandom.create();
			alert.show();
		}

	}

}
