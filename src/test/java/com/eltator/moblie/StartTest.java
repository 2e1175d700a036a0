/*
 * Checks the launch path: the splash finishes and starts TabBarActivity, whose bottom strip shows
 * four labels. Clicking each tab leaves exactly one fragment visible, of the class expected for
 * that position. A first Back press only shows a toast and leaves the host running.
 */
package com.eltator.moblie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltator.moblie.ui.activity.StartPageActivity;
import com.eltator.moblie.ui.tab.activity.TabBarActivity;
import com.eltator.moblie.ui.tab.fragment.AutoShowFragment;
import com.eltator.moblie.ui.tab.fragment.CampFragment;
import com.eltator.moblie.ui.tab.fragment.MineFragment;
import com.eltator.moblie.ui.tab.fragment.RenCarFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: splash, then the tab host with its four tabs, each showing its fragment; Back asks again. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Both calls run before the test so it starts from a fresh backend and fresh singletons.
        AppRun.backend();
        AppRun.freshSingletons();
    }

    @Test
    public void splashGivesWayToTheTabHost() {
        StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // The wait needs both conditions: the splash finishing and an intent having been queued.
        AppRun.waitUntil(() -> splash.isFinishing()
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TabBarActivity.class.getName(), next.getComponent().getClassName());

        TabBarActivity host = Robolectric.buildActivity(TabBarActivity.class, next).setup().get();
        // Fragment "0" exists once the host has set up its first tab, so the strip can then be
        // read and clicked.
        AppRun.waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("0") != null);
        String texts = AppRun.visibleTexts(host.findViewById(R.id.pager_bottom_tab));
        assertEquals("租车\n营地\n车展\n我的\n", texts);

        Class<?>[] tabs = {RenCarFragment.class, CampFragment.class, AutoShowFragment.class, MineFragment.class};
        ViewGroup strip = host.findViewById(R.id.pager_bottom_tab);
        // The tabs are visited from last to first, so the first click moves away from the
        // initially shown tab 0 and the last click returns to it.
        for (int i = tabs.length - 1; i >= 0; i--) {
            strip.getChildAt(i).performClick();
            AppRun.waitUntil(() -> true);
            Fragment shown = null;
            // Assigning shown only while it is still null makes the assertion fail if a second
            // fragment is visible at the same time.
            for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    assertEquals(null, shown);
                    shown = fragment;
                }
            }
            assertNotNull(shown);
            assertEquals(tabs[i], shown.getClass());
            assertEquals(View.VISIBLE, shown.getView().getVisibility());
        }

        // onKeyDown is called directly with a single press, so a toast is expected rather than an
        // exit.
        host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!host.isFinishing());
    }
}
