/*
 * Robolectric tests of the venue and collection screens: a venue detail started with aid and flag,
 * the venue list reached from it, the venue list started with no extras, the collections list and
 * one collection, and the portal that leads to the category tabs. Each screen is checked by the
 * minimum item counts it reaches through Shows.list, and by the target and extras of the Intent
 * that a tapped row or link starts.
 */
package com.sobot.chat.shows;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.CgXqActivity;
import com.sobot.chat.activity.ChangGuanListActivity;
import com.sobot.chat.activity.GengDuoHeJiActivity;
import com.sobot.chat.activity.HeJiXqActivity;
import com.sobot.chat.activity.YanChuMenPaioActivity;
import com.sobot.chat.activity.YcChangGuanActivity;
import com.sobot.chat.activity.YcShowListActivity;
import com.sobot.chat.activity.YcXqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VenueCollectionTest {

    @Test
    public void venueDetailListsItsShowsAndTheVenueListOpensAVenue() {
        // aid 3002 and flag "2" both go in as Strings; this venue lists 2 shows under the title
        // 北京体育馆.
        Activity venue = Host.start(CgXqActivity.class, Shows.intent("aid", "3002", "flag", "2"));
        RecyclerView shows = Shows.list(venue, R.id.recycler, 2);
        assertEquals("北京体育馆", Shows.text(venue, R.id.tvTitle));
        assertEquals(2, shows.getAdapter().getItemCount());
        // A tap on linearDetails of row 1 opens show 1007.
        Shows.tapRow(shows, 1, R.id.linearDetails);
        Intent show = Shows.started(venue);
        assertEquals(YcXqActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("1007", show.getStringExtra("xqId"));

        venue.findViewById(R.id.genduocg).performClick();
        Activity all = Host.follow(venue);
        assertTrue(all instanceof ChangGuanListActivity);
        // The venue list must hold at least 5 venues; its first venue opens another CgXqActivity,
        // which lists 2 shows.
        RecyclerView venues = Shows.list(all, R.id.allYanCGRecycler, 5);
        Shows.tapRow(venues, 0, R.id.itemClick);
        Activity first = Host.follow(all);
        assertTrue(first instanceof CgXqActivity);
        RecyclerView itsShows = Shows.list(first, R.id.recycler, 2);
        assertEquals(2, itsShows.getAdapter().getItemCount());

        // Started with a null intent, this venue list still loads 2 venues.
        Activity byCity = Host.start(YcChangGuanActivity.class, null);
        Host.idleFor(200);
        RecyclerView beijing = Shows.list(byCity, R.id.allYanCGRecycler, 2);
        assertEquals(2, beijing.getAdapter().getItemCount());
    }

    @Test
    public void collectionsListOpensOneWithItsShowsAndACityWithoutAnyShowsNoData() {
        Activity more = Host.start(GengDuoHeJiActivity.class, null);
        RecyclerView list = Shows.list(more, R.id.gengduoHeJiRv, 4);
        // The third collection's beiJing tap passes juheid 3, and those extras start
        // HeJiXqActivity.
        Shows.tapRow(list, 2, R.id.beiJing);
        Intent one = Shows.started(more);
        assertEquals(3, one.getIntExtra("juheid", 0));
        Activity heJi = Host.start(HeJiXqActivity.class, one);
        RecyclerView shows = Shows.list(heJi, R.id.rv_xq, 2);
        assertTrue(Shows.rows(shows).get(0).contains("新年序曲音乐会"));
        // Id 0 taps the whole row, so row 1 of the collection opens show 1005.
        Shows.tapRow(shows, 1, 0);
        assertEquals("1005", Shows.started(heJi).getStringExtra("xqId"));

        // The city 郑州 is stored under TransferValue and dateCityValue before the start; it has no
        // collections, so noDate becomes VISIBLE.
        RuntimeEnvironment.getApplication().getSharedPreferences("TransferValue", 0).edit()
                .putString("dateCityValue", "郑州").commit();
        Activity none = Host.start(GengDuoHeJiActivity.class, null);
        Host.waitUntil(() -> none.findViewById(R.id.noDate).getVisibility() == View.VISIBLE);
    }

    @Test
    public void portalAndCategoryTabListStartedWithTheirCallersExtrasShowShows() {
        // itemSum is an Integer, so Shows.intent puts it with the int overload; all three sections
        // must reach 2 items.
        Activity portal = Host.start(YanChuMenPaioActivity.class, Shows.intent("itemSum", 1));
        RecyclerView hot = Shows.list(portal, R.id.hotYcRecycler, 2);
        Shows.list(portal, R.id.TeHuiRecycler, 2);
        Shows.list(portal, R.id.YcWeiNiRecycler, 2);
        Shows.tapRow(hot, 1, 0);
        assertEquals(YcXqActivity.class.getName(), Shows.started(portal).getComponent().getClassName());
        // yanChangHui starts YcShowListActivity; started with that same intent, its
        // YanChangRecycler holds 2 shows.
        portal.findViewById(R.id.yanChangHui).performClick();
        Intent tabs = Shows.started(portal);
        assertEquals(YcShowListActivity.class.getName(), tabs.getComponent().getClassName());
        Activity list = Host.start(YcShowListActivity.class, tabs);
        Host.idleFor(300);
        RecyclerView concerts = Shows.list(list, R.id.YanChangRecycler, 2);
        assertEquals(2, concerts.getAdapter().getItemCount());
    }
}
