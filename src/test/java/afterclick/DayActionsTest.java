/*
 * Drives the eating, resting, work and crime screens through Robolectric and checks the saved game
 * that results. Every test starts from the "mysettings" values written by newGame, opens a fully
 * built screen with open, taps list rows with tap, and then reads dialogs, toasts and preference
 * values. The main looper is idled after each click so that dialogs and toasts posted by the click
 * exist before the checks run. Several tests preload a state one day before a trigger (a birthday,
 * rent, a deposit, the lottery) so a single tap crosses it.
 */
package afterclick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import home.game2.MyActivity;
import home.game2.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Eating, resting, work and crime, and the rules of a game day they share. */
@RunWith(RobolectricTestRunner.class)
public class DayActionsTest {

    private SharedPreferences prefs;

    @Before
    public void newGame() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        // commit writes synchronously, so screens opened later read these starting values: full
        // bars of 100 and $5.
        prefs.edit().putInt("Heal", 100).putInt("Hung", 100).putInt("Money", 5).commit();
    }

    private <T extends Activity> T open(Class<T> screen) {
        // setup runs the whole create-to-resume sequence, so any dialog the screen shows on
        // opening is already up when this returns.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void tap(Activity screen, int row) {
        ListView list = screen.findViewById(R.id.lvMainF);
        // The row index doubles as the item id, and no row view is passed.
        list.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String redToastText() {
        LinearLayout view = (LinearLayout) ShadowToast.getLatestToast().getView();
        // The toast carries a custom LinearLayout; its second child holds the text.
        return ((TextView) view.getChildAt(1)).getText().toString();
    }

    private static void crimeIntroSeen() {
        // Kept in a separate preferences file, this flag makes CriminalActivity skip its intro
        // dialog, and it stays set for screens reopened later in the same test.
        RuntimeEnvironment.getApplication().getSharedPreferences("mysettingsInitial", Context.MODE_PRIVATE)
                .edit().putBoolean("InitialCrime", true).commit();
    }

    private static Class<?> nextStarted(Activity screen) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so repeated calls see each started
        // screen only once.
        return Class.forName(shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eatingTakesThePriceMovesTheBarsAndCountsADay() {
        AHungerActivity screen = open(AHungerActivity.class);
        assertEquals(5, ((ListView) screen.findViewById(R.id.lvMainF)).getAdapter().getCount());
        // Row 1 costs $4 and moves the bars by -3 and +20: $5 becomes $1, Heal 100 becomes 97,
        // Hung 100 becomes 120, and one day is counted.
        tap(screen, 1);
        assertEquals(1, prefs.getInt("Money", -1));
        assertEquals(97, prefs.getInt("Heal", -1));
        assertEquals(120, prefs.getInt("Hung", -1));
        assertEquals(1, prefs.getInt("Days", -1));
        assertEquals("120", ((TextView) screen.findViewById(R.id.tvxHunger)).getText().toString());

        // With $1 left the last row is refused by a toast, and neither the money nor the day count
        // changes.
        tap(screen, 4);
        assertEquals(screen.getString(R.string.not_enough_money), redToastText());
        assertEquals(1, prefs.getInt("Money", -1));
        assertEquals(1, prefs.getInt("Days", -1));
    }

    @Test
    public void restingTakesThePriceMovesTheBarsAndRefusesWithoutMoney() {
        AHealthActivity screen = open(AHealthActivity.class);
        assertEquals(5, ((ListView) screen.findViewById(R.id.lvMainF)).getAdapter().getCount());
        // Row 1 costs $3 ($5 to $2), adds 20 to Heal, takes 5 from Hung and advances RealDay to 1.
        tap(screen, 1);
        assertEquals(2, prefs.getInt("Money", -1));
        assertEquals(120, prefs.getInt("Heal", -1));
        assertEquals(95, prefs.getInt("Hung", -1));
        assertEquals(1, prefs.getInt("RealDay", -1));

        tap(screen, 2);
        assertEquals(screen.getString(R.string.not_enough_money), redToastText());
        assertEquals(2, prefs.getInt("Money", -1));
    }

    @Test
    public void workPaysAndAJobWithoutItsRequirementsSaysWhatIsMissing() {
        JobActivity screen = open(JobActivity.class);
        assertEquals(9, ((ListView) screen.findViewById(R.id.lvMainF)).getAdapter().getCount());
        // The first job pays $1 and costs 5 of each bar.
        tap(screen, 0);
        assertEquals(6, prefs.getInt("Money", -1));
        assertEquals(95, prefs.getInt("Heal", -1));
        assertEquals(95, prefs.getInt("Hung", -1));

        // Row 1 needs sneakers; its dialog joins the requirements prefix to the missing item, and
        // no pay is given.
        tap(screen, 1);
        assertEquals(screen.getString(R.string.requirements) + screen.getString(R.string.buy_sneakers),
                message(dialog()));
        assertEquals(6, prefs.getInt("Money", -1));
    }

    @Test
    public void crimeShowsItsIntroOnceAndPaysWithItsSkillsAndGoods() {
        CriminalActivity screen = open(CriminalActivity.class);
        assertEquals(6, ((ListView) screen.findViewById(R.id.lvMainF)).getAdapter().getCount());
        assertEquals(screen.getString(R.string.initial_crime), message(dialog()));
        // Confirming the intro is what stores its seen flag; the screen reopened below shows no
        // dialog.
        press(dialog(), AlertDialog.BUTTON_POSITIVE);

        // Without gear, row 0 lists the sneakers first among its requirements and leaves the money
        // at $5.
        tap(screen, 0);
        assertTrue(message(dialog()).startsWith(screen.getString(R.string.requirements)
                + screen.getString(R.string.buy_sneakers)));
        assertEquals(5, prefs.getInt("Money", -1));

        // With sneakers, pick and knife, row 0 succeeds: $5 becomes $45 and the bicycle flag is
        // also set.
        prefs.edit().putBoolean("sneaker", true).putBoolean("pick", true).putBoolean("knife", true).commit();
        // Clearing the latest dialog lets assertNull prove that the second opening shows no intro.
        ShadowAlertDialog.reset();
        screen = open(CriminalActivity.class);
        assertNull(dialog());
        tap(screen, 0);
        assertEquals(45, prefs.getInt("Money", -1));
        assertTrue(prefs.getBoolean("bicycle", false));
    }

    @Test
    public void aLowBarWarnsWithItsOwnAdvice() {
        // Hung 10 is low enough that opening the screen warns with the hunger advice; the intro
        // flag is set first so that the warning is the latest dialog.
        prefs.edit().putInt("Hung", 10).commit();
        crimeIntroSeen();
        CriminalActivity screen = open(CriminalActivity.class);
        assertEquals(screen.getString(R.string.eat_some_food), message(dialog()));
    }

    /** Steals bicycles with $5, from a fresh screen each time, until the police come. */
    private AlertDialog stealUntilThePoliceCome(int penalty) {
        crimeIntroSeen();
        // Penalty defaults to the starting value, so an attempt that leaves Penalty unwritten also
        // counts as no arrest; the loop ends on the first attempt that changes it.
        while (prefs.getInt("Penalty", penalty) == penalty) {
            // Only the last attempt's dialogs remain in the shown list, so the search below looks
            // only at the arrest.
            ShadowDialog.reset();
            prefs.edit().putInt("Money", 5).putInt("Heal", 100).putInt("Hung", 100).putInt("Days", 6)
                    .putInt("Penalty", penalty).putBoolean("sneaker", true).putBoolean("pick", true)
                    .putBoolean("knife", true).putBoolean("bicycle", true).commit();
            tap(open(CriminalActivity.class), 0);
        }
        // The police dialog is matched by its gotcha title rather than taken as the latest dialog.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (RuntimeEnvironment.getApplication().getString(R.string.gotcha)
                    .equals(shadowOf((AlertDialog) shown).getTitle().toString())) {
                return (AlertDialog) shown;
            }
        }
        throw new AssertionError("no police dialog");
    }

    @Test
    public void jailAddsOneHundredDaysForAFirstOffenceAndAYearForASecond() {
        AlertDialog police = stealUntilThePoliceCome(0);
        // A first offence (Penalty 0) names a 100-day term; OK adds it to Days 7 (the preset 6
        // plus the day the theft counted), giving 107, and takes all the money.
        assertTrue(message(police).endsWith(" 100天"));
        press(police, AlertDialog.BUTTON_POSITIVE);
        assertEquals(7 + 100, prefs.getInt("Days", -1));
        assertEquals(0, prefs.getInt("Money", -1));

        // With Penalty 1 the term is a year: Years goes from 0 to 1 and Days stays at 7.
        press(stealUntilThePoliceCome(1), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, prefs.getInt("Years", -1));
        assertEquals(7, prefs.getInt("Days", -1));
    }

    @Test
    public void aBirthdayAfterDay365AddsAYearMoneyAndFullBars() {
        prefs.edit().putInt("Days", 365).commit();
        JobActivity screen = open(JobActivity.class);
        // Working on day 365 rolls the count over: Days 0, Years 1, money $5 + $1 pay + $100 =
        // $106, and both bars set to 245.
        tap(screen, 0);
        assertEquals(1, prefs.getInt("Years", -1));
        assertEquals(0, prefs.getInt("Days", -1));
        assertEquals(5 + 1 + 100, prefs.getInt("Money", -1));
        assertEquals(245, prefs.getInt("Heal", -1));
        assertEquals(245, prefs.getInt("Hung", -1));
        assertEquals(screen.getString(R.string.happy_birthday), shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void theLotteryOnDay200RefusesAnEmptyOrOutOfRangeGuess() {
        prefs.edit().putInt("Days", 199).putInt("Money", 100).commit();
        JobActivity screen = open(JobActivity.class);
        // Day 199 plus this tap reaches day 200, where a lottery offer opens; accepting it takes
        // $10 from $101 ($100 plus the $1 pay), leaving $91.
        tap(screen, 0);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(91, prefs.getInt("Money", -1));

        AlertDialog guess = dialog();
        // An empty guess gives a toast and a fresh guess dialog, so the field can be filled again.
        press(guess, AlertDialog.BUTTON_POSITIVE);
        assertEquals(screen.getString(R.string.fill_fields), ShadowToast.getTextOfLatestToast());
        assertNotSame(guess, dialog());

        guess = dialog();
        ((EditText) shadowOf(guess).getView()).setText("3");
        press(guess, AlertDialog.BUTTON_POSITIVE);
        assertEquals(screen.getString(R.string.write_in_limit), ShadowToast.getTextOfLatestToast());
        assertNotSame(guess, dialog());
        assertEquals(91, prefs.getInt("Money", -1));

        tap(screen, 1);
        assertEquals(screen.getString(R.string.requirements) + screen.getString(R.string.buy_sneakers),
                message(dialog()));
        // The sneakers dialog must not carry the lottery dialog's guess field.
        assertNull(shadowOf(dialog()).getView());
    }

    @Test
    public void rentOnItsPayDayIsPaidOrPutsThePlayerOut() throws Exception {
        // FromRealDay 10 makes this tap land on day 11, equal to PayDays, so the cellar rent falls
        // due.
        prefs.edit().putInt("Money", 500).putBoolean("rentCellar", true).putInt("FromRealDay", 10)
                .putInt("PayDays", 11).commit();
        JobActivity screen = open(JobActivity.class);
        tap(screen, 0);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        // Paying gives $500 + $1 pay - $70 rent = $431, and the next pay day moves 30 days on,
        // from 11 to 41.
        assertEquals(501 - 70, prefs.getInt("Money", -1));
        assertEquals(41, prefs.getInt("PayDays", -1));

        // FromRealDay 40 puts the tap on day 41, the new pay day, with no money to pay.
        prefs.edit().putInt("Money", 0).putInt("FromRealDay", 40).commit();
        screen = open(JobActivity.class);
        tap(screen, 0);
        assertTrue(message(dialog()).startsWith(screen.getString(R.string.you_have_not_money_pay_for_the1)));
        // Confirming the unpaid notice ends the lease and returns to the main screen.
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, prefs.getInt("Money", -1));
        assertFalse(prefs.getBoolean("rentCellar", true));
        assertEquals(MyActivity.class, nextStarted(screen));

        // Before the charge, $72 covers the $70 rent; the notice shows because row 1's price is
        // taken first, leaving $68 after food or $69 after rest.
        for (Class<? extends Activity> paid : Arrays.asList(AHungerActivity.class, AHealthActivity.class)) {
            prefs.edit().putInt("Money", 72).putBoolean("rentCellar", true).putInt("FromRealDay", 10)
                    .putInt("PayDays", 11).commit();
            tap(open(paid), 1);
            assertTrue(message(dialog()).startsWith(screen.getString(R.string.you_have_not_money_pay_for_the1)));
        }
    }

    /** Taps the first row on the rent's pay day; the rent prompt and the other dialogs keep apart. */
    private void payDay(Class<? extends Activity> screen, int days, int bars) {
        // Resetting drops the dialogs of earlier calls, so the counts below cover this tap only.
        ShadowDialog.reset();
        prefs.edit().putInt("Money", 500).putInt("Days", days).putInt("Heal", bars).putInt("Hung", bars)
                .putBoolean("rentCellar", true).putInt("FromRealDay", 10).putInt("PayDays", 11)
                .putBoolean("sneaker", true).putBoolean("pick", true).putBoolean("knife", true)
                .putBoolean("bicycle", true).commit();
        tap(open(screen), 0);
        Context app = RuntimeEnvironment.getApplication();
        int rentPrompts = 0, others = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            AlertDialog alert = (AlertDialog) shown;
            // String.valueOf keeps a dialog without a title from throwing here.
            String title = String.valueOf(shadowOf(alert).getTitle());
            if (message(alert).startsWith(app.getString(R.string.continue_rent))) {
                rentPrompts++;
                assertFalse(title.equals(app.getString(R.string.happy_birthday)));
            } else if (title.equals(app.getString(R.string.happy_birthday)) || title.equals(app.getString(R.string.game_over))) {
                others++;
                assertEquals(View.GONE, alert.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
                assertEquals(View.GONE, alert.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
            }
        }
        // A single prompt means the rent is asked once per tap, and others > 0 means the birthday
        // or game over still appeared beside it.
        assertEquals(1, rentPrompts);
        assertTrue(others > 0);
    }

    @Test
    public void aBirthdayOrGameOverAfterTheRentPromptKeepsToItsOwnTitleAndButtons() {
        // One call is enough because the flag lives in its own file and survives each reopening.
        crimeIntroSeen();
        for (Class<? extends Activity> screen : Arrays.asList(AHungerActivity.class, AHealthActivity.class,
                JobActivity.class, CriminalActivity.class)) {
            // Days 365 makes every screen's first row end in a birthday on the rent's pay day.
            payDay(screen, 365, 100);
        }
        // With no birthday near, bars of 3 make these two screens' first rows end the game
        // instead.
        payDay(AHealthActivity.class, 6, 3);
        payDay(CriminalActivity.class, 6, 3);
    }

    @Test
    public void aDepositEarnsTenPercentOnItsDueDay() {
        // The deposit falls due when RealDay reaches VkladDay; this tap moves RealDay from 10 to
        // 11.
        prefs.edit().putBoolean("Put", true).putInt("Amount", 1000).putInt("Vklad", 1000)
                .putInt("VkladDay", 11).putInt("RealDay", 10).commit();
        JobActivity screen = open(JobActivity.class);
        tap(screen, 0);
        // Interest is 10% of Vklad, so 1000 + 100 = 1100, and the next due day is 30 days on, at
        // 41; the bank line groups thousands with a space.
        assertEquals(1100, prefs.getInt("Amount", -1));
        assertEquals(41, prefs.getInt("VkladDay", -1));
        assertEquals("+ $100 " + screen.getString(R.string.bank_from), ShadowToast.getTextOfLatestToast());
        assertEquals("$1 100", ((TextView) screen.findViewById(R.id.tv_bank_count)).getText().toString());
    }

    @Test
    public void theGameEndsWhenABarRunsOutOrAgePassesSixty() throws Exception {
        prefs.edit().putInt("Heal", 3).commit();
        JobActivity screen = open(JobActivity.class);
        // The job's cost of 5 Heal takes 3 below zero, which ends the game.
        tap(screen, 0);
        assertEquals(screen.getString(R.string.game_over), shadowOf(dialog()).getTitle().toString());
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        // OK wipes the whole save and returns to the main screen for a new game.
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(MyActivity.class, nextStarted(screen));

        // Years 61 with full bars brings up the age dialog as soon as a screen opens.
        prefs.edit().putInt("Heal", 100).putInt("Hung", 100).putInt("Years", 61).commit();
        AHungerActivity old = open(AHungerActivity.class);
        assertEquals(old.getString(R.string.insult), message(dialog()));
    }

    @Test
    public void textsTheCodeJoinsToANumberOrAWordKeepTheSpaceAtThatEdge() {
        Context app = RuntimeEnvironment.getApplication();
        for (int before : new int[] {R.string.requirements, R.string.deposit, R.string.bank_just_closed,
                R.string.you_have_not_money_pay_for_the1, R.string.lose_win_numb, R.string.pay_fine}) {
            assertTrue(app.getString(before).endsWith(" "));
        }
        for (int after : new int[] {R.string.deposit_month, R.string.bank_just_closed_put_money, R.string.you_lost}) {
            assertTrue(app.getString(after).startsWith(" "));
        }
    }
}
