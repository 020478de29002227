/*
 * Tests the launcher splash screen GgActivity against the backend's start pictures. launch()
 * starts it and runs the main looper without moving its clock until the banner holds two pictures,
 * so the countdown has not ticked yet. Tests then advance time with Host.idleFor and check the
 * counter text, whether the screen finishes, and which activity it starts. next() reads the
 * splash's own queue of started activities, so a second start, from a countdown still running
 * after skip or a picture tap, shows up as a non-null second intent.
 */
package com.sobot.chat.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.GgActivity;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's splash: the backend's pictures, the countdown from their number, skip, a tap on a picture. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void picturesFromTheBackendCountDownTwoSecondsEachThenOpenTheTabs() {
        GgActivity splash = launch();
        TextView counter = splash.findViewById(R.id.tv_text);
        // Two pictures at two seconds each give four seconds. After each of the first three
        // seconds the counter shows 3s, 2s, then 1s and the screen stays; the fourth second
        // finishes it.
        for (String left : new String[]{"跳转 3s", "跳转 2s", "跳转 1s"}) {
            Host.idleFor(1000);
            assertEquals(left, counter.getText().toString());
            assertFalse(splash.isFinishing());
        }
        Host.idleFor(1000);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        // The countdown must start the tabs only once.
        assertNull(next(splash));
    }

    @Test
    public void skipLeavesAtOnceAndTheCountdownStartsNothingMore() {
        GgActivity splash = launch();
        splash.findViewById(R.id.realtive).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        // Ten more seconds after skipping must start nothing, so the countdown is known to be
        // stopped.
        Host.idleFor(10000);
        assertNull(next(splash));
    }

    @Test
    public void aTappedShowPictureOpensTheShowDetailAndNothingElse() {
        GgActivity splash = launch();
        ((XBanner) splash.findViewById(R.id.banner)).getChildAt(0).performClick();
        assertTrue(splash.isFinishing());
        // A tapped show picture stores type "1" under ggType in the "gg" preferences.
        assertEquals("1", splash.getSharedPreferences("gg", Context.MODE_PRIVATE).getString("ggType", ""));
        Activity detail = Host.follow(splash);
        assertTrue(detail instanceof YcXqActivity);
        Host.waitUntil(() -> Host.texts(detail.getWindow().getDecorView()).contains("星河乐队巡回演唱会"));
        Host.idleFor(10000);
        assertNull("the countdown must not open the tabs as well", next(splash));
    }

    @Test
    public void bothFormsOfTheAnswerOpenTheShowOrTheScenicSpotByTheType() {
        // Runs the same checks with the slides answered as an array, then as an object keyed by
        // entry. The finally block restores the array form even when an assert fails, so later
        // tests are unaffected.
        for (boolean keyed : new boolean[]{false, true}) {
            Host.backend().setSplashKeyed(keyed);
            try {
                GgActivity show = launch();
                ((XBanner) show.findViewById(R.id.banner)).getChildAt(0).performClick();
                // The first picture is the show (id 1001) and the second the scenic spot (aid
                // 2001), in both forms of the answer.
                Intent opened = next(show);
                assertEquals(YcXqActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals("1001", opened.getStringExtra("xqId"));

                GgActivity scenic = launch();
                ((XBanner) scenic.findViewById(R.id.banner)).getChildAt(1).performClick();
                opened = next(scenic);
                assertEquals(JQdetailsActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals("2001", opened.getStringExtra("aid"));
            } finally {
                Host.backend().setSplashKeyed(false);
            }
        }
    }

    /** Starts the launcher and waits, with the clock held, until the backend's pictures are shown. */
    static GgActivity launch() {
        GgActivity splash = Host.start(GgActivity.class, null);
        XBanner banner = splash.findViewById(R.id.banner);
        // Both backend pictures in the banner mark the data as loaded.
        settle(() -> banner.getChildCount() == 2);
        return splash;
    }

    /** Runs what is due on the main looper without moving its clock until the condition holds. */
    static void settle(BooleanSupplier condition) {
        // The deadline is ten seconds of wall time because the looper clock does not move here.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Runs only tasks already due. The 20 ms sleep gives background threads such as
            // network calls time to post their results before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Intent next(Activity activity) {
        // Each call takes and removes the next start, so a second call answers whether the
        // activity started anything more.
        return shadowOf(activity).getNextStartedActivity();
    }
}
