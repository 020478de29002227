/*
 * Exercises the recommendation pager on the home tab. For each tab, the rows shown are compared
 * with titles fetched from the same backend endpoints, with head as the offset and tail as the
 * page size of six. One test pages the shows tab with a pull-up and taps rows into their detail
 * screens. A second checks that a city posted on the EventBus while a load-more is pending leaves
 * only that city's first page. A third checks a city with an empty tab and a tab whose one page is
 * its last. Screens opened through Home are closed after each test.
 */
package com.sobot.chat.home;

import com.sobot.chat.NoFix;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.fragment.PerformanceFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.sobot.chat.home.CityTest.column;
import static com.sobot.chat.home.CityTest.titles;
import static org.junit.Assert.assertEquals;

/** Job 5: the recommendation pager's four tabs, six at a time, load-more, taps, no data. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoFix.class, instrumentedPackages = "com.amap.api.location")
public class PagerTest {

    /**
     * Unregisters the pager's fragments from the EventBus, so a city posted in one test cannot
     * reach the fragments of an earlier one.
     */
    @After
    public void close() {
        Home.closeAll();
    }

    @Test
    public void eachTabListsSixThenMoreOnLoadMoreAndOpensTheDetail() {
        AppCompatActivity main = Home.launch();
        RecyclerView shows = main.findViewById(R.id.performance_recycler);
        // The first page is copied into a mutable list so the second page's titles can be appended
        // and the whole column compared in order.
        List<String> all = new ArrayList<>(titles("getHomeShow?head=0&tail=6", "shorttitle"));
        assertEquals(6, all.size());
        assertEquals(all, column(main, R.id.performance_recycler));

        Home.drag((View) shows.getParent(), -400);
        all.addAll(titles("getHomeShow?head=6&tail=6", "shorttitle"));
        Host.waitUntil(() -> shows.getAdapter().getItemCount() == all.size());
        assertEquals(all, column(main, R.id.performance_recycler));

        // Position 7 is 6 + 1, the second row of the second page, so its xqId is id index 1 of the
        // head=6 page.
        Home.tapRow(shows, 7);
        Intent show = Home.next(main);
        assertEquals(YcXqActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(titles("getHomeShow?head=6&tail=6", "id").get(1), show.getStringExtra("xqId"));

        assertEquals(titles("getHomeList?type=旅游景点&head=0&tail=6", "shorttitle"), column(main, R.id.travel_recycler));
        assertEquals(titles("getHomeList?type=民宿客栈&head=0&tail=6", "shorttitle"), column(main, R.id.hoster_recycler));
        assertEquals(titles("getHomeList?type=吃喝玩乐&head=0&tail=6", "shorttitle"), column(main, R.id.player_recycler));
        // In this tab a tap goes to JQdetailsActivity, and the first row passes its id as "aid".
        Home.tapRow(main.findViewById(R.id.player_recycler), 0);
        Intent spot = Home.next(main);
        assertEquals(JQdetailsActivity.class.getName(), spot.getComponent().getClassName());
        assertEquals(titles("getHomeList?type=吃喝玩乐&head=0&tail=6", "id").get(0), spot.getStringExtra("aid"));
    }

    @Test
    public void aCityPickedBeforeALoadMoreIsAnsweredListsThatCityAlone() {
        AppCompatActivity main = Home.launch();
        RecyclerView shows = main.findViewById(R.id.performance_recycler);
        Host.waitUntil(() -> column(main, R.id.performance_recycler).size() == 6);
        // The last PerformanceFragment found among the activity's fragments is kept. If none is
        // present, the onLoadMore call below throws.
        PerformanceFragment performance = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            performance = f instanceof PerformanceFragment ? (PerformanceFragment) f : performance;
        }
        // Starts a load-more directly, then posts the city string on the EventBus the way a city
        // pick does, before that load-more's answer has come in.
        performance.onLoadMore((RefreshLayout) shows.getParent());
        EventBus.getDefault().post("北京");
        List<String> beijing = titles("getHomeShow?city=北京&head=0&tail=6", "shorttitle");
        Host.waitUntil(() -> column(main, R.id.performance_recycler).equals(beijing));
        // After the list first equals 北京's page, another 500 ms lets the pending load-more answer
        // arrive. The list must still hold only those six-or-fewer rows.
        Host.idleFor(500);
        assertEquals(beijing, column(main, R.id.performance_recycler));
    }

    @Test
    public void aCityWithNothingInATabShowsNoDataAndAnExhaustedTabStopsAsking() {
        AppCompatActivity main = Home.launch();
        View home = Home.home(main).getView();
        CityTest.pickCity(main, home, "北京");
        RecyclerView hostels = main.findViewById(R.id.hoster_recycler);
        // The recycler sits two levels inside the tab's page, and the page holds the noDate view.
        View hostelPage = (View) hostels.getParent().getParent();
        // 北京 has no guesthouse: the tab says so
        Host.waitUntil(() -> hostelPage.findViewById(R.id.noDate).getVisibility() == View.VISIBLE);
        // An empty tab may never get an adapter, so a missing adapter counts as zero rows.
        assertEquals(0, hostels.getAdapter() == null ? 0 : hostels.getAdapter().getItemCount());

        // 北京 has four shows: one page; a load-more finds no more and the tab stops asking
        RecyclerView shows = main.findViewById(R.id.performance_recycler);
        List<String> beijing = titles("getHomeShow?city=北京&head=0&tail=6", "shorttitle");
        Host.waitUntil(() -> column(main, R.id.performance_recycler).equals(beijing));
        View showsPage = (View) shows.getParent().getParent();
        // The load-more finds nothing further. After 500 ms the rows are unchanged, and noDate
        // stays GONE because the tab does have rows.
        Home.drag((View) shows.getParent(), -400);
        Host.idleFor(500);
        assertEquals(beijing, column(main, R.id.performance_recycler));
        assertEquals(View.GONE, showsPage.findViewById(R.id.noDate).getVisibility());
    }
}
