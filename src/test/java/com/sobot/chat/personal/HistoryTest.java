/*
 * Checks that the history screen lists the detail screens a user has opened, newest first, reopens
 * them from their rows and can be cleared. A show and a spot are favourited through the backend
 * only so that each can be opened from the favourites list. Their titles, read from the backend,
 * are what the history rows are matched against. Clearing is verified both on screen and in the
 * app's local SQLite store, read through SqlitedbOperatorData by the user's phone.
 */
package com.sobot.chat.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.sqlite.SqlitedbOperatorData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void theDetailScreensSeenAreListedNewestFirstAndOpenAgain() {
        Mine.freshUser();
        Activity main = Mine.mineTab();
        String token = Mine.token(main);
        // aid 1002 is a show and 2003 a spot. Each list then has one entry, hence get(0) below.
        Mine.get("getShouCang?aid=1002&token=" + token);
        Mine.get("getjqShouCang?aid=2003&token=" + token);
        String show = Mine.get("getShouCangrow?token=" + token + "&time=&state=").getAsJsonArray()
                .get(0).getAsJsonObject().get("shorttitle").getAsString();
        String spot = Mine.get("getShouCangrowjq?token=" + token + "&time=&state=").getAsJsonArray()
                .get(0).getAsJsonObject().get("shorttitle").getAsString();

        // seen: the show, then the spot, each opened from the favourites list
        Activity favourites = Mine.tap(main, R.id.shouCnagGuanZhu).get();
        RecyclerView fav = favourites.findViewById(R.id.kaiShouRecycler);
        Host.waitUntil(() -> Mine.rows(fav).size() == 1);
        Mine.row(fav, 0).findViewById(R.id.linearDetails).performClick();
        // Mine.next builds and sets up the detail screen, so it runs its lifecycle as a visited
        // screen would.
        assertTrue(Mine.next(favourites).get() instanceof YcXqActivity);
        favourites.findViewById(R.id.jQLinear).performClick();
        // The wait includes the spot's title because, until the spot reply arrives, the single row
        // may still be the show.
        Host.waitUntil(() -> Mine.rows(fav).size() == 1 && Mine.rows(fav).get(0).contains(spot));
        Mine.row(fav, 0).findViewById(R.id.linearDetails).performClick();
        assertTrue(Mine.next(favourites).get() instanceof JQdetailsActivity);

        Activity history = Mine.tap(main, R.id.history).get();
        RecyclerView rv = history.findViewById(R.id.recyclerHistory);
        List<List<String>> rows = Mine.rows(rv);
        assertEquals(rows.toString(), 2, rows.size());
        // The spot was opened last, so it is row 0, carrying the day label and its title.
        assertTrue(rows.toString(), rows.get(0).contains("今天") && rows.get(0).contains(spot));
        assertTrue(rows.toString(), rows.get(1).contains(show));

        // Tapping the card of the show row restarts the show's detail screen with the id and title
        // it was saved with.
        Mine.row(rv, 1).findViewById(R.id.cardView).performClick();
        Intent again = shadowOf(history).getNextStartedActivity();
        assertEquals(YcXqActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("1002", again.getStringExtra("xqId"));
        assertEquals(show, again.getStringExtra("tv_title"));
        // On the spot row the gouPiao view opens the spot's detail screen, with the id under
        // "aid".
        Mine.row(rv, 0).findViewById(R.id.gouPiao).performClick();
        again = shadowOf(history).getNextStartedActivity();
        assertEquals(JQdetailsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("2003", again.getStringExtra("aid"));

        history.findViewById(R.id.clear).performClick();
        Mine.confirm();
        assertEquals(View.VISIBLE, history.findViewById(R.id.noDate2).getVisibility());
        // The history lives in the local database keyed by phone, so an empty lookup for this
        // user's phone shows the clear reached storage.
        assertEquals(0, new SqlitedbOperatorData(history).findAllPhone(Mine.tel(history)).size());
        history.findViewById(R.id.clear).performClick();
        assertEquals("没有历史记录哦", ShadowToast.getTextOfLatestToast());
    }
}
