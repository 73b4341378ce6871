/*
 * Checks the main screen: its four tab pages, the first-run dialog, pressing back twice to exit,
 * the profile page built from the saved game, and the rows and icons that open each action screen.
 * Fragments are found by type among those the activity's fragment manager holds. Started screens
 * are read in order from the intents the activity fired.
 */
package home.game2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import afterclick.AHealthActivity;
import afterclick.AHungerActivity;
import afterclick.BankActivity;
import afterclick.CriminalActivity;
import afterclick.JobActivity;
import afterclick.Money_House_Activity;
import afterclick.Money_Transport_Activity;
import afterclick.Money_Weapon_Activity;
import afterclick.Skills_Aditional_Activity;
import afterclick.Skills_Crime_Activity;
import afterclick.Skills_Educationl_Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE);
    }

    private static MyActivity start() {
        return Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    private static <T extends Fragment> T fragment(MyActivity activity, Class<T> type) {
        // Returns the first attached fragment of the given type; if that page has not been created
        // yet, the test fails with the type's name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static Class<?> nextStarted(MyActivity activity) throws ClassNotFoundException {
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startShowsFourTabsAndTheInitialDialogUntilItsOk() {
        MyActivity activity = start();
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.initial), shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming stores Initial in the separate "mysettingsInitial" file, which the next start
        // reads to skip the dialog.
        assertTrue(activity.getSharedPreferences("mysettingsInitial", 0).getBoolean("Initial", false));

        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tabsAndPagesMoveTogether() {
        MyActivity activity = start();
        TabHost host = activity.findViewById(android.R.id.tabhost);
        ViewPager pager = activity.findViewById(R.id.pager);

        // Each side's listener moves the other one.
        host.setCurrentTab(2);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, host.getCurrentTab());
        // The static setmTabHost moves the pager as well, so tests can switch pages without
        // holding the activity.
        MyActivity.setmTabHost(3);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MyActivity activity = start();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_for_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press comes at once, well inside the two-second window.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newGameProfileShowsTheStartAndItsButtonsOpenFoodAndRest() throws Exception {
        MyActivity activity = start();
        ProfileFragment profile = fragment(activity, ProfileFragment.class);
        // A new game shows age 18 and day 0, $5, no transport, a box for a home and no education,
        // and start has written the full bars and the $5 to the save.
        assertEquals("18年", text(profile, R.id.tvageG));
        assertEquals("0天", text(profile, R.id.tvageDaysG));
        assertEquals("$5", text(profile, R.id.tvmoneyG));
        assertEquals(activity.getString(R.string.barefoot), text(profile, R.id.tvtransportG));
        assertEquals(activity.getString(R.string.box), text(profile, R.id.tvimmovablesG));
        assertEquals(activity.getString(R.string.none), text(profile, R.id.tvEducationG));
        assertEquals("100", text(profile, R.id.tvxHealthMAction));
        assertEquals("100", text(profile, R.id.tvxHungerMAction));
        assertEquals(100, prefs().getInt("Heal", 0));
        assertEquals(5, prefs().getInt("Money", 0));

        profile.getView().findViewById(R.id.food).performClick();
        assertEquals(AHungerActivity.class, nextStarted(activity));
        profile.getView().findViewById(R.id.rest).performClick();
        assertEquals(AHealthActivity.class, nextStarted(activity));
    }

    @Test
    public void profileFollowsTheSavedGameAndGroupsMoney() {
        prefs().edit().putInt("Years", 2).putInt("Days", 40).putInt("Money", 1234).putInt("Heal", 150)
                .putInt("Hung", 300).putBoolean("sneaker", true).putBoolean("rentRoom", true)
                .putBoolean("school", true).commit();
        MyActivity activity = start();
        ProfileFragment profile = fragment(activity, ProfileFragment.class);
        // The age shown is 18 plus Years (2 gives 20), money groups thousands with a space, and
        // Hung 300 is shown as 245.
        assertEquals("20年", text(profile, R.id.tvageG));
        assertEquals("40天", text(profile, R.id.tvageDaysG));
        assertEquals("$1 234", text(profile, R.id.tvmoneyG));
        assertEquals(activity.getString(R.string.sneakers), text(profile, R.id.tvtransportG));
        assertEquals(activity.getString(R.string.room), text(profile, R.id.tvimmovablesG));
        assertEquals(activity.getString(R.string.school), text(profile, R.id.tvEducationG));
        assertEquals("150", text(profile, R.id.tvxHealthMAction));
        assertEquals("245", text(profile, R.id.tvxHungerMAction));
    }

    /** Taps each row of the list on tab {@code tab} and checks the screen it starts. */
    private static void assertRowsOpen(MyActivity activity, int tab, Class<? extends Fragment> page,
                                       Class<?>... screens) throws Exception {
        MyActivity.setmTabHost(tab);
        // Idling lets the page just switched to create its fragment view before the list is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = fragment(activity, page).getView().findViewById(R.id.lvMainFragment);
        for (int i = 0; i < screens.length; i++) {
            // Each click starts one screen and nextStarted consumes its intent, so row i is
            // checked against its own intent only.
            rows.performItemClick(null, i, i);
            assertEquals(screens[i], nextStarted(activity));
        }
    }

    @Test
    public void jobMoneyAndSkillsTabsOpenTheirScreens() throws Exception {
        MyActivity activity = start();
        assertRowsOpen(activity, 1, JobFragment2.class, JobActivity.class, CriminalActivity.class, BankActivity.class);
        assertRowsOpen(activity, 2, MoneyFragmennt2.class,
                Money_House_Activity.class, Money_Transport_Activity.class, Money_Weapon_Activity.class);

        // The skills tab uses three icons rather than a list.
        MyActivity.setmTabHost(3);
        shadowOf(Looper.getMainLooper()).idle();
        SkillsFragment skills = fragment(activity, SkillsFragment.class);
        int[] icons = {R.id.universityicon, R.id.crimeicon, R.id.addskillsicon};
        Class<?>[] learning = {Skills_Educationl_Activity.class, Skills_Crime_Activity.class,
                Skills_Aditional_Activity.class};
        for (int i = 0; i < icons.length; i++) {
            skills.getView().findViewById(icons[i]).performClick();
            assertEquals(learning[i], nextStarted(activity));
        }
    }

    @Test
    public void antiqAdapterHelperBuildsItsTwoGroups() {
        AntiqAdapterHelper helper = new AntiqAdapterHelper(RuntimeEnvironment.getApplication());
        assertEquals(2, helper.getAdapter().getGroupCount());
        // Child text joins the group and child titles with a space; index 8 is the last of group
        // 1's nine children.
        assertEquals("General information Description", helper.getGroupChildText(0, 1));
        assertEquals(9, helper.adapter.getChildrenCount(1));
        assertEquals("Representatives Aristotle", helper.getGroupChildText(1, 8));
    }
}
