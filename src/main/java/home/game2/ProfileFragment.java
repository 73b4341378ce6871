/*
 * Builds a profile screen from values kept in the "mysettings" SharedPreferences: age, money, a
 * health bar, a hunger bar, and labels for transport, housing and education. onCreateView inflates
 * the layout, wires the rest, food and portrait taps, loads two sound samples, draws both bars at
 * 100, then runs the four preference loaders, which redraw the bars and labels from storage. The
 * loaders share state through fields, and the housing loader reads the education flags for the
 * portrait, so their call order matters. onResume reruns the age, transport and housing loaders
 * when the screen returns. The screen writes back in two cases: a new-game reset of health, hunger
 * and money, and an "Initial" flag once the first-run dialog is confirmed.
 */
package home.game2;

import afterclick.AHealthActivity;
import afterclick.AHungerActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as its own tap listener and as the load listener of its SoundPool.
 */
public class ProfileFragment extends Fragment implements SoundPool.OnLoadCompleteListener, View.OnClickListener
{
	/**
	 * Reassigned by each load or save of "mysettings", so it holds the handle opened most
	 * recently.
	 */
	private SharedPreferences settings;
	/**
	 * Handle to "mysettingsInitial", which holds only the first-run flag.
	 */
	private SharedPreferences settings2;
	/**
	 * Last value read from "Money". The new-game reset in LoadPreferences sets it to 5.
	 */
	private int money; 
	/**
	 * Stored as years past 18. The label adds 18 before showing it.
	 */
	private int countAgeYears;
	private int countAgeDays;
	private TextView tvAgeYears;
	private TextView tvAgeDays;
	private TextView tvMoney;
	private TextView tvImmovables;
	private TextView tvTransport;
	private TextView tvEducation;
	private TextView tvEducationG;
	private TextView tvxHealth;
	private TextView tvxHungry;
	private ImageButton ibHealth;
	private ImageButton ibHunger;
	private ImageView scaleHealth;
	private ImageView scaleHunger;
	private ImageView portret;
	private ImageView portretBelow;	
	private ScaleAnimation animationHungry;
	private ScaleAnimation animationHealth;
	/**
	 * Bar animation factors are multiples of the view's own size: X grows from 0 to the stat
	 * value, and Y stays at 25.
	 */
	private int fromYscaleHungry;
	private int fromXscaleHungry;
	private int toXscaleHungry;
	private int toYscaleHungry;
	private int fromYscaleHealth;
	private int fromXscaleHealth;
	private int toXscaleHealth;
	private int toYscaleHealth;
	private int countDays;
	private int birthDay;
	private int countF;
	private int birthDayCheck;
	private AlertDialog.Builder builder2;
	private static long back_pressed;
	//********************** Звуки **************************
	private SoundPool sp;
	/**
	 * Sample chosen by random() when the view is built, played on each portrait tap.
	 */
	private int homelessIDSound;
	private int homelessSound;
	//*********************** разные **************************
	private boolean multTable = false;
	private boolean school = false;
	private boolean college = false;
	private boolean university = false;
	/**
	 * Transport flags, refreshed from storage by LoadPreferencesMoneyTransport.
	 */
	private boolean sneakerM = false;
	private boolean bicyclM = false;
	private boolean oldcarM = false;
	private boolean sportcarM = false;
	private boolean boxM = true;
	/**
	 * Housing flags, refreshed from storage by LoadPreferencesMoneyHouse.
	 */
	private boolean cellarM = false;
	private boolean roomM = false;
	private boolean appartM = false;
	private boolean mansionM = false;
	private boolean rentCellar = false;
	private boolean rentRoom = false;
	/**
	 * Mirrors the stored "Initial" flag. While it is false, building the view shows the first-run
	 * dialog.
	 */
	private boolean initial = false;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View v= inflater.inflate(R.layout.profile_main, null);
        scaleHealth = (ImageView) v.findViewById(R.id.scaleH);
        scaleHunger = (ImageView) v.findViewById(R.id.scaleF);
        portret = (ImageView) v.findViewById(R.id.portret);
        portretBelow = (ImageView) v.findViewById(R.id.portretbelow);
        ibHealth = (ImageButton) v.findViewById(R.id.rest);
        ibHunger = (ImageButton) v.findViewById(R.id.food);
		tvAgeYears = (TextView) v.findViewById(R.id.tvageG);
		tvAgeDays = (TextView) v.findViewById(R.id.tvageDaysG);
		tvMoney = (TextView) v.findViewById(R.id.tvmoneyG);
		tvTransport = (TextView) v.findViewById(R.id.tvtransportG);
		tvImmovables = (TextView) v.findViewById(R.id.tvimmovablesG);
		tvMoney = (TextView) v.findViewById(R.id.tvmoneyG);
		tvxHealth = (TextView) v.findViewById(R.id.tvxHealthMAction);
		tvxHungry = (TextView) v.findViewById(R.id.tvxHungerMAction);
		tvEducation = (TextView) v.findViewById(R.id.tvEducation);
		tvEducationG = (TextView) v.findViewById(R.id.tvEducationG);
        
		// Created per view because it needs the hosting activity. alertInitial builds its dialog
		// from it.
		builder2 = new AlertDialog.Builder(getActivity());
        
		ibHealth.setOnClickListener(this);
		ibHunger.setOnClickListener(this);
		portret.setOnClickListener(this);
        //******************** Звуки **********************
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        // SoundPool.load returns sample IDs at once, while decoding goes on in the background. The
        // IDs are kept for the play calls in onClick.
        sp.setOnLoadCompleteListener(this);
        // random() runs once per view creation, so the portrait plays the same sample until the
        // view is rebuilt.
        homelessIDSound = sp.load(getActivity(), random(), 1);
        homelessSound = sp.load(getActivity(), R.raw.homelesssound, 1);
        
        //********************** включаем анимацию (Растягивание) *********************
        startAnimationHealth(100, 0);
        // Both bars start at 100 here. LoadPreferences below redraws them from the stored values,
        // or keeps 100 on a new game.
        startAnimationHungry(100, 0);
        // LoadPreferences must run before any check of initial, because it is the only place that
        // field is read from storage.
        LoadPreferences();
        LoadPreferencesMoneyTransport();
		// The housing loader runs before the education loader. On first creation its portrait
		// choice therefore sees multTable and school still false.
		LoadPreferencesMoneyHouse();
		LoadPreferencesMoneyEducation();
		
			// The dialog appears on every view creation until its button has stored "Initial" as
			// true.
			if (initial == false) {
				alertInitial();
			}
        return  v;
	}
	@Override
	public void onClick(View v) {
		// Each case is matched by view ID, so only the three views registered above reach this
		// switch.
		switch (v.getId())
        {
		case R.id.food:
			  Intent intent = new Intent(getActivity(), AHungerActivity.class);
			  startActivity(intent);
			break;
		case R.id.rest:
			  Intent intent2 = new Intent(getActivity(), AHealthActivity.class);
			  startActivity(intent2);
			  // Plays at full left and right volume, priority 0, no loop, normal rate, alongside
			  // starting the health activity.
			  sp.play(homelessSound, 1, 1, 0, 0, 1);
			  break;
		case R.id.portret:			
			// Plays whichever sample random() picked when this view was built.
			sp.play(homelessIDSound, 1, 1, 0, 0, 1);
			break;
        }
	}
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		
	}
	// picks one of the two sounds at random
	private int random()
	{
		// nextInt(2) yields only 0 or 1, and each value has a branch, so one of the two raw sounds
		// is always returned.
		Random rnd = new Random();
		int randomNum=rnd.nextInt(2);
		int randomSound = 0;
		if (randomNum == 0)
		{
			randomSound = R.raw.homelesssound;
		}
		if (randomNum == 1)
		{
			randomSound = R.raw.fart;
		}		
		return randomSound;
	}
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Frees the pool tied to this view. onCreateView makes a new pool and reloads the samples
		// when the view is rebuilt.
		sp.release();
	}
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Rereads values that other screens may have stored while this one was hidden. The
		// education label is loaded only in onCreateView.
		LoadPreferences();
        LoadPreferencesMoneyTransport();
        LoadPreferencesMoneyHouse();
	}
	public void onBackPressed() 
	{

	}
	//********************** Методы *************************
		public void startAnimationHungry(int xscaleHungry, int rnd)
		{
			// Each call redraws the hunger bar: it labels the value, clamps it into 0..245, tints
			// the bar by band and animates its width from 0.
			fromYscaleHungry = 25;
			toYscaleHungry = 25;
			fromXscaleHungry = 0;		
			// The stored value plus an offset. For example, 100 plus 0 shows "100" and falls in
			// the 71..120 band.
			toXscaleHungry = xscaleHungry + rnd;
			tvxHungry.setText("" + toXscaleHungry);
			// The label is written before the clamp and then rewritten. A sum of 300 therefore
			// ends up showing 245, and a sum of -5 ends up showing 0.
			if (toXscaleHungry > 245)
			{
				toXscaleHungry = 245;
				tvxHungry.setText("" + toXscaleHungry);
			}
			// A value of 0 matches no band and keeps its previous colour.
			if (toXscaleHungry < 1)
	    	{
	    		toXscaleHungry = 0;
	    		tvxHungry.setText("" + toXscaleHungry);
	    	}
	    	else if (toXscaleHungry >= 1 & toXscaleHungry <= 70)
        	{              		 
        		scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom1to20));
        	}
        	else if (toXscaleHungry >= 71 & toXscaleHungry <= 120)
        	{
        		scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom21to120));
        	}
        	else if (toXscaleHungry >= 121 & toXscaleHungry <= 170)
        	{
        		scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom121to190));
        	}
        	else if (toXscaleHungry > 170 & toXscaleHungry <= 219)
        	{
        		scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom191to219));
        	}
        	else if (toXscaleHungry >= 220 & toXscaleHungry <= 245)
        	{
        		scaleHunger.setColorFilter(getResources().getColor(R.color.greenFrom220to245));
        	}
			// Pivot X is the left edge and pivot Y is the vertical centre, so the bar grows
			// rightward and stretches evenly up and down.
			animationHungry = new ScaleAnimation(fromXscaleHungry, toXscaleHungry, fromYscaleHungry, toYscaleHungry, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
			animationHungry.setDuration(50); // animation duration in milliseconds
			// Keeps the final scale after the 50 ms run, so the bar stays at its value rather than
			// snapping back.
			animationHungry.setFillAfter(true);
			scaleHunger.startAnimation(animationHungry); // "scaleHunger" is the ImageView whose scale we change
		}
		/**
		 * Same rules as startAnimationHungry, but with red colours.
		 */
		public void startAnimationHealth(int xscaleHealth, int rnd)
		{
			fromYscaleHealth = 25;
			toYscaleHealth = 25;
			fromXscaleHealth = 0;		
			// Example: 90 plus 40 gives 130, which falls in the 121..170 red band.
			toXscaleHealth = xscaleHealth + rnd;
			tvxHealth.setText("" + toXscaleHealth);
			if (toXscaleHealth > 245)
			{
				toXscaleHealth = 245;
				tvxHealth.setText("" + toXscaleHealth);
			}
			if (toXscaleHealth < 1)
	    	{
	    		toXscaleHealth = 0;
	    		tvxHealth.setText("" + toXscaleHealth);
	    	}
	    	else if (toXscaleHealth >= 1 & toXscaleHealth <= 70)
        	{              		 
        		scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom1to20));
        	}
        	else if (toXscaleHealth >= 71 & toXscaleHealth <= 120)
        	{
        		scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom21to120));
        	}
        	else if (toXscaleHealth >= 121 & toXscaleHealth <= 170)
        	{
        		scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom121to190));
        	}
        	else if (toXscaleHealth > 170 & toXscaleHealth <= 219)
        	{
        		scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom191to219));
        	}
        	else if (toXscaleHealth >= 220 & toXscaleHealth <= 245)
        	{
        		scaleHealth.setColorFilter(getResources().getColor(R.color.redFrom220to245));
        	}
			animationHealth = new ScaleAnimation(fromXscaleHealth, toXscaleHealth, fromYscaleHealth, toYscaleHealth, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
			animationHealth.setDuration(50); // animation duration in milliseconds
			animationHealth.setFillAfter(true);
			scaleHealth.startAnimation(animationHealth); // "scaleHealth" is the ImageView whose scale we change
		}	
	    private void SavePreferences(String key, int value) 
	    {
	    	// The class opens "mysettings" with this mode everywhere.
	    	settings = getActivity().getSharedPreferences("mysettings", Context.MODE_MULTI_PROCESS);
	    	SharedPreferences.Editor editor = settings.edit();
	    	editor.putInt(key, value);
	    	// commit writes synchronously, so a load that follows in the same flow sees the new
	    	// value.
	    	editor.commit();	
	    }
	    private void SavePreferencesBool(String key, boolean value)
		{
			// Only the first-run flag is stored here, apart from the main "mysettings" values.
			settings2 = getActivity().getSharedPreferences("mysettingsInitial", Context.MODE_MULTI_PROCESS);
	    	SharedPreferences.Editor editor = settings2.edit();
	    	editor.putBoolean(key, value);
	    	editor.commit();
		}
		protected void LoadPreferences()
		{
			settings = getActivity().getSharedPreferences("mysettings", Context.MODE_MULTI_PROCESS);
			settings2 = getActivity().getSharedPreferences("mysettingsInitial",Context.MODE_PRIVATE);
			// Missing keys read as 0, since 0000 is the int literal 0. A fresh install therefore
			// shows age 18 and day 0.
			int streamFromHealth = settings.getInt("Heal", 0000);
			int streamFromHunger = settings.getInt("Hung", 0000);
			money = settings.getInt("Money", 0000);
			countAgeYears = settings.getInt("Years", 0000);
			countAgeDays = settings.getInt("Days", 0000);
			countDays = settings.getInt("RealDay", 0000);
			birthDay = settings.getInt("BirthDay", 0000);
			birthDayCheck = settings.getInt("BirthDayCheck", 0000);
			initial = settings2.getBoolean("Initial", false);
			// Displayed age is 18 plus the stored years. This sum is also what the new-game check
			// tests.
			int addAge = countAgeYears+18;
			
			// Russian locales get plural-aware suffixes. Every other locale gets the fixed
			// suffixes below.
			String loc = getResources().getConfiguration().locale.getLanguage();
			String ageStr = "";
			String dayStr = "";
			if (loc.contains("ru"))
			{
				// Splitting on "" gives single characters, so the last element is the last digit
				// of the number.
				String arrayAge[] = ("" + addAge).split("");
				String arrayDays[] = ("" + countAgeDays).split("");
				// Russian plural forms depend on the last digit
				if (!(arrayAge[arrayAge.length - 1].contains("5")) & !(arrayAge[arrayAge.length - 1].contains("6")) 
						& !(arrayAge[arrayAge.length - 1].contains("7")) & !(arrayAge[arrayAge.length - 1].contains("8")) 
						& !(arrayAge[arrayAge.length - 1].contains("9")) & !(arrayAge[arrayAge.length - 1].contains("0")))
				{
					// Examples: 21 gives " год", 23 gives " года", and 25 or 30 take the else
					// branch, " лет".
					if (arrayAge[arrayAge.length - 1].contains("1"))
					{
						ageStr = " год";
					}
					else if ((arrayAge[arrayAge.length - 1].contains("2")) | (arrayAge[arrayAge.length - 1].contains("3")) 
							| (arrayAge[arrayAge.length - 1].contains("4")))
					{
						ageStr = " года";
					}
				}
				else
				{
					ageStr = " лет";
				}
				
				// Examples for days: 0 or 7 give " дней", 1 gives " день", and 22 gives " дня".
				if ((arrayDays[arrayDays.length - 1].contains("5")) | (arrayDays[arrayDays.length - 1].contains("6")) 
						| (arrayDays[arrayDays.length - 1].contains("7")) | (arrayDays[arrayDays.length - 1].contains("8")) 
						| (arrayDays[arrayDays.length - 1].contains("9")) | (arrayDays[arrayDays.length - 1].contains("0")))
				{
					dayStr = " дней";
				}
				if (arrayDays[arrayDays.length - 1].contains("1"))
				{
					dayStr = " день";
				}
				if ((arrayDays[arrayDays.length - 1].contains("2")) | (arrayDays[arrayDays.length - 1].contains("3")) 
						| (arrayDays[arrayDays.length - 1].contains("4")))
				{
					dayStr = " дня";
				}			
				// 11 to 14 take the plural whatever their last digit.
				if (countAgeDays % 100 >= 11 & countAgeDays % 100 <= 14) dayStr = " дней";
			}
			else 
			{
				// Non-Russian locales get these CJK suffixes for years and days.
				ageStr = "年";
				dayStr = "天";
			}
			tvAgeYears.setText(addAge + ageStr);
			tvAgeDays.setText(countAgeDays + dayStr);
			
			// Age 18 with zero days is treated as a new game. Both bars are filled, and Heal, Hung
			// and Money are written back as 100, 100 and 5, and the money label shows that 5.
			if (addAge == 18 & countAgeDays == 0)
			{
				startAnimationHealth(100, 0);
				startAnimationHungry(100, 0);
				SavePreferences("Heal", 100);
				SavePreferences("Hung", 100);
				SavePreferences("Money", money = 5);
				tvMoney.setText("$" + money);
			}
			else
			{
				String s = "$" + money;
				// Only this branch adds thousands spacing. The new-game branch shows "$5"
				// directly.
				String tvResult = transform(s);				
				tvMoney.setText(tvResult);
				startAnimationHealth(streamFromHealth, 0);
	        	startAnimationHungry(streamFromHunger, 0);
			}
		}
		private void LoadPreferencesMoneyTransport()
		{
			// Reads the same "mysettings" file through a local handle, leaving the settings field
			// untouched.
			SharedPreferences settingsBS = getActivity().getSharedPreferences("mysettings", Context.MODE_MULTI_PROCESS);
			sneakerM = settingsBS.getBoolean("sneaker", false);
			bicyclM = settingsBS.getBoolean("bicycle", false);
			oldcarM = settingsBS.getBoolean("oldC", false);
			sportcarM = settingsBS.getBoolean("sportC", false);
			// Branches are checked in order and the first match wins. Combinations not listed,
			// such as bicycle without sneakers, leave the previous text in place. Old car together
			// with bicycle but no sport car shows the old car text.
			if (!sneakerM & !bicyclM & !oldcarM & !sportcarM)
			{
				tvTransport.setText(getResources().getString(R.string.barefoot));
			}
			else if (sneakerM & !bicyclM & !oldcarM & !sportcarM)
			{
				tvTransport.setText(getResources().getString(R.string.sneakers));
			}
			else if (sneakerM & bicyclM & !oldcarM & !sportcarM)
			{
				tvTransport.setText(getResources().getString(R.string.bicycle));
			}
			else if (sneakerM & oldcarM & !bicyclM & !sportcarM)
			{
				tvTransport.setText(getResources().getString(R.string.old_car_profile));
			}
			else if (oldcarM & bicyclM & !sportcarM)
			{
				tvTransport.setText(getResources().getString(R.string.old_car_profile));
			}
			else if (sneakerM & bicyclM & oldcarM & sportcarM)
			{
				tvTransport.setText(getResources().getString(R.string.sport_car));
			}
		}
		private void LoadPreferencesMoneyHouse()
		{
			SharedPreferences settingsBS = getActivity().getSharedPreferences("mysettings", Context.MODE_MULTI_PROCESS);
			cellarM = settingsBS.getBoolean("地下室", false);
			roomM = settingsBS.getBoolean("room", false);
			appartM = settingsBS.getBoolean("apart", false);
			mansionM = settingsBS.getBoolean("mansion", false);
			rentCellar = settingsBS.getBoolean("rentCellar", false);
			rentRoom = settingsBS.getBoolean("rentRoom", false);
			// Rented and owned housing are checked in order, and the first match wins.
			// Combinations with no branch leave the label unchanged, for example both rents
			// without an apartment or mansion, or a mansion without an apartment.
			if (!rentRoom & !rentCellar &!appartM & !mansionM)
			{
				tvImmovables.setText(getResources().getString(R.string.box));
			}
			else if (rentCellar & !rentRoom & !appartM & !mansionM)
			{
				tvImmovables.setText(getResources().getString(R.string.cellar));
			}
			else if (!rentCellar & rentRoom & !appartM & !mansionM)
			{
				tvImmovables.setText(getResources().getString(R.string.room));
			}
			else if (appartM & !mansionM)
			{
				tvImmovables.setText(getResources().getString(R.string.appartment));
			}
			else if (appartM & mansionM)
			{
				tvImmovables.setText(getResources().getString(R.string.mansion));
			}
			// Uses the education flags as last loaded. multTable without school clears both
			// backgrounds, because resource 0 removes them. school without multTable matches no
			// branch and keeps the current images.
			if (!multTable & !school)
			{
				portret.setBackgroundResource(R.drawable.homeless5);
				portretBelow.setBackgroundResource(R.drawable.portret_selector);
			}
			else if (multTable & !school)
			{
				portret.setBackgroundResource(0);
				portretBelow.setBackgroundResource(0);
			}
			else if (multTable & school)
			{
				portret.setBackgroundResource(R.drawable.homeless5);
				portretBelow.setBackgroundResource(R.drawable.portret_selector);
			}
		}
		private void LoadPreferencesMoneyEducation()
		{
			SharedPreferences settingsBS = getActivity().getSharedPreferences("mysettings", Context.MODE_MULTI_PROCESS);
			multTable = settingsBS.getBoolean("multTable", false);
			school = settingsBS.getBoolean("school", false);
			college = settingsBS.getBoolean("college", false);
			university = settingsBS.getBoolean("university", false);
			// Every combination of the four flags reaches a branch. The result is the highest of
			// university, college, school and multTable that is set, or "none" when none is set.
			if (!multTable & !school &!college & !university)
			{
				tvEducationG.setText(getResources().getString(R.string.none));
			}
			else if (multTable & !school & !college & !university)
			{
				tvEducationG.setText(getResources().getString(R.string.multable));
			}
			else if (school & !college & !university)
			{
				tvEducationG.setText(getResources().getString(R.string.school));
			}
			else if (college & !university)
			{
				tvEducationG.setText(getResources().getString(R.string.college));
			}
			else if (university)
			{
				tvEducationG.setText(getResources().getString(R.string.university));
			}
			
		}
		private void alertInitial()
		{
			String msg = getResources().getString(R.string.initial);
			// The dialog cannot be dismissed by back or outside taps, so only the positive button
			// closes it.
			builder2.setMessage("" + msg)
			       .setCancelable(false)
			       .setPositiveButton("\u041e\u041a", new DialogInterface.OnClickListener() {
			           @Override
			           public void onClick(DialogInterface dialog, int id) {
			        	   // Only the stored flag changes here. The initial field stays false
			        	   // until LoadPreferences reads it again.
			        	   SavePreferencesBool("Initial", true);
			           }
			       });
			AlertDialog alert = builder2.create();
			alert.show();
		}
		// inserts spaces as thousands separators into the money string
		private String transform(String s)
		{
			// Breaks the string into one entry per character, "$" included. The list size is then
			// the digit count plus one.
			String[] array = s.split ("");
	        ArrayList<String> al = new ArrayList<String>();
	        for (int i = 0; i < array.length; i++) 
	        {
	        	al.add(array[i]);
	        }
	        // Size 5 is a four-digit amount, so "$1234" becomes "$1 234". Sizes 6 and 7 put the
	        // space before the last three digits in the same way.
	        if (al.size() == 5)
	        {
	        	al.add(2, " ");
	        }
	        else if (al.size() == 6)
	        {
	        	al.add(3, " ");
	        }
	        else if (al.size() == 7)
	        {
	        	al.add(4, " ");
	        }
	        else if (al.size() == 8)
	        {
	        	// Size 8 takes two spaces. "$1234567" becomes "$1 234567" after the first insert,
	        	// which shifts later indexes, so the second insert at 6 gives "$1 234 567".
	        	al.add(2, " ");
	        	al.add(6, " ");
	        }
	        else if (al.size() == 9)
	        {
	        	al.add(3, " ");
	        	al.add(7, " ");
	        }
	        // Amounts under four digits, or over eight, skip every branch and are returned
	        // unchanged.
	        String[] st_array =  new String[al.size()];
	        String[] st_array1  = al.toArray(st_array);
	        StringBuilder builder = new StringBuilder();
	        for(String s1 : st_array1) {
	            builder.append(s1);
	        }
	        String result = builder.toString();
	        return result;
		}
}
