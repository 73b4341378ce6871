/*
 * Sells four education steps in a fixed order (multiplication table, school, college, university)
 * for in-game cash and shows them as an icon list. onCreate binds the views and attaches an
 * adapter over edSkills and the row-click handler. It then reads cash and bank balance from the
 * "mysettings" preferences, reads the owned flags, and adds the four rows with icons chosen from
 * those flags and the cash. A tap subtracts the cost when the earlier steps are owned and cash
 * suffices, saves both values and shows a dialog that leads to MyActivity. When cash is short it
 * shows a custom toast instead.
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
 * Implements View.OnClickListener only for the back button; list taps go through the anonymous
 * listener set in registorClickCallBack.
 */
public class Skills_Educationl_Activity extends MainBase implements View.OnClickListener {
	private TextView tvMoneyCount;				// Информация о наличности денег
	private TextView tvBankDispay;				// Информация о размере депозита в банке
	/**
	 * Mirrors the stored "Money" int: read in LoadPreferences, lowered on each purchase, then
	 * saved and read back in alert.
	 */
	private int money;							// Кол-во наличности денег	
	private int bankAmount;						// Сумма вложений в депозит в банке
	
	/**
	 * Rows backing the list adapter, added in the order table, school, college, university, so a
	 * row's position equals the switch case that buys it.
	 */
	private List<AdapterImage> edSkills = new ArrayList<AdapterImage>();
	
	// задаем изображения для ListView
	private int drawYes = R.drawable.yes;			// получен диплом - таблица, школа, колледж, универ
	private int drawReady = R.drawable.readyicon;	// готов взять - таблица, школа, колледж, универ
	private int drawNot = R.drawable.nofinal;		// нет ничего - таблица, школа, колледж, универ
	
	// настройка доступности опций для изучения
	private boolean multTable = false;
	private boolean school = false;
	private boolean college = false;
	private boolean university = false;
	/**
	 * The Ready flags are set only in checkReady and only choose a row's icon; purchases test the
	 * owned flags and money directly.
	 */
	private boolean multTableReady = false;
	private boolean schoolReady = false;
	private boolean collegeReady = false;
	private boolean universityReady = false;
	
	// стоимость обучения
	private int eMultTable = 100;							// табличка
	/**
	 * Costs are compared with money using >=, so holding exactly 8500 is enough for school.
	 */
	private int eSchool = 8500;								// школа
	private int eCollege = 20000;							// колледж
	private int eUniversity = 90000;						// универ
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_image_money);
        
		// *************************************
		btnBack = (Button) findViewById(R.id.buttonB);
		tvMoneyCount =(TextView) findViewById(R.id.tv_money_info);
		tvBankDispay = (TextView)findViewById(R.id.tvMyBankDisplay);
		// *************************************
        populateListView();									// Заполняем ListView
        registorClickCallBack();							// Логика списка
        builder = new AlertDialog.Builder(this);			// служба для алертов
        
        // функция для перехода на главный экран
        btnBack.setOnClickListener(this);
        
        // загружаем предпочтения для кол-во вложенных денег и депозита
        LoadPreferences();
        // отмечаем что уже изучно
        LoadPreferencesEdSkills();
    }

	private void registorClickCallBack() {
		// присваиваем имя лист листу
		ListView list = (ListView) findViewById(R.id.lvMainImage);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View viewClicked, int position, long id) {
				// Each case buys one step and requires every earlier step to be owned and this one
				// not yet owned.
				switch (position) {
				case 0:
					boolean noMult = !(multTable);
					boolean hasMoneyT = (money >= eMultTable);
					// Example: money 150 with no table gives money 50, which is saved before the
					// flag.
					if (hasMoneyT & noMult){
						money -= eMultTable;
						// The flags change both saved and in memory. The dialog cannot be
						// cancelled and its OK button opens MyActivity.
						SavePreferences("Money", money);
						SavePreferencesEdSkills("multTable", multTable = true);
						alert(getResources().getString(R.string.you_learn_mult_table));
					} else if (!(hasMoneyT) & (!(multTable))){
						toast();
					}
					break;
				case 1:
					boolean noSchool = !(school);
					boolean hasMoneyS = (money >= eSchool);
					// Example: money 9000 with the table owned buys school and leaves 500.
					if (hasMoneyS & noSchool & multTable){
						money -= eSchool;
						SavePreferences("Money", money);
						SavePreferencesEdSkills("school", school = true);
						alert(getResources().getString(R.string.you_graduate_school));
					} else if (!(hasMoneyS) & !(school) & (multTable)){
						toast();
					}
					break;
				case 2:
					boolean noCollege = !(college);
					boolean hasMoneyC = (money >= eCollege);
					if (hasMoneyC & noCollege & school & multTable){
						money -= eCollege;
						SavePreferences("Money", money);
						SavePreferencesEdSkills("college", college = true);
						alert(getResources().getString(R.string.you_graduate_college));
					} else if (!(hasMoneyC) & !(college) & school & (multTable)){
						toast();
					}
					break;
				case 3:
					boolean noUniversity = !(university);
					boolean hasMoneyU = (money >= eUniversity);
					// University needs all three earlier flags plus 90000 in cash.
					if (hasMoneyU & noUniversity & college & school & multTable){
						money -= eUniversity;
						SavePreferences("Money", money);
						SavePreferencesEdSkills("university", university = true);
						alert(getResources().getString(R.string.you_graduate_university));
					} else if (!(hasMoneyU) & !(university) & college & school & (multTable)){
						toast();
					}
					break;
				}
			};
		});
	}
	// метод для заполнения ListView
	private void populateListView(){
		// создаем адаптер
		ArrayAdapter<AdapterImage> adapter =
				new MyListAdapter();
		// заполняем листвью
		ListView list = (ListView) findViewById(R.id.lvMainImage);
		list.setAdapter(adapter);
	}
	
	/**
	 * commit writes synchronously; the keys used here must match those read in
	 * LoadPreferencesEdSkills.
	 */
	private void SavePreferencesEdSkills(String key, boolean value) {
		SharedPreferences settings = getSharedPreferences("mysettings",
				MODE_MULTI_PROCESS);
		SharedPreferences.Editor editorB = settings.edit();
		editorB.putBoolean(key, value);
		editorB.commit();
	}
	// возвращаем то что было сохранено(ресурс). соответственно выбранному элементу
	private void LoadPreferencesEdSkills(){
		// checkReady below compares costs with money, so LoadPreferences must run first, as
		// onCreate orders it; on first launch money defaults to 0.
		SharedPreferences settings = getSharedPreferences("mysettings",
				MODE_MULTI_PROCESS);
		// задаем какие изображения будут показаны
		multTable = settings.getBoolean("multTable", false);
		school = settings.getBoolean("school", false);
		college = settings.getBoolean("college", false);
		university = settings.getBoolean("university", false);
		
		checkReady();
		
		// проверка на доступность для получения пользователем => populateEd(image1,image2,image3,image4)
		// null, null, null, null
		boolean isntEdMult = !(multTable);
		boolean isntEdSch = !(school);
		boolean isntEdColl = !(college);
		boolean isntEdUniver = !(university);
		
		// Each branch matches one stage of progress and adds the four rows once, with the next
		// unowned step shown as ready when affordable. Example: table owned, money 9000 gives yes,
		// ready, not, not.
		if (isntEdMult & isntEdSch & isntEdColl & isntEdUniver & !(multTableReady)){
			populateEd(drawNot,drawNot,drawNot,drawNot);
		// ready, null, null, null
		} else if (isntEdMult & isntEdSch & isntEdColl & isntEdUniver & (multTableReady)){
			populateEd(drawReady,drawNot,drawNot,drawNot);
		// mult, null, null, null
		} else if (multTable & isntEdSch & isntEdColl & isntEdUniver & !(schoolReady)){
			populateEd(drawYes,drawNot,drawNot,drawNot);
		} else if (multTable & isntEdSch & isntEdColl & isntEdUniver & (schoolReady)){
			populateEd(drawYes,drawReady,drawNot,drawNot);
		} else if (multTable & school & isntEdColl & isntEdUniver & !(collegeReady)){
			populateEd(drawYes,drawYes,drawNot,drawNot);
		} else if (multTable & school & isntEdColl & isntEdUniver & (collegeReady)){
			populateEd(drawYes,drawYes,drawReady,drawNot);
		} else if (multTable & school & college & isntEdUniver & !(universityReady)){
			populateEd(drawYes,drawYes,drawYes,drawNot);
		} else if (multTable & school & college & isntEdUniver & (universityReady)){
			populateEd(drawYes,drawYes,drawYes,drawReady);
		} else if (multTable & school & college & university){
			populateEd(drawYes,drawYes,drawYes,drawYes);
		}
	}
	// заполнение массива результатами изучения
	private void populateEd(int multTableImage, int schoolImage,int collegeImage,int universityImage){
		// The table price skips transform; "$100" has four characters, which transform would
		// return unchanged anyway.
		edSkills.add(new AdapterImage(multTableImage, getResources().getString(R.string.multable)+"("+"$"+eMultTable+")"));
		edSkills.add(new AdapterImage(schoolImage,getResources().getString(R.string.study_school)+ "("+ transform("$"+eSchool) +")"));
		edSkills.add(new AdapterImage(collegeImage,getResources().getString(R.string.study_college)+ 
				"("+ transform("$"+eCollege) +")"));
		edSkills.add(new AdapterImage(universityImage,getResources().getString(R.string.study_university)+ "("+ transform("$"+eUniversity) +")"));
	}
	// проверяем возможна ли для этого пользователь возможность для изучения
	private void checkReady(){
		boolean isntlearningMultT = !(multTable);
		boolean hasMoneyMultT = (money >= eMultTable);
		boolean isntlearningSchool = !(school);
		boolean hasMoneySchool = (money >= eSchool);
		boolean isntlearningCollege = !(college);
		boolean hasMoneyCollege = (money >= eCollege);
		boolean isntlearningUniversity = !(university);
		boolean hasMoneyUniver = (money >= eUniversity);
		
		// The else-if chain sets at most one flag per call, for the first unowned step. Example:
		// table owned and money 25000 sets only schoolReady, never collegeReady.
		if (isntlearningMultT & hasMoneyMultT & !(multTableReady) & isntlearningSchool & isntlearningCollege & isntlearningUniversity){
			multTableReady = true;
		} else if ((multTable) & hasMoneySchool & !(schoolReady) & isntlearningSchool & isntlearningCollege & isntlearningUniversity){
			schoolReady = true;
		} else if ((multTable) & (school) & hasMoneyCollege & !(collegeReady) & isntlearningCollege & isntlearningUniversity){
			collegeReady = true;
		} else if ((multTable) & (school) & (college) & hasMoneyUniver & isntlearningUniversity){
			if (universityReady == false){
				universityReady = true;
			}
		}
	}
	// обработка нажатий на кнопки
	public void onClick(View v){
		// Only the back button is wired here, and it behaves like the system back key.
		switch (v.getId()) {
		case R.id.buttonB:
			onBackPressed();
			break;
		}
	}
	
    /**
     * Stores an int under the given key; this class uses it only for "Money".
     */
    public void SavePreferences(String key, int value) {
		SharedPreferences settings = getSharedPreferences("mysettings",
				MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}
    public void LoadPreferences() {
		SharedPreferences settings = getSharedPreferences("mysettings",
				MODE_MULTI_PROCESS);
		// Missing keys read as 0; the bank "Amount" is only shown here and never changed.
		money = settings.getInt("Money", 0);
		// преобразовываем число в удобный для чтения вид
		String s = "$"+money; 
		String tvResult = transform(s);
		// отображаем результат
		tvMoneyCount.setText(tvResult);
		
		bankAmount = settings.getInt("Amount", 0);
		tvBankDispay.setText(transform("$"+bankAmount));
	}
    // Вывод всплывающего окна когда недостает денег
	public void toast(){
	 	// Builds the toast's own view: a red row holding a warning icon followed by the text.
	 	LinearLayout lay = new LinearLayout(this);
	 	lay.setBackgroundResource(R.color.sysRed);
	 	TextView textView = new TextView(this);
	 	textView.setTextColor(Color.BLACK);
	 	textView.setTextSize(15);
	 	textView.setGravity(Gravity.CENTER_VERTICAL);
	 	textView.setText(getResources().getString(R.string.not_enough_money));
	 	ImageView image = new ImageView(this);
	 	image.setImageResource(R.drawable.warning);
	 	lay.addView(image);
	 	lay.addView(textView);
	 	Toast toast = new Toast(this);
	 	toast.setView(lay);
	 	// CENTER OR-ed with itself is just CENTER; the y offset of 50 moves the toast down from
	 	// the middle.
	 	toast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 50);
	 	toast.setDuration(Toast.LENGTH_SHORT);
	 	toast.show();
	}
	// Вывод окна об успешном обучении
	public void alert(String str){
		// Reading preferences again picks up the cash just saved, so the shown amount is current
		// before the dialog; it must follow the save.
		LoadPreferences();
	 	builder.setTitle(getResources().getString(R.string.well_done))
	 	        .setMessage("" + str)
	 	        .setIcon(R.drawable.univer_inverse)
	 	        .setCancelable(false)
	 	        .setNegativeButton("ОК",
	 	                new DialogInterface.OnClickListener() {
	 	                    public void onClick(DialogInterface dialog, int id) {
	 	                    	Intent homeIntent = new Intent(Skills_Educationl_Activity.this, MyActivity.class); //Переход на MyActivity
	 	        				startActivity(homeIntent); //запуск MyActivity	
	 	                    }
	 	                });
	 	AlertDialog alert = builder.create();
	 	alert.show();
	}
	// преобразовываем число с кол-вом нулей более 3
	// удобочитаемый вид:
	// 8 500
	private String transform(String s){
		// Every element is copied. The size cases below assume the list holds "$" followed by the
		// digits.
		String[] array = s.split("");
		// The pieces are moved into a list so that spaces can be inserted at fixed indexes.
		ArrayList<String> al = new ArrayList<String>();
		for (int i = 0; i < array.length; i++) {
			al.add(array[i]);
		}
		
		// Size is 1 plus the digit count. Example: "$8500" has size 5, and a space at index 2
		// gives "$8 500"; "$20000" gives "$20 000".
		if(al.size() == 5){
			al.add(2," ");
		} else if(al.size() == 6){
			al.add(3," ");
		} else if(al.size() == 7){
			al.add(4," ");
		} else if(al.size() == 8){
			// The second index already counts the first inserted space: "$1000000" becomes "$1 000
			// 000".
			al.add(2," ");
			al.add(6," ");
		} else if(al.size() == 9){
			// "$10000000" becomes "$10 000 000"; sizes up to 4 or above 9 come back unchanged.
			al.add(3," ");
			al.add(7," ");
		} 
		
		String[] st_array = new String[al.size()];
		String[] st_array1 = al.toArray(st_array);
		
		StringBuilder builder = new StringBuilder();
		for (String piece : st_array1) {
			// Append все строки в StringBuilder
			builder.append(piece);
		}
		// Преобразуем в строку
		return builder.toString();
	}
	// МОЙ АДАПТЕР (ListView)
	private class MyListAdapter extends ArrayAdapter<AdapterImage> {
		public MyListAdapter() {
			super(Skills_Educationl_Activity.this, 
					R.layout.item_view_addskills, 
					edSkills);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			//Make sure we have a view to work with (may have been given null)
			View itemView = convertView;
			// Reuses a recycled row view when the list passes one and inflates a new one
			// otherwise.
			if (itemView == null) {
				itemView = getLayoutInflater().inflate(R.layout.item_view, parent, false);
			}
			// Find the current item
			AdapterImage currentItem = edSkills.get(position);
			// отображаем картинку
			ImageView imageView = (ImageView)itemView.findViewById(R.id.imageView1);
			imageView.setImageResource(currentItem.getIconID());
			// отображаем текст
			TextView titleText = (TextView)itemView.findViewById(R.id.textView1);
			// Concatenation with "" turns the condition into the text shown.
			titleText.setText(""+currentItem.getCondition());
			return itemView;			
		}				
	}
}
