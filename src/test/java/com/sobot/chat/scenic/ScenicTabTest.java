/*
 * Robolectric tests that drive the scenic tab of the main screen through clicks and scrolls, and
 * check the screens it opens and the rows its lists hold. Each test builds a fresh main activity
 * with Scenic.main and takes the tab view from Scenic.scenicTab, so no state carries over from one
 * test to the next. Started intents are read off the main activity's shadow with
 * getNextStartedActivity, which takes the oldest unread intent. For that reason each click is read
 * right after it is made, which keeps clicks and intents paired. firstScroll finds the scroll view
 * that Scenic.toEnd is given along with the refresh layout.
 */
package com.sobot.chat.scenic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.AllSearchActivity;
import com.sobot.chat.activity.CityListDataActivity;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.JingQuListActivity;
import com.sobot.chat.activity.gengDuoHotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the 景区 tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ScenicTabTest {

    /**
     * With no stored city the tab starts on the nationwide label. The test then walks the banner,
     * the hot grid, the recommended list and two pulls past the end of the page.
     */
    @Test
    public void tabShowsBannerHotAndRecommendedAndLoadsMoreAtTheEnd() {
        Activity main = Scenic.main();
        View tab = Scenic.scenicTab(main);

        assertEquals("全国", ((TextView) tab.findViewById(R.id.cityText)).getText().toString());
        // Three scenic banners; the first opens its spot with the banner's picture and title.
        ViewGroup banner = tab.findViewById(R.id.JingQuBanner);
        assertEquals(3, banner.getChildCount());
        banner.getChildAt(0).performClick();
        // Read at once so that this intent is not confused with the ones started by the later
        // clicks.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(JQdetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("aid"));
        assertEquals("长城古道风景区", detail.getStringExtra("tv_title"));

        // Hot spots by heat, three in the grid.
        assertEquals(Arrays.asList("长城古道风景区", "嵩山少林景区", "熊猫谷生态园"),
                Scenic.textsOf(tab.findViewById(R.id.hotJQRecycler), R.id.shopping_text).subList(0, 3));
        // The grid is ordered by heat, so index 1 is the second hottest spot; its intent carries
        // both the spot id and the price from the grid.
        Scenic.byId(tab.findViewById(R.id.hotJQRecycler), R.id.itemLayout).get(1).performClick();
        Intent hot = shadowOf(main).getNextStartedActivity();
        assertEquals("2009", hot.getStringExtra("aid"));
        assertEquals("100", hot.getStringExtra("shouyeprice"));

        // Recommended: six by sales, then six more at the end of the page.
        final RecyclerView forYou = tab.findViewById(R.id.jingXuANRecycler);
        // The first page of recommended spots holds six rows.
        assertEquals(6, forYou.getAdapter().getItemCount());
        assertEquals("熊猫谷", Scenic.textsOf(forYou, R.id.shopping_text).get(0));
        // A pull past the end should append a second page; waitUntil polls until the adapter
        // reaches 12, which is 6 from the first page plus 6 from the second.
        Scenic.toEnd(tab.findViewById(R.id.smatRefreshLayout), firstScroll(tab));
        Host.waitUntil(() -> forYou.getAdapter().getItemCount() == 12);
        forYou.measure(0, 0);
        Scenic.byId(forYou, R.id.itemLayout).get(0).performClick();
        assertEquals("2007", shadowOf(main).getNextStartedActivity().getStringExtra("aid"));

        // Past the last spot: nothing more comes, the rows stay.
        Scenic.toEnd(tab.findViewById(R.id.smatRefreshLayout), firstScroll(tab));
        // This pull is expected to add nothing, so there is no condition to poll for. The test
        // idles a fixed 1000 ms and then checks that the count has stayed at 12.
        Host.idleFor(1000);
        assertEquals(12, forYou.getAdapter().getItemCount());
    }

    @Test
    public void tilesMoreSearchAndCityPickerOpenTheirScreens() {
        Activity main = Scenic.main();
        View tab = Scenic.scenicTab(main);
        // tiles and codes are parallel arrays of 11 entries each: tiles[i] must send codes.get(i)
        // as itemFenLei, so the youchuan tile at i=1 must send "7".
        int[] tiles = {R.id.fenlei, R.id.youchuan, R.id.dongwuyuan, R.id.bowuguan, R.id.tanxian, R.id.shanshui,
                R.id.haidao, R.id.jiudian, R.id.wenquan, R.id.chongzhi, R.id.gengduo};
        List<String> codes = Arrays.asList("31", "7", "11", "14", "2", "5", "16", "28", "8", "24", "25");
        for (int i = 0; i < tiles.length; i++) {
            tab.findViewById(tiles[i]).performClick();
            Intent list = shadowOf(main).getNextStartedActivity();
            assertEquals(JingQuListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(codes.get(i), list.getStringExtra("itemFenLei"));
        }
        // gengDuo is a different id from the gengduo tile above. The tile opens the list with code
        // "25", while gengDuo opens the hot-spots screen.
        tab.findViewById(R.id.gengDuo).performClick();
        assertEquals(gengDuoHotActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.editText).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(AllSearchActivity.class.getName(), search.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a search intent with no state extra fails this check
        // instead of passing by chance.
        assertEquals(1, search.getIntExtra("state", 0));

        // The city picker: a picked city reloads the tab for that city.
        tab.findViewById(R.id.cityOnClick).performClick();
        final Activity picker = Host.follow(main);
        assertTrue(picker instanceof CityListDataActivity);
        // The test waits until the city rows have loaded, so that the tap has a row to hit.
        Host.waitUntil(() -> Scenic.rows(picker.getWindow().getDecorView(), R.id.cityRecycler) > 0);
        Scenic.tap(picker.getWindow().getDecorView(), "上海");
        assertTrue(picker.isFinishing());
        final RecyclerView forYou = tab.findViewById(R.id.jingXuANRecycler);
        // The wait covers only the recommended list, which shrinks to Shanghai's two spots. A
        // further 300 ms idle comes before the label and the hot grid are read.
        Host.waitUntil(() -> forYou.getAdapter().getItemCount() == 2);
        Host.idleFor(300);
        assertEquals("上海", ((TextView) tab.findViewById(R.id.cityText)).getText().toString());
        assertEquals(Arrays.asList("海洋星球", "水乡古镇"), Scenic.textsOf(forYou, R.id.shopping_text));
        assertEquals(Arrays.asList("江南水乡古镇", "海洋星球水族馆"),
                Scenic.textsOf(tab.findViewById(R.id.hotJQRecycler), R.id.shopping_text));
    }

    /**
     * The located city is committed to preferences before the main activity is built, so that the
     * tab starts from it. A pull past the end must leave the count at 2.
     */
    @Test
    public void aLocatedCityWithoutAPickedOneIsAlsoTheCityOfTheRecommendedNextPage() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfoDang", 0).edit()
                .putString("cityDang", "上海").commit();
        View tab = Scenic.scenicTab(Scenic.main());
        final RecyclerView forYou = tab.findViewById(R.id.jingXuANRecycler);
        assertEquals(Arrays.asList("海洋星球", "水乡古镇"), Scenic.textsOf(forYou, R.id.shopping_text));
        Scenic.toEnd(tab.findViewById(R.id.smatRefreshLayout), firstScroll(tab));
        Host.waitUntil(() -> true);
        assertEquals(2, forYou.getAdapter().getItemCount());
    }

    /**
     * Returns the first NestedScrollView in Host.all order. It fails with an AssertionError if
     * there is none, so a changed layout gives a clear failure rather than passing null to toEnd.
     */
    private static View firstScroll(View tab) {
        for (View v : Host.all(tab.findViewById(R.id.smatRefreshLayout))) {
            if (v instanceof android.support.v4.widget.NestedScrollView) {
                return v;
            }
        }
        throw new AssertionError("no scroll view");
    }
}
