/*
 * Checks the bank and the buy screens for houses, transport, weapons and learning, all driven
 * through the saved "mysettings" preferences. open sets the cash before the screen is built, so
 * its labels and row icons reflect that amount, and it clears the last dialog so checks see only
 * the new screen's dialogs. Rows are AdapterImage items whose icon shows their state: readyicon
 * when buyable now, nofinal when locked or unaffordable, yes when owned and renticon when rented.
 * A refused tap leaves money and flags unchanged, and a repeated purchase charges nothing.
 */
package afterclick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import home.game2.AdapterImage;
import home.game2.MyActivity;
import home.game2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The bank, the three shops and the three kinds of learning. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {

    private SharedPreferences prefs;

    @Before
    public void game() {
        // Robolectric gives each test fresh preferences, so every test writes what it needs.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE);
    }

    private <T extends Activity> T open(Class<T> screen, int money) {
        prefs.edit().putInt("Money", money).commit();
        ShadowAlertDialog.reset();
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static ListView rows(Activity screen) {
        // The shop screens use lvMainImage rather than the lvMainF list of the day-action screens.
        return screen.findViewById(R.id.lvMainImage);
    }

    private static AdapterImage row(Activity screen, int i) {
        return (AdapterImage) rows(screen).getAdapter().getItem(i);
    }

    private static void tap(Activity screen, int i) {
        rows(screen).performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The purchase dialog shows the message and its OK goes back to the main screen. */
    private static void assertBought(Activity screen, int message) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(message), shadowOf(dialog).getMessage().toString());
        // The purchase dialog's negative button is the one that returns to the main screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private void bank(BankActivity screen, String amount, int button) {
        EditText field = screen.findViewById(R.id.editText1);
        field.setText(amount);
        // Focus is placed on the field as a user's typing would leave it.
        shadowOf(screen).setCurrentFocus(field);
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bankTakesDepositsOfAtLeast100AndGivesThemBack() {
        BankActivity screen = open(BankActivity.class, 500);
        assertEquals(screen.getString(R.string.you_havenot_deposit), text(screen, R.id.tvBankVklad));
        // Each refusal is a toast and changes nothing: empty input, less than 100, and more than
        // the $500 in hand.
        bank(screen, "", R.id.btnPut);
        assertEquals(screen.getString(R.string.fill_fields), ShadowToast.getTextOfLatestToast());
        bank(screen, "50", R.id.btnPut);
        assertEquals(screen.getString(R.string.at_least_100_put), ShadowToast.getTextOfLatestToast());
        bank(screen, "600", R.id.btnPut);
        assertEquals(screen.getString(R.string.havennot_this_money), ShadowToast.getTextOfLatestToast());

        bank(screen, "200", R.id.btnPut);
        // A $200 deposit moves the cash from $500 to $300 and shows interest of 10%, which is $20
        // per month.
        assertEquals(300, prefs.getInt("Money", -1));
        assertEquals(200, prefs.getInt("Amount", -1));
        assertEquals("$300", text(screen, R.id.tvYourCashG));
        assertEquals("$200", text(screen, R.id.tvBankCashG));
        assertEquals(screen.getString(R.string.deposit) + "(10%): ", text(screen, R.id.tvBankVklad));
        assertEquals("$20" + screen.getString(R.string.deposit_month), text(screen, R.id.tvYourProcent));

        // Withdrawals are capped by the deposit: 300 is refused against 200, while 150 leaves 50
        // on deposit and $450 in hand.
        bank(screen, "300", R.id.btnTake);
        assertEquals(screen.getString(R.string.cannot_take_more_money), ShadowToast.getTextOfLatestToast());
        bank(screen, "150", R.id.btnTake);
        assertEquals(450, prefs.getInt("Money", -1));
        assertEquals(50, prefs.getInt("Amount", -1));
        assertEquals(screen.getString(R.string.bank_operations),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        screen = open(BankActivity.class, 90);
        // With only $90 in hand the deposit is refused with a different message from the under-100
        // check, and 50 stays on deposit.
        bank(screen, "100", R.id.btnPut);
        assertEquals(screen.getString(R.string.at_least_100_have), ShadowToast.getTextOfLatestToast());
        assertEquals(50, prefs.getInt("Amount", -1));
    }

    @Test
    public void houseRentsTheCellarAndSellsTheMansionOnlyAfterTheApartment() throws Exception {
        // RealDay 12 is the start of the cellar rent, whose next pay day becomes 12 + 30 = 42.
        prefs.edit().putInt("RealDay", 12).commit();
        Money_House_Activity screen = open(Money_House_Activity.class, 600);
        assertEquals(5, rows(screen).getAdapter().getCount());
        assertEquals(R.drawable.readyicon, row(screen, 1).getIconID());
        // At $600 the apartment, priced at $60 000 in its row text, is locked, and tapping it
        // opens no dialog.
        assertEquals(R.drawable.nofinal, row(screen, 3).getIconID());
        assertTrue(row(screen, 3).getCondition().endsWith("($60 000)"));
        tap(screen, 3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tap(screen, 1);
        assertTrue(prefs.getBoolean("rentCellar", false));
        assertEquals(42, prefs.getInt("PayDays", -1));
        // The cellar's first $70 is taken at once: 600 - 70 = 530.
        assertEquals(530, prefs.getInt("Money", -1));
        assertBought(screen, R.string.you_rent_cellar);
        tap(screen, 1);
        assertEquals(530, prefs.getInt("Money", -1));
        assertEquals(R.drawable.renticon, row(open(Money_House_Activity.class, 530), 1).getIconID());

        screen = open(Money_House_Activity.class, 200000);
        // The mansion is refused until the apartment is owned.
        tap(screen, 4);
        assertFalse(prefs.getBoolean("mansion", false));
        tap(screen, 3);
        assertBought(screen, R.string.you_buy_apart);
        tap(screen, 3);
        // The apartment costs 60 000 (200 000 to 140 000) and the mansion 100 000 (down to 40
        // 000).
        assertEquals(140000, prefs.getInt("Money", -1));
        tap(screen, 4);
        assertTrue(prefs.getBoolean("mansion", false));
        assertEquals(40000, prefs.getInt("Money", -1));
        assertEquals(R.drawable.yes, row(open(Money_House_Activity.class, 40000), 3).getIconID());
    }

    @Test
    public void transportIsBoughtInOrder() throws Exception {
        Money_Transport_Activity screen = open(Money_Transport_Activity.class, 600);
        assertEquals(R.drawable.readyicon, row(screen, 1).getIconID());
        // The bicycle stays locked until the sneakers are owned.
        assertEquals(R.drawable.nofinal, row(screen, 2).getIconID());
        tap(screen, 2);
        assertFalse(prefs.getBoolean("bicycle", false));

        screen = open(Money_Transport_Activity.class, 30);
        tap(screen, 1);
        assertTrue(prefs.getBoolean("sneaker", false));
        // Sneakers cost $25: 30 - 25 = 5.
        assertEquals(5, prefs.getInt("Money", -1));
        assertBought(screen, R.string.you_buy_sneakers);
        tap(screen, 1);
        assertEquals(5, prefs.getInt("Money", -1));
        assertEquals(R.drawable.yes, row(open(Money_Transport_Activity.class, 5), 1).getIconID());

        screen = open(Money_Transport_Activity.class, 10500);
        // Buying the bicycle and then the old car in order from 10 500 leaves 5 000; the second
        // tap on row 3 charges nothing more.
        tap(screen, 2);
        assertEquals(5, rows(screen).getAdapter().getCount());
        tap(screen, 3);
        tap(screen, 3);
        assertTrue(prefs.getBoolean("oldC", false));
        assertEquals(5000, prefs.getInt("Money", -1));
    }

    @Test
    public void weaponsAreBoughtInOrder() throws Exception {
        Money_Weapon_Activity screen = open(Money_Weapon_Activity.class, 320);
        assertEquals(R.drawable.readyicon, row(screen, 0).getIconID());
        // The gun is refused while no knife is owned.
        tap(screen, 1);
        assertFalse(prefs.getBoolean("gun", false));
        tap(screen, 0);
        assertTrue(prefs.getBoolean("knife", false));
        // The knife costs $15: 320 - 15 = 305.
        assertEquals(305, prefs.getInt("Money", -1));
        assertBought(screen, R.string.you_buy_knife);
        tap(screen, 0);
        assertEquals(305, prefs.getInt("Money", -1));

        screen = open(Money_Weapon_Activity.class, 305);
        assertEquals(R.drawable.yes, row(screen, 0).getIconID());
        assertEquals(R.drawable.readyicon, row(screen, 1).getIconID());
        // Owning the knife unlocks the gun row, while the row after it stays nofinal.
        assertEquals(R.drawable.nofinal, row(screen, 2).getIconID());
    }

    @Test
    public void educationNeedsTheLevelBeforeAndTheMoney() throws Exception {
        Skills_Educationl_Activity screen = open(Skills_Educationl_Activity.class, 50);
        assertEquals(R.drawable.nofinal, row(screen, 0).getIconID());
        // $50 is short of the multiplication table's price of $100.
        tap(screen, 0);
        assertFalse(prefs.getBoolean("multTable", false));

        screen = open(Skills_Educationl_Activity.class, 9000);
        // School is refused until the table is learned.
        tap(screen, 1);
        assertFalse(prefs.getBoolean("school", false));
        tap(screen, 0);
        assertTrue(prefs.getBoolean("multTable", false));
        assertEquals(8900, prefs.getInt("Money", -1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.you_learn_mult_table), shadowOf(dialog).getMessage().toString());
        // The money label on the same screen is refreshed after the purchase, with thousands
        // grouped by a space.
        assertEquals("$8 900", text(screen, R.id.tv_money_info));
        tap(screen, 0);
        assertEquals(8900, prefs.getInt("Money", -1));
        assertEquals(R.drawable.readyicon, row(open(Skills_Educationl_Activity.class, 8900), 1).getIconID());
    }

    @Test
    public void crimeSkillsFollowTheirChains() throws Exception {
        Skills_Crime_Activity screen = open(Skills_Crime_Activity.class, 600);
        tap(screen, 1);
        assertFalse(prefs.getBoolean("gang", false));
        // Refusing the gang skill names the missing one: the message ends with the newbie skill's
        // text.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .endsWith(screen.getString(R.string.obtain_newbie)));
        tap(screen, 0);
        assertTrue(prefs.getBoolean("newbie", false));
        // The newbie skill costs $100.
        assertEquals(500, prefs.getInt("Money", -1));
        assertBought(screen, R.string.you_obtain_newbie);
        tap(screen, 0);
        assertEquals(500, prefs.getInt("Money", -1));
        assertEquals(R.drawable.yes, row(open(Skills_Crime_Activity.class, 500), 0).getIconID());
    }

    @Test
    public void additionalSkillsNeedTheLawsFirst() throws Exception {
        Skills_Aditional_Activity screen = open(Skills_Aditional_Activity.class, 12000);
        tap(screen, 2);
        assertFalse(prefs.getBoolean("economy", false));
        tap(screen, 1);
        assertTrue(prefs.getBoolean("laws", false));
        // Laws cost 10 000, leaving 2 000.
        assertEquals(2000, prefs.getInt("Money", -1));
        assertBought(screen, R.string.you_obtain_law);
        tap(screen, 1);
        assertEquals(2000, prefs.getInt("Money", -1));

        screen = open(Skills_Aditional_Activity.class, 2000);
        assertEquals(R.drawable.yes, row(screen, 1).getIconID());
        // With laws owned, row 0 shows as buyable while economy stays locked at $2 000.
        assertEquals(R.drawable.readyicon, row(screen, 0).getIconID());
        assertEquals(R.drawable.nofinal, row(screen, 2).getIconID());
        assertEquals("$2 000", text(screen, R.id.tv_money_info));
    }
}
