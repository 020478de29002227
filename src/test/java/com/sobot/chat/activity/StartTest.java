/*
 * Launches from GgActivity, follows the splash to MainActivity, and checks that each bottom tab
 * shows exactly one of four tab fragments. A recreated MainActivity must come back on the home
 * fragment.
 */
package com.sobot.chat.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.sobot.chat.Host;
import com.sobot.chat.zhuFragment.HomePageFragment;
import com.sobot.chat.zhuFragment.MineFragment;
import com.sobot.chat.zhuFragment.OrderFragment;
import com.sobot.chat.zhuFragment.YCFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesMainActivityAndEachTabShowsItsFragmentAlone() {
        Activity splash = Host.start(GgActivity.class, null);
        // The splash finishes on its own; Host.follow returns the activity it started.
        Host.waitUntil(splash::isFinishing);
        Activity main = Host.follow(splash);
        assertTrue(main instanceof MainActivity);

        assertEquals(HomePageFragment.class, shown(main));
        Host.clickTab(main, "演出");
        assertEquals(YCFragment.class, shown(main));
        Host.clickTab(main, "景区");
        assertEquals(OrderFragment.class, shown(main));
        Host.clickTab(main, "我的");
        assertEquals(MineFragment.class, shown(main));
        Host.clickTab(main, "首页");
        assertEquals(HomePageFragment.class, shown(main));

        // recreate rebuilds the activity as on a configuration change, and the home tab must be
        // the visible one afterwards.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        again.recreate();
        assertEquals(HomePageFragment.class, shown(again.get()));
    }

    /** The one tab fragment of MainActivity that is not hidden. */
    static Class<?> shown(Activity main) {
        // Only these four types count; any other fragment in the manager is ignored.
        List<Class<?>> tabs = Arrays.<Class<?>>asList(HomePageFragment.class, YCFragment.class,
                OrderFragment.class, MineFragment.class);
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (tabs.contains(f.getClass()) && !f.isHidden()) {
                shown.add(f.getClass());
            }
        }
        // Exactly one tab fragment must be visible; none or several fail here before get(0).
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
