/*
 * Checks the sale-reminder and shortage screens from the mine tab: rows in backend order, detail
 * screens opened from rows, deletion by swipe, and clearing with a confirm dialog. Entries are
 * created by direct GETs with the signed-in token. reminders and shortages read the backend lists,
 * under "msg", that rows are matched against by shorttitle. A show row opens its detail screen
 * with "xqId" and a spot row with "aid". After each clear the screen is opened again to check that
 * it is empty.
 */
package com.sobot.chat.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sale reminders (KaiShouActivity) and shortage registrations (QueryQueHuoActivity). */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private static JsonArray reminders(String token) {
        return Mine.get("sale_list?token=" + token).getAsJsonObject().getAsJsonArray("msg");
    }

    private static JsonArray shortages(String token) {
        return Mine.get("shortage_registration?token=" + token).getAsJsonObject().getAsJsonArray("msg");
    }

    private static String title(JsonArray list, int i) {
        return list.get(i).getAsJsonObject().get("shorttitle").getAsString();
    }

    /**
     * Only the started intent is returned; the detail screen is not built, so the list screen
     * stays current.
     */
    private static Intent tapped(Activity screen, SwipeMenuRecyclerView list, int position) {
        Mine.row(list, position).findViewById(R.id.linearDetails).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void saleRemindersAreListedDeletedBySwipingAndCleared() {
        Mine.freshUser();
        Activity main = Mine.mineTab();
        String token = Mine.token(main);
        // aids 1009 and 1005 are both shows, registered in this order.
        Mine.get("sale_registration?aid=1009&phone=13912345678&word=&token=" + token);
        Mine.get("sale_registration?aid=1005&phone=13912345678&word=&token=" + token);
        JsonArray registered = reminders(token);
        // kaiShou on the mine tab opens the sale-reminder screen.
        Activity screen = Mine.tap(main, R.id.kaiShou).get();
        SwipeMenuRecyclerView list = screen.findViewById(R.id.kaiShouRecycler);
        Host.waitUntil(() -> Mine.rows(list).size() == 2);
        List<List<String>> rows = Mine.rows(list);
        assertTrue(rows.toString(), rows.get(0).contains(title(registered, 0)) && rows.get(1).contains(title(registered, 1)));

        // Row 1 is the 1005 show, passed to its detail screen as xqId.
        Intent detail = tapped(screen, list, 1);
        assertEquals(YcXqActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1005", detail.getStringExtra("xqId"));

        // a pull to refresh whose reload is not shown yet, then the swipe-delete
        Mine.swipeDelete(list, 0, () -> {
            ((SmartRefreshLayout) screen.findViewById(R.id.smartRefreshLayout)).autoRefresh();
            // Idling the main looper lets the refresh start before the tap.
            shadowOf(Looper.getMainLooper()).idle();
            Host.answersPosted();
        });
        Host.waitUntil(() -> Mine.rows(list).size() == 1);
        assertTrue(Mine.rows(list).get(0).contains(title(registered, 1)));
        // The backend list drops to one as well, so the swipe deleted on the backend and not only
        // on screen.
        assertEquals(1, reminders(token).size());

        // clearKaiShou asks for confirmation, and settle waits for the clear and the reload it
        // triggers.
        screen.findViewById(R.id.clearKaiShou).performClick();
        Mine.confirm();
        Mine.settle();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, reminders(token).size());
        // (the confirm also reloads at once; under the refresh stand-in that reply may come last
        // and still hold the old rows, so the list is looked at when the screen is opened again)
        Activity again = Mine.tap(main, R.id.kaiShou).get();
        Mine.settle();
        assertTrue(Mine.rows(again.findViewById(R.id.kaiShouRecycler)).isEmpty());
        // With nothing left, clear is refused with a toast and no dialog.
        again.findViewById(R.id.clearKaiShou).performClick();
        assertEquals("没有要清除的演出关注哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortageRegistrationsOfShowsAndSpotsAreListedDeletedBySwipingAndCleared() {
        Mine.freshUser();
        Activity main = Mine.mineTab();
        String token = Mine.token(main);
        // A show's shortage is registered with quantity, price id and source, and a spot's through
        // quehuojq, whose parameters are tel and num.
        Mine.get("quehuo?aid=1001&phone=13912345678&quehuo_num=2&word=&priceid=10010&token=" + token + "&source=Android");
        Mine.get("quehuojq?aid=2001&tel=13912345678&num=1&token=" + token);
        JsonArray registered = shortages(token);
        // queHuo opens the shortage screen, whose recycler is queHuoRecycler.
        Activity screen = Mine.tap(main, R.id.queHuo).get();
        SwipeMenuRecyclerView list = screen.findViewById(R.id.queHuoRecycler);
        Host.waitUntil(() -> Mine.rows(list).size() == 2);
        List<List<String>> rows = Mine.rows(list);
        assertTrue(rows.toString(), rows.get(0).contains(title(registered, 0)) && rows.get(1).contains(title(registered, 1)));

        // The list mixes both kinds: row 0 is the show and opens with xqId, row 1 is the spot and
        // opens with aid.
        Intent show = tapped(screen, list, 0);
        assertEquals(YcXqActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("1001", show.getStringExtra("xqId"));
        Intent spot = tapped(screen, list, 1);
        assertEquals(JQdetailsActivity.class.getName(), spot.getComponent().getClassName());
        assertEquals("2001", spot.getStringExtra("aid"));

        // Swiping row 0 deletes the show, leaving the spot, title(registered, 1), as the single
        // row.
        Mine.swipeDelete(list, 0);
        Host.waitUntil(() -> Mine.rows(list).size() == 1);
        assertTrue(Mine.rows(list).get(0).contains(title(registered, 1)));
        assertEquals(1, shortages(token).size());

        screen.findViewById(R.id.clearRv).performClick();
        Mine.confirm();
        Mine.settle();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shortages(token).size());
        // As with reminders, the empty list is checked on a newly opened screen, since the reload
        // that clearing triggers may answer last.
        Activity again = Mine.tap(main, R.id.queHuo).get();
        Mine.settle();
        assertTrue(Mine.rows(again.findViewById(R.id.queHuoRecycler)).isEmpty());
        again.findViewById(R.id.clearRv).performClick();
        assertEquals("没有要清除的演出关注哦", ShadowToast.getTextOfLatestToast());
    }
}
