/*
 * Hosts four icon-only tabs, profile, job, money and skills. TabsAdapter pages their fragments
 * through a ViewPager and keeps it in step with a TabHost. The activity also asks for a second
 * back press before leaving.
 */
package home.game2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;
import android.widget.Toast;

import xt.qb.nei.xt.dialogs.DialogLauncher;

public class MyActivity extends FragmentActivity {

    private TabsAdapter mTabsAdapter;
    private ViewPager mViewPager;
    /**
     * Static so that setmTabHost can switch tabs without an activity reference; it holds whatever
     * TabHost the latest onCreate found.
     */
    private static TabHost mTabHost;
    private static long back_pressed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogLauncher.showDialog(this);

        setContentView(R.layout.main);

        mTabHost = (TabHost)findViewById(android.R.id.tabhost);
        // setup must run before any tabs are added to a TabHost that was found by id.
        mTabHost.setup();

        mViewPager = (ViewPager)findViewById(R.id.pager);

        mTabsAdapter = new TabsAdapter(this, mTabHost, mViewPager);

        mTabsAdapter.addTab(mTabHost.newTabSpec("")
                .setIndicator(null, getResources().getDrawable(R.drawable.profileicon)), ProfileFragment.class, null);

        mTabsAdapter.addTab(mTabHost.newTabSpec("")
                .setIndicator(null,getResources().getDrawable(R.drawable.workicon)), JobFragment2.class, null);

        mTabsAdapter.addTab(mTabHost.newTabSpec("")
                .setIndicator(null,getResources().getDrawable(R.drawable.moneyiconfinal)), MoneyFragmennt2.class, null);

        mTabsAdapter.addTab(mTabHost.newTabSpec("")
                .setIndicator(null,getResources().getDrawable(R.drawable.skillsicon2)), SkillsFragment.class, null);

    }

    public static void setmTabHost(int tabIndex) {
        mTabHost.setCurrentTab(tabIndex);
    }

    @Override
    public void onBackPressed() {
        // Exits only if the previous press was under 2000 ms ago. A press at 10000 followed by one
        // at 11500 gives 12000 > 11500, so the second press exits. Since back_pressed starts at 0,
        // the first press only shows the toast.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.press_for_exit),
                    Toast.LENGTH_SHORT).show();

        }

        back_pressed = System.currentTimeMillis();
    }

}
