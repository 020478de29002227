/*
 * Robolectric tests of the tab that Host.clickTab opens by its label in MainActivity, with the
 * YCFragment view as the root for every lookup. The first test walks the tab's sections (the
 * banner, TeHuiRecycler, the featured jingXuANRecycler, the collections in heJiRecycler, and the
 * more and search links) and checks the target and extras of each started Intent. The second pages
 * the featured list, then picks a city in CityListDataActivity; the label, the featured list and
 * the collections then reload for that city, and the pick is stored under cityDang. The third
 * presets cityDang and checks that load-more keeps to that city.
 */
package com.sobot.chat.shows;

import com.sobot.chat.NoFix;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.AllSearchActivity;
import com.sobot.chat.activity.CityListDataActivity;
import com.sobot.chat.activity.GengDuoHeJiActivity;
import com.sobot.chat.activity.HeJiXqActivity;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.activity.YcListActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.zhuFragment.YCFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoFix.class)
public class ShowsTabTest {

    /**
     * The fragment is found by type among the activity's support fragments; Shows.fragmentView
     * throws an AssertionError if the tab did not add it.
     */
    private static View showsTab(Activity main) {
        Host.clickTab(main, "演出");
        return Shows.fragmentView(main, YCFragment.class);
    }

    @Test
    public void showsTabFillsItsSectionsAndOpensWhatTheyLinkTo() {
        Activity main = Host.start(MainActivity.class, null);
        View tab = showsTab(main);
        // Before any city is picked, the label reads 全国.
        assertEquals("全国", ((android.widget.TextView) tab.findViewById(R.id.cityText)).getText().toString());

        // The first text of each banner row is its title prefixed with its position, "1." for row
        // 0; the banner needs at least 4 items.
        RecyclerView banner = Shows.list(tab, R.id.recycler, 4);
        assertEquals("1.星河乐队巡回演唱会", Shows.rows(banner).get(0).get(0));
        // Id 0 taps the whole item, so row 1 of the banner opens show 1002.
        Shows.tapRow(banner, 1, 0);
        assertEquals("1002", Shows.started(main).getStringExtra("xqId"));

        RecyclerView mustSee = Shows.list(tab, R.id.TeHuiRecycler, 6);
        assertEquals("光影艺术展", Shows.rows(mustSee).get(0).get(0));
        // In TeHuiRecycler the tap goes on itemOnClick, not on the item root, and row 0 opens show
        // 1008.
        Shows.tapRow(mustSee, 0, R.id.itemOnClick);
        Intent detail = Shows.started(main);
        assertEquals(YcXqActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1008", detail.getStringExtra("xqId"));

        RecyclerView featured = Shows.list(tab, R.id.jingXuANRecycler, 6);
        // The featured rows are checked with contains, because each row holds several texts and
        // only the title is asserted.
        List<List<String>> rows = Shows.rows(featured);
        assertTrue(rows.get(0).contains("星河乐队巡回演唱会"));
        assertTrue(rows.get(1).contains("星河乐队演唱会上海站"));
        Shows.tapRow(featured, 1, R.id.linearDetails);
        detail = Shows.started(main);
        assertEquals("1005", detail.getStringExtra("xqId"));
        assertEquals("星河乐队演唱会上海站", detail.getStringExtra("tv_title"));

        RecyclerView collection = Shows.list(tab, R.id.heJiRecycler, 1);
        assertEquals("星河乐队巡演合辑", Shows.rows(collection).get(0).get(0));
        // A tap on beiJing opens HeJiXqActivity with the int extra juheid 1; with getIntExtra's
        // default of 0, a missing extra fails the check.
        Shows.tapRow(collection, 0, R.id.beiJing);
        Intent heJi = Shows.started(main);
        assertEquals(HeJiXqActivity.class.getName(), heJi.getComponent().getClassName());
        assertEquals(1, heJi.getIntExtra("juheid", 0));

        // gengduofen opens YcListActivity with allSo "0", the same extra ShowListTest starts that
        // list with.
        tab.findViewById(R.id.gengduofen).performClick();
        Intent more = Shows.started(main);
        assertEquals(YcListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("0", more.getStringExtra("allSo"));
        tab.findViewById(R.id.gengduoHeJi).performClick();
        assertEquals(GengDuoHeJiActivity.class.getName(), Shows.started(main).getComponent().getClassName());
        // editText is clicked, not typed into, and starts AllSearchActivity with state 1.
        tab.findViewById(R.id.editText).performClick();
        Intent search = Shows.started(main);
        assertEquals(AllSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("state", 0));
    }

    @Test
    public void featuredListLoadsMoreAndACityPickReloadsEverySection() {
        Activity main = Host.start(MainActivity.class, null);
        View tab = showsTab(main);
        // The featured list pages like the other lists: 6 items, then 10 after one pull up.
        RecyclerView featured = Shows.list(tab, R.id.jingXuANRecycler, 6);
        Shows.pull(tab.findViewById(R.id.smatRefreshLayout), true);
        Shows.list(tab, R.id.jingXuANRecycler, 10);
        assertEquals(10, featured.getAdapter().getItemCount());

        tab.findViewById(R.id.cityOnClick).performClick();
        // picker is the activity that the city click starts, checked here to be the city list.
        Activity picker = Host.follow(main);
        assertTrue(picker instanceof CityListDataActivity);
        RecyclerView cities = Shows.list(picker, R.id.cityRecycler, 2);
        // The last row containing 上海 wins; if none matches, shanghai stays -1 and tapRow fails
        // because no holder exists at -1.
        int shanghai = -1;
        List<List<String>> names = Shows.rows(cities);
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).contains("上海")) {
                shanghai = i;
            }
        }
        Shows.tapRow(cities, shanghai, 0);
        // After the pick, the label changes first, then the featured list reloads with that city's
        // 2 shows.
        Host.waitUntil(() -> ((android.widget.TextView) tab.findViewById(R.id.cityText)).getText().toString().equals("上海"));
        Host.waitUntil(() -> featured.getAdapter().getItemCount() == 2);
        List<List<String>> rows = Shows.rows(featured);
        assertTrue(rows.get(0).contains("星河乐队演唱会上海站"));
        assertTrue(rows.get(1).contains("新年序曲音乐会"));
        // The collections reload too: their first row becomes 江畔音乐季.
        Host.waitUntil(() -> Shows.rows(Shows.list(tab, R.id.heJiRecycler, 1)).get(0).contains("江畔音乐季"));
        // The pick is kept in userInfoDang under cityDang, the same key the third test presets.
        assertEquals("上海", main.getSharedPreferences("userInfoDang", 0).getString("cityDang", ""));
    }

    @Test
    public void aLocatedCityWithoutAPickedOneIsAlsoTheCityOfTheFeaturedListsNextPage() {
        // commit writes synchronously, so the city is stored before MainActivity starts and reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfoDang", 0).edit()
                .putString("cityDang", "上海").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("czg2wh", 0).edit()
                .putBoolean("islogined2wh", false).commit();
        Activity main = Host.start(MainActivity.class, null);
        View tab = showsTab(main);
        RecyclerView featured = Shows.list(tab, R.id.jingXuANRecycler, 2);
        // The city holds only 2 featured shows, so load-more asks for the same city and adds
        // nothing; shows from other cities would raise the count.
        Shows.pull(tab.findViewById(R.id.smatRefreshLayout), true);
        Host.waitUntil(() -> true);
        assertEquals(2, featured.getAdapter().getItemCount());
    }
}
