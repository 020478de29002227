/*
 * Drives JingQuListActivity and gengDuoHotActivity. list stores the city in TransferValue and
 * starts the list with a category in itemFenLei. Each step after that taps a strip item, the sort,
 * the popup, the city picker or the search box, then uses expect to wait until the adapter holds
 * the expected row count. Paging is driven by Scenic.toEnd, which scrolls and pulls up on the
 * refresh layout. City changes are fed back by receiveResult on the picker's intent, as the picker
 * would return them.
 */
package com.sobot.chat.scenic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.AllSearchActivity;
import com.sobot.chat.activity.CityListDataActivity;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.JingQuListActivity;
import com.sobot.chat.activity.JqYcActivity;
import com.sobot.chat.activity.gengDuoHotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the scenic list (JingQuListActivity) and the hot ranking (gengDuoHotActivity). */
@RunWith(RobolectricTestRunner.class)
public class ScenicListTest {

    private static Activity list(String city, String itemFenLei) {
        // The city is stored before the start so the first load uses it; the first test passes an
        // empty city.
        RuntimeEnvironment.getApplication().getSharedPreferences("TransferValue", 0).edit()
                .putString("dateCityValue", city).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JingQuListActivity.class);
        intent.putExtra("itemFenLei", itemFenLei);
        return Host.start(JingQuListActivity.class, intent);
    }

    private static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.ShowListRecycler);
    }

    /** Waits for the list's answers, then checks that it holds n rows. */
    private static void expect(final Activity a, final int n) {
        // The wait stops once n or more rows are in, and the assert then fails if more arrived
        // than expected, for example 12 when 6 were awaited.
        Host.waitUntil(() -> rows(a).getAdapter() != null && rows(a).getAdapter().getItemCount() >= n);
        assertEquals(n, rows(a).getAdapter().getItemCount());
    }

    /** Taps a category of the strip, brought into view first. */
    private static void strip(Activity a, int position, String title) {
        RecyclerView strip = a.findViewById(R.id.listRecycler);
        // Strip items that are off screen are not laid out, so Scenic.tap, which only finds shown
        // text, would miss them without this scroll and the idle that lets layout run.
        strip.scrollToPosition(position);
        Host.idleFor(100);
        Scenic.tap(strip, title);
    }

    private static String firstTitle(Activity a) {
        // After paging has scrolled to the end, scrolling back to 0 lays row 0 out again, so the
        // first titleHot text found belongs to it.
        rows(a).scrollToPosition(0);
        Host.idleFor(100);
        return Scenic.textsOf(rows(a), R.id.titleHot).get(0);
    }

    @Test
    public void categoriesSortPopupAndPagingFilterTheList() {
        final Activity a = list("", "7");
        expect(a, 1);
        assertEquals("西湖游船", firstTitle(a));

        // 全部 in the strip: twelve spots in pages of six, by heat.
        strip(a, 0, "全部");
        expect(a, 6);
        assertEquals("长城古道", firstTitle(a));
        // The pull-up loads the second page of six, growing the list from 6 to 12 rows.
        Scenic.toEnd(a.findViewById(R.id.smartRefreshLayout), rows(a));
        expect(a, 12);

        // Sorting by price starts again from the cheapest, one page.
        a.findViewById(R.id.jiageP).performClick();
        // Sorting restarts from page one, so the count drops back from 12 to 6.
        expect(a, 6);
        assertEquals("自然博物馆", firstTitle(a));

        // The popup grid of all categories: 温泉.
        a.findViewById(R.id.showAll).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Host.idleFor(100);
        // The popup grid holds all 30 categories, more than the strip shows at once.
        assertEquals(30, ((RecyclerView) popup.findViewById(R.id.recyclerPop)).getAdapter().getItemCount());
        Scenic.tap(popup, "温泉");
        expect(a, 1);
        assertEquals("白云山温泉", firstTitle(a));

        // A category with no spot shows no rows but the no-data view.
        strip(a, 2, "名胜古迹");
        expect(a, 1);
        strip(a, 17, "滑雪");
        // 滑雪 leaves the adapter in place with zero rows and shows noDate instead, so the wait is
        // on that view.
        Host.waitUntil(() -> a.findViewById(R.id.noDate).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(a).getAdapter().getItemCount());
    }

    @Test
    public void cityDistanceRowAndSearchBox() {
        // The stored latitude and longitude are the start point from which the list computes the
        // distance in each row's address.
        RuntimeEnvironment.getApplication().getSharedPreferences("CityJdWd", 0).edit()
                .putString("weiDuDq", "39.90").putString("jingDuDq", "116.40").commit();
        final Activity a = list("北京", "31");
        expect(a, 3);
        assertEquals("北京", ((TextView) a.findViewById(R.id.city)).getText().toString());
        // The distance from the stored position to the spot (40.36 N, 116.02 E).
        assertEquals("60.6km · 北京", Scenic.textsOf(rows(a), R.id.address).get(0));

        Scenic.byId(rows(a), R.id.JQDetails).get(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(JQdetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("aid"));
        // The row's list price travels as a string under tv_shouyeprice.
        assertEquals("45", detail.getStringExtra("tv_shouyeprice"));

        // Another city from the picker.
        a.findViewById(R.id.cityWh).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(CityListDataActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is opened with isCity 5 from this screen, while the hot ranking uses 9.
        assertEquals(5, pick.getIntExtra("isCity", 0));
        // receiveResult returns the picker's data extra as if the picker had finished, and the
        // list reloads for 上海 with two spots.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", "上海"));
        expect(a, 2);
        assertEquals("上海", ((TextView) a.findViewById(R.id.city)).getText().toString());
        assertEquals("水乡古镇", firstTitle(a));

        // The search box: a tap opens the search page, the search key the results.
        EditText box = a.findViewById(R.id.editeTextY);
        box.performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(AllSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(2, search.getIntExtra("state", 0));
        assertEquals("上海", search.getStringExtra("city"));
        // The padded text checks that the search trims: the results intent carries 古镇 without the
        // spaces.
        box.setText(" 古镇 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(a).getNextStartedActivity();
        assertEquals(JqYcActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("古镇", results.getStringExtra("content"));
        assertEquals(1, results.getIntExtra("i", 0));
    }

    @Test
    public void hotRankingPagesAndFollowsTheCity() {
        RuntimeEnvironment.getApplication().getSharedPreferences("TransferValue", 0).edit()
                .putString("dateCityValue", "全国").commit();
        final Activity a = Host.start(gengDuoHotActivity.class, null);
        final RecyclerView r = a.findViewById(R.id.forYouRecycler);
        Host.waitUntil(() -> r.getAdapter() != null);
        // With 全国 stored, the ranking's first page holds six rows.
        assertEquals(6, r.getAdapter().getItemCount());
        // The TOP labels count up from 1 in row order.
        assertEquals(Arrays.asList("TOP1", "TOP2"), Scenic.textsOf(r, R.id.top).subList(0, 2));
        assertEquals(Arrays.asList("长城古道", "嵩山少林"), Scenic.textsOf(r, R.id.titleHot).subList(0, 2));
        assertEquals("已售3200笔", Scenic.textsOf(r, R.id.xiaoShou).get(0));

        // The end of the page loads the next six.
        Scenic.toEnd(a.findViewById(R.id.smatRefreshLayout), a.findViewById(R.id.sc_view));
        // This page scrolls in sc_view, a scroll view around the list, so toEnd scrolls that view
        // and pulls on smatRefreshLayout; the second page takes the list to 12 rows.
        Host.waitUntil(() -> r.getAdapter().getItemCount() == 12);

        // Row 1 is the second-ranked spot, and its intent carries aid 2009 and the price 100 under
        // shouyeprice.
        Scenic.byId(r, R.id.item).get(1).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("2009", detail.getStringExtra("aid"));
        assertEquals("100", detail.getStringExtra("shouyeprice"));

        a.findViewById(R.id.cityOnClick).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(9, pick.getIntExtra("isCity", 0));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", "郑州"));
        // After the city change the list restarts with two rows for 郑州, and the extra idle gives
        // the city label time to update.
        Host.waitUntil(() -> r.getAdapter().getItemCount() == 2);
        Host.idleFor(300);
        assertEquals("郑州", ((TextView) a.findViewById(R.id.cityText)).getText().toString());
        assertTrue(Scenic.textsOf(r, R.id.titleHot).contains("黄河漂流"));
    }
}
