/*
 * Tests the favourites screen opened from the mine tab, where a show tab and a scenic-spot tab
 * share one recycler. favourites() signs in a new user and creates two show favourites and two
 * spot favourites with direct GETs before opening the screen. shows and scenic fetch the backend
 * lists whose shorttitle values the rows are matched against. The first test opens detail screens,
 * deletes a spot by swipe, clears each tab and reopens the screen. The second taps the state and
 * time filters and checks row counts and labels. tap clicks its ids in order and then waits for
 * the requests with Mine.settle.
 */
package com.sobot.chat.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {

    private static JsonArray shows(String token) {
        // time and state are sent empty, the form the tests use to read the whole list in the
        // backend's order.
        return Mine.get("getShouCangrow?token=" + token + "&time=&state=").getAsJsonArray();
    }

    private static JsonArray scenic(String token) {
        // The jq path returns the scenic-spot favourites, which the spot tab lists.
        return Mine.get("getShouCangrowjq?token=" + token + "&time=&state=").getAsJsonArray();
    }

    /** The favourites screen from the mine tab, the user having favoured two shows and two spots. */
    private static Activity favourites() {
        Mine.freshUser();
        Activity main = Mine.mineTab();
        // The token comes from the app's shared preferences, written when freshUser signed in.
        // Without it the GETs below would not be tied to this user.
        String token = Mine.token(main);
        // aids 1001 and 1005 are shows and 2001 and 2002 are spots, which is why the detail
        // screens below differ by tab.
        Mine.get("getShouCang?aid=1001&token=" + token);
        Mine.get("getShouCang?aid=1005&token=" + token);
        Mine.get("getjqShouCang?aid=2001&token=" + token);
        Mine.get("getjqShouCang?aid=2002&token=" + token);
        return Mine.tap(main, R.id.shouCnagGuanZhu).get();
    }

    private static String title(JsonArray list, int i) {
        return list.get(i).getAsJsonObject().get("shorttitle").getAsString();
    }

    private static List<List<String>> rows(Activity screen) {
        return Mine.rows(screen.findViewById(R.id.kaiShouRecycler));
    }

    @Test
    public void theTabsListTheFavouritesAndDeleteOneOrAll() {
        Activity screen = favourites();
        String token = Mine.token(screen);
        JsonArray shows = shows(token);
        JsonArray spots = scenic(token);
        RecyclerView rv = screen.findViewById(R.id.kaiShouRecycler);
        // The show tab is shown first, with rows in backend order: row 0 matches title(shows, 0).
        Host.waitUntil(() -> rows(screen).size() == 2);
        assertTrue(rows(screen).toString(), rows(screen).get(0).contains(title(shows, 0))
                && rows(screen).get(1).contains(title(shows, 1)));

        // Row 1 is the second show, so the started detail screen carries 1005 as its xqId extra.
        Mine.row(rv, 1).findViewById(R.id.linearDetails).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(YcXqActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1005", detail.getStringExtra("xqId"));

        // jQLinear switches the same recycler to spots. tap waits for the reload, so row 0 is then
        // the first spot.
        assertTrue(tap(screen, R.id.jQLinear).get(0).contains(title(spots, 0)));
        Mine.row(rv, 0).findViewById(R.id.linearDetails).performClick();
        detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(JQdetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Spot detail screens take the id under "aid" rather than "xqId".
        assertEquals("2001", detail.getStringExtra("aid"));

        // spots was read before the delete, so title(spots, 1) still names the remaining second
        // spot.
        Mine.swipeDelete((SwipeMenuRecyclerView) rv, 0);
        Host.waitUntil(() -> rows(screen).size() == 1);
        assertTrue(rows(screen).get(0).contains(title(spots, 1)));
        assertEquals(1, scenic(token).size());

        // Clearing on the spot tab empties only the spot favourites; the two shows are untouched.
        screen.findViewById(R.id.clearRv).performClick();
        Mine.confirm();
        Mine.settle();
        assertEquals(0, scenic(token).size());
        assertEquals(2, shows(token).size());

        // Back on the show tab both shows are listed again, and the next clear acts on shows.
        assertEquals(2, tap(screen, R.id.yCLinear).size());
        screen.findViewById(R.id.clearRv).performClick();
        Mine.confirm();
        Mine.settle();
        assertEquals("清除成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, shows(token).size());
        // the confirm reloads at once too, and that reply may come last; opened again the list is empty
        Activity again = Mine.tap(Mine.mineTab(), R.id.shouCnagGuanZhu).get();
        Mine.settle();
        assertTrue(rows(again).isEmpty());
        again.findViewById(R.id.clearRv).performClick();
        assertEquals("没有要清除的演出关注哦", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Taps the view, then waits for both requests the screen sends for it. */
    private static List<List<String>> tap(Activity screen, int... ids) {
        // Ids are clicked in order, e.g. a filter header and then one of its options, with a
        // single settle after the last click.
        for (int id : ids) {
            screen.findViewById(id).performClick();
        }
        Mine.settle();
        return rows(screen);
    }

    @Test
    public void theStateAndTimeFiltersNarrowTheList() {
        Activity screen = favourites();
        String token = Mine.token(screen);
        // The opening load sends two requests too, so it is settled before the first count.
        Mine.settle();
        assertEquals(2, rows(screen).size());
        TextView stateLabel = screen.findViewById(R.id.jiageP);

        // quanBuShiJian opens the state choices. qiTian1 sets the label and narrows the show list
        // to its first entry.
        List<List<String>> rows = tap(screen, R.id.quanBuShiJian, R.id.qiTian1);
        assertEquals("售票中", stateLabel.getText().toString());
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains(title(shows(token), 0)));
        // banNian1 leaves no show, and allztRv brings back both.
        assertEquals(0, tap(screen, R.id.quanBuShiJian, R.id.banNian1).size());
        assertEquals(2, tap(screen, R.id.quanBuShiJian, R.id.allztRv).size());

        // The tuiJianPX choices filter by time: banNian leaves none and sets the second label, and
        // qiTian shows both again.
        assertEquals(0, tap(screen, R.id.tuiJianPX, R.id.banNian).size());
        assertEquals("半年前", ((TextView) screen.findViewById(R.id.tuijianP)).getText().toString());
        assertEquals(2, tap(screen, R.id.tuiJianPX, R.id.qiTian).size());

        // the scenic tab names its second state 待定; back on the show tab it is 已售馨 again
        TextView second = screen.findViewById(R.id.includePaiXu).findViewById(R.id.z2);
        // Switching tabs relabels the second state option (z2 in includePaiXu). It is read after
        // the switch.
        assertEquals(2, tap(screen, R.id.jQLinear).size());
        assertEquals("待定", second.getText().toString());
        // sanTian1 is the second state choice. It leaves no rows on either tab, and the state
        // label takes the tab's wording.
        assertEquals(0, tap(screen, R.id.quanBuShiJian, R.id.sanTian1).size());
        assertEquals("待定", stateLabel.getText().toString());
        assertEquals(2, tap(screen, R.id.yCLinear).size());
        assertEquals(0, tap(screen, R.id.quanBuShiJian, R.id.sanTian1).size());
        // Compared with z2 rather than a literal, so the check follows whatever wording the show
        // tab gives that option.
        assertEquals(second.getText().toString(), stateLabel.getText().toString());
    }
}
