/*
 * Robolectric tests of the show list screens: the list started with an allSo extra, the list
 * started from a category tile's int extra, and the category fragments inside YcShowListActivity.
 * Each test waits through Shows.list for a minimum item count, drives load-more and refresh with
 * Shows.pull, reads row texts through Shows.rows and checks the Intent a tapped row starts through
 * Shows.started. Counts such as 6 and then 10 are a first page and the list after one load-more,
 * and a second pull past the end must leave the list as it is.
 */
package com.sobot.chat.shows;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.YcListActivity;
import com.sobot.chat.activity.YcShowListActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.ycFragment.AllYanChuFragment;
import com.sobot.chat.ycFragment.WuDaoBaLeiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShowListTest {

    /** The show titles of the list's rows (the second text of each row, after the sale state). */
    private static List<String> titles(RecyclerView rv) {
        // Shows.rows lays the list out and keeps only rows that have a bound view holder, so this
        // list can be shorter than the adapter count; index 1 needs each row to have at least two
        // texts.
        List<String> out = new ArrayList<>();
        for (List<String> row : Shows.rows(rv)) {
            out.add(row.get(1));
        }
        return out;
    }

    @Test
    public void allShowsListPagesAndOpensAShow() {
        // allSo goes in as the String "0" because Shows.intent only uses the int overload for
        // Integer values; the first page must hold 6 shows.
        Activity list = Host.start(YcListActivity.class, Shows.intent("allSo", "0"));
        RecyclerView rv = Shows.list(list, R.id.ShowListRecycler, 6);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("星河乐队巡回演唱会", titles(rv).get(0));

        // The first pull up at the end of the content loads the next page, so the list then
        // reaches at least 10 items.
        Shows.pull(list.findViewById(R.id.smartRefreshLayout), true);
        Shows.list(list, R.id.ShowListRecycler, 10);
        // A second pull past the last page must leave the count at 10 and keep noDate GONE, so
        // running out of pages does not blank the list.
        Shows.pull(list.findViewById(R.id.smartRefreshLayout), true);
        Host.idleFor(500);
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.noDate).getVisibility());

        // Scroll back so position 0 has a view holder, because tapRow asserts that the holder
        // exists before it clicks.
        rv.scrollToPosition(0);
        Shows.tapRow(rv, 0, R.id.linearDetails);
        // started takes the intent off the queue, so each started activity can be read only once.
        Intent detail = Shows.started(list);
        assertEquals(YcXqActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("xqId"));
        assertEquals("星河乐队巡回演唱会", detail.getStringExtra("tv_title"));
    }

    @Test
    public void categoryFromTheHomeTileSortAndTimeFilterTheListAndAnEmptyAnswerShowsNoData() {
        // The category arrives as the int extra yancahnghui 19, and this category holds 2 shows.
        Intent tile = new Intent();
        tile.putExtra("yancahnghui", 19);
        Activity list = Host.start(YcListActivity.class, tile);
        RecyclerView rv = Shows.list(list, R.id.ShowListRecycler, 2);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("星河乐队巡回演唱会", titles(rv).get(0));

        // quanBuShiJian opens the includePaiXu panel; jin picks a range with no shows, so noDate
        // turns VISIBLE and jiageP shows that option's label.
        list.findViewById(R.id.quanBuShiJian).performClick();
        View time = list.findViewById(R.id.includePaiXu);
        time.findViewById(R.id.jin).performClick();
        Host.waitUntil(() -> list.findViewById(R.id.noDate).getVisibility() == View.VISIBLE);
        assertEquals("今天", Shows.text(list, R.id.jiageP));
        // Only the picked option's mark is visible: imageTrue for jin, with imageTrue0 hidden.
        assertEquals(View.VISIBLE, time.findViewById(R.id.imageTrue).getVisibility());
        assertEquals(View.GONE, time.findViewById(R.id.imageTrue0).getVisibility());

        // yue gives a range with 1 show, so noDate hides again and the mark moves to imageTrue3.
        time.findViewById(R.id.yue).performClick();
        Host.waitUntil(() -> list.findViewById(R.id.noDate).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, time.findViewById(R.id.imageTrue3).getVisibility());
        assertEquals(View.GONE, time.findViewById(R.id.imageTrue).getVisibility());
        Host.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("星河乐队巡回演唱会", titles(rv).get(0));

        // quanTime brings back both shows; tuiJianPX with zui in includeTime then re-sorts them,
        // so the other show comes first while the count stays at 2.
        time.findViewById(R.id.quanTime).performClick();
        Host.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        list.findViewById(R.id.tuiJianPX).performClick();
        list.findViewById(R.id.includeTime).findViewById(R.id.zui).performClick();
        Host.waitUntil(() -> titles(rv).size() == 2 && titles(rv).get(0).equals("星河乐队演唱会上海站"));
    }

    @Test
    public void categoryPagesRefreshWithoutRepeatsAndANewSortPagesAgainAfterTheEnd() {
        Activity tabs = Host.start(YcShowListActivity.class, null);
        View dance = Shows.fragmentView(tabs, WuDaoBaLeiFragment.class);
        // The WuDaoBaLeiFragment list holds a single show.
        RecyclerView danceList = Shows.list(dance, R.id.WudaoRecycler, 1);
        // A pull down refreshes; the count must still be 1 afterwards, so a refresh replaces the
        // list instead of appending to it.
        Shows.pull(dance.findViewById(R.id.smatRefreshLayout), false);
        Host.waitUntil(() -> true);
        assertEquals(1, danceList.getAdapter().getItemCount());

        View all = Shows.fragmentView(tabs, AllYanChuFragment.class);
        // The AllYanChuFragment list pages the same way as YcListActivity: 6 items, then 10 after
        // one load-more.
        RecyclerView allList = Shows.list(all, R.id.allYanChuRecycler, 6);
        View paging = all.findViewById(R.id.smatRefreshLayout);
        Shows.pull(paging, true);
        Shows.list(all, R.id.allYanChuRecycler, 10);
        // past the end: the error answer ends paging
        Shows.pull(paging, true);
        Host.waitUntil(() -> true);
        // Picking zui resets the list to its first page of 6, and paging, which the error answer
        // had ended, works again: the next pull reaches 10.
        tabs.findViewById(R.id.includeTime).findViewById(R.id.zui).performClick();
        Host.waitUntil(() -> allList.getAdapter().getItemCount() == 6);
        Shows.pull(paging, true);
        Shows.list(all, R.id.allYanChuRecycler, 10);
    }
}
