/*
 * Robolectric tests drive the home fragment of the launched main activity and check each section
 * against what the backend returns for the same query through Home.get, so most expected counts,
 * ids and titles come from the backend response rather than literals. One test walks the banner,
 * flash sale, guess-you-like, hot-show and topic sections, tapping items and reading the next
 * started Intent to check the target screen and its extras. The other checks the unread-notice
 * badge and that one pull-to-refresh reloads both the badge and the guess-you-like list.
 * Home.closeAll runs after each test.
 */
package com.sobot.chat.home;

import com.sobot.chat.NoFix;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzj.gallery.library.views.BannerViewPager;
import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.ProjectActivity;
import com.sobot.chat.activity.YcXqActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Job 2: the home sections, filled from the backend, their taps, and pull-to-refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoFix.class, instrumentedPackages = "com.amap.api.location")
public class SectionsTest {

    /**
     * Runs after every test, including failed ones, so each test starts from its own Home.launch.
     */
    @After
    public void close() {
        Home.closeAll();
    }

    @Test
    public void sectionsShowTheBackendsItemsAndOpenTheirDetails() {
        AppCompatActivity main = Home.launch();
        View home = Home.home(main).getView();

        // banner: one page per banner; a show opens its show detail, a spot its scenic detail
        BannerViewPager banner = home.findViewById(R.id.banner_3d);
        List<ImageView> pages = Home.find(banner, ImageView.class);
        // The banner must hold exactly as many ImageViews as the backend's banner array has
        // entries; any other ImageView inside the pager would break this count.
        assertEquals(Home.get("banner").getAsJsonArray().size(), pages.size());
        // Page 0 must be a show and page 1 a scenic spot, which ties the test to the order of the
        // backend's banner data. The show detail reads its id from xqId and the scenic detail from
        // aid.
        pages.get(0).performClick();
        Intent show = Home.next(main);
        assertEquals(YcXqActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("1001", show.getStringExtra("xqId"));
        pages.get(1).performClick();
        assertEquals("2001", Home.next(main).getStringExtra("aid"));

        // flash sale: one item, its countdown from the backend's time left, running
        JsonObject sale = Home.get("getFlashsale").getAsJsonArray().get(0).getAsJsonObject();
        // The backend's uptime is colon-separated with hours first. For example, "50:10:00" gives
        // hours 50, so the days field must read "02" (50 / 24 = 2, zero-padded by %02d).
        long hours = Long.parseLong(sale.get("uptime").getAsString().split(":")[0]);
        RecyclerView flash = home.findViewById(R.id.hot_scenic_recycler);
        assertEquals(1, flash.getAdapter().getItemCount());
        // The RecyclerView has children only after a layout pass, so getChildAt(0) below needs
        // this call first.
        Home.layOut(flash);
        View item = flash.getChildAt(0);
        TextView seconds = item.findViewById(R.id.seconds_tv);
        // The countdown fields are filled asynchronously, so the test waits for the days value
        // derived from hours before reading anything.
        Host.waitUntil(() -> text(item, R.id.tian).equals(String.format("%02d", hours / 24)));
        String first = seconds.getText().toString();
        // A change in the seconds text shows that the countdown keeps ticking rather than staying
        // fixed.
        Host.waitUntil(() -> !seconds.getText().toString().equals(first));
        assertEquals(sale.get("title").getAsString(), text(item, R.id.shopping_text));
        // The tap goes to the itemLayout inside the row, not to the row view itself.
        item.findViewById(R.id.itemLayout).performClick();
        Intent spot = Home.next(main);
        assertEquals(JQdetailsActivity.class.getName(), spot.getComponent().getClassName());
        // The scenic detail gets the id, title and price as string extras, each copied from the
        // same flash-sale entry.
        assertEquals(sale.get("id").getAsString(), spot.getStringExtra("aid"));
        assertEquals(sale.get("title").getAsString(), spot.getStringExtra("tv_title"));
        assertEquals(sale.get("shouyeprice").getAsString(), spot.getStringExtra("shouyeprice"));

        // guess-you-like opens the scenic detail of its item
        RecyclerView guess = home.findViewById(R.id.caiNiXiangQuRecycler);
        assertEquals(Home.get("guess_like").getAsJsonArray().size(), guess.getAdapter().getItemCount());
        // Tapping row 1 rather than 0 checks that the tapped position selects the id, not just the
        // first item.
        Home.tapRow(guess, 1);
        assertEquals(Home.get("guess_like").getAsJsonArray().get(1).getAsJsonObject().get("id").getAsString(),
                Home.next(main).getStringExtra("aid"));

        // hot shows: at most three of the backend's, each opening its show detail
        RecyclerView hot = home.findViewById(R.id.TeHuiRecycler);
        // Guards the cap. With three or fewer shows from the backend, the count of 3 below would
        // not test the limit.
        assertTrue(Home.get("getHot_Show").getAsJsonArray().size() > 3);
        assertEquals(3, Home.rows(hot).size());
        Home.tapRow(hot, 2);
        Intent hotShow = Home.next(main);
        assertEquals(YcXqActivity.class.getName(), hotShow.getComponent().getClassName());
        assertEquals(Home.get("getHot_Show").getAsJsonArray().get(2).getAsJsonObject().get("id").getAsString(),
                hotShow.getStringExtra("xqId"));

        // the topic entry carries the backend's topic name to ProjectActivity
        String topic = Home.get("Project").getAsJsonObject().get("name").getAsString();
        // The home label shows the backend's topic name, and the same string must travel as the
        // project extra.
        assertEquals(topic, text(home, R.id.text_jg));
        home.findViewById(R.id.wuYiZhuanTi).performClick();
        Intent project = Home.next(main);
        assertEquals(ProjectActivity.class.getName(), project.getComponent().getClassName());
        assertEquals(topic, project.getStringExtra("project"));
        // a link that carries no spot id stays in the page
        ProjectActivity page = Host.start(ProjectActivity.class, project);
        WebView web = page.findViewById(R.id.web_view);
        // Drops intents started while ProjectActivity came up, so the null check below sees only
        // starts caused by the URL.
        shadowOf(page).clearNextStartedActivities();
        // A false return means the WebView keeps loading the URL itself. A URL without a scenic
        // details id must not start another activity.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.ticketsite.example/"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void theMessageBadgeCountsUnreadNoticesAndPullToRefreshAsksAgain() {
        // A fresh user is expected to have exactly two unread notices, shown as one visible badge
        // reading "2".
        Home.freshUser();
        AppCompatActivity main = Home.launch();
        View home = Home.home(main).getView();
        View title = home.findViewById(R.id.title_bar);
        // The badge is filled asynchronously, so the test waits for it before reading its text.
        Host.waitUntil(() -> badges(title).size() == 1);
        assertEquals("2", badges(title).get(0));

        // the notices are read elsewhere; a pull on the home asks every section again
        String token = main.getSharedPreferences("inFor", 0).getString("token", "");
        // Calling read_status directly marks the notices read on the backend, outside the app, so
        // only a refresh can make the badge disappear.
        Home.get("read_status?token=" + token);
        RecyclerView guess = home.findViewById(R.id.caiNiXiangQuRecycler);
        // The old adapter is kept so that a new adapter instance after the drag proves the section
        // was reloaded.
        RecyclerView.Adapter<?> before = guess.getAdapter();
        // Drags the refresh layout by 400 to trigger pull-to-refresh.
        Home.drag(home.findViewById(R.id.smatLayout), 400);
        // Both conditions must hold in the same wait, proving that one pull refreshed both the
        // badge and the list.
        Host.waitUntil(() -> badges(title).isEmpty() && guess.getAdapter() != before);
        assertEquals(Home.get("guess_like").getAsJsonArray().size(), guess.getAdapter().getItemCount());
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if no
        // view with that id is under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The numbers of the badges shown under the view. */
    static List<String> badges(View root) {
        List<String> out = new ArrayList<>();
        // Counts only visible badges, so a hidden badge still holding an old number is ignored.
        // The list is empty when no badge is visible.
        for (QBadgeView badge : Home.find(root, QBadgeView.class)) {
            if (badge.getVisibility() == View.VISIBLE) {
                out.add(badge.getText().toString());
            }
        }
        return out;
    }
}
