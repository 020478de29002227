/*
 * Robolectric tests cover the topic screen reached from the home tile and the published screen
 * reached from the mine tab. The first checks the topic title against the backend's Project name,
 * that the page loads over https, and that a scenic details link inside the page opens the scenic
 * detail with the id taken from the URL. The second puts a flag in preferences, taps back to the
 * main activity, and checks the task-clearing flags, the cleared preferences, and that the new
 * main activity shows the home tab with its data loading.
 */
package com.sobot.chat.home;

import com.sobot.chat.NoFix;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.FaBuActivity;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.zhuFragment.HomePageFragment;
import com.sobot.chat.zhuFragment.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the topic page and its links; job 8: the "published" page back to a fresh MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoFix.class, instrumentedPackages = "com.amap.api.location")
public class TopicAndPublishedTest {

    /**
     * Runs after every test, including failed ones.
     */
    @After
    public void close() {
        Home.closeAll();
    }

    @Test
    public void theTopicPageIsTitledByItsNameAndItsLinksOpenTheScenicDetail() {
        AppCompatActivity main = Home.launch();
        Home.home(main).getView().findViewById(R.id.wuYiZhuanTi).performClick();
        Activity topic = Home.open(Home.next(main));
        String name = Home.get("Project").getAsJsonObject().get("name").getAsString();
        assertEquals(name, ((TextView) topic.findViewById(R.id.textTv)).getText().toString());
        WebView page = topic.findViewById(R.id.web_view);
        // Only the scheme is checked, so any https page passes.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://"));

        // The return value is ignored. What matters is the activity the client starts for a link
        // of the form details_<id>.html, here id 2004.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://m.ticketsite.example/scenic/details_2004.html");
        Intent detail = Home.next(topic);
        assertEquals(JQdetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2004", detail.getStringExtra("aid"));
    }

    @Test
    public void thePublishedPageGoesBackToAFreshMainActivity() {
        AppCompatActivity main = Home.launch();
        View mine = CityTest.tab(main, MineFragment.class);
        mine.findViewById(R.id.saveRelative).performClick();
        Intent toPublished = Home.next(main);
        assertEquals(FaBuActivity.class.getName(), toPublished.getComponent().getClassName());
        Activity published = Home.open(toPublished);
        // Writes a value into gg before the tap, so the isEmpty check below proves the tap emptied
        // the file. commit writes synchronously, so the value is present before the click.
        published.getSharedPreferences("gg", 0).edit().putString("ggType", "1").commit();

        published.findViewById(R.id.saveRelative).performClick();
        Intent toMain = Home.next(published);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // Masking leaves any other flags out of the comparison; both NEW_TASK and CLEAR_TASK must
        // be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                toMain.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(published.getSharedPreferences("gg", 0).getAll().isEmpty());
        AppCompatActivity fresh = Home.open(toMain);
        // The freshly opened main activity must land on the home tab.
        assertEquals(HomePageFragment.class, shownTab(fresh));
        // Waits until the home's flash-sale list has an adapter, showing that the new home loads
        // its data.
        Host.waitUntil(() -> ((android.support.v7.widget.RecyclerView) Home.home(fresh).getView()
                .findViewById(R.id.hot_scenic_recycler)).getAdapter() != null);
    }

    /**
     * Returns the class of the fragment that is not hidden, has a view, and sits directly in
     * fl_container. The inner assertion fails if two fragments qualify, and null is returned when
     * none does.
     */
    private static Class<?> shownTab(AppCompatActivity main) {
        Class<?> shown = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null && f.getView().getParent() == main.findViewById(R.id.fl_container)) {
                assertEquals(null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }
}
