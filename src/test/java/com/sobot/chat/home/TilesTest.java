/*
 * A Robolectric test taps each category tile on the home fragment and checks which list activity
 * starts and the extra it reads. The type of the expected value in the table decides whether an
 * int or a string extra is read. Two tiles are then followed into their list screens, whose rows
 * are compared with what the backend returns for the matching query.
 */
package com.sobot.chat.home;

import com.sobot.chat.NoFix;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.JingQuListActivity;
import com.sobot.chat.activity.YcListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 3: each category tile opens the show list or the scenic list on its category. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoFix.class, instrumentedPackages = "com.amap.api.location")
public class TilesTest {

    /**
     * Runs after every test, including failed ones.
     */
    @After
    public void close() {
        Home.closeAll();
    }

    @Test
    public void eachTileOpensItsListOnItsCategory() {
        AppCompatActivity main = Home.launch();
        View home = Home.home(main).getView();
        // tile, list screen, extra the list reads, its value (int for shows, text for spots)
        Object[][] tiles = {
                {R.id.howMuch, JingQuListActivity.class, "teJiaTaoCan", "30"},
                {R.id.minSu, YcListActivity.class, "huJu", 23},
                {R.id.wanLe, YcListActivity.class, "zhanLanZhanHUi", 55},
                {R.id.wenQuan, JingQuListActivity.class, "itemFenLei", "9"},
                {R.id.yanChuMenPiao, YcListActivity.class, "qinZiHuoDong", 22},
                {R.id.teJiaQiang, YcListActivity.class, "yinYueHui", 20},
                {R.id.zhouBianYou, JingQuListActivity.class, "wanLe", "29"},
                {R.id.teJia1, JingQuListActivity.class, "teJia1", "28"},
                {R.id.tejiaoMinSu, JingQuListActivity.class, "itemFenLei", "28"},
                {R.id.yinYueHui, YcListActivity.class, "tiYuSaiShi", 24},
                {R.id.JingDian, YcListActivity.class, "yancahnghui", 19},
                {R.id.qinZi, YcListActivity.class, "xaingSheng", 41},
                {R.id.gengLayout, YcListActivity.class, "allSo", "0"},
        };
        // Tiles are clicked in table order on the same home view. Home.next reads the intent
        // started by each click before the next tile is tapped.
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            Intent list = Home.next(main);
            assertEquals(((Class<?>) tile[1]).getName(), list.getComponent().getClassName());
            // An Integer expectation is read with getIntExtra and a default of -1, so a missing
            // extra fails as -1. A String expectation is read with getStringExtra, which gives
            // null when the extra is missing. For example, minSu expects int 23 under huJu, while
            // gengLayout expects the string "0" under allSo even though it opens the show list.
            Object value = tile[3] instanceof Integer ? (Object) list.getIntExtra((String) tile[2], -1)
                    : list.getStringExtra((String) tile[2]);
            // Boxed Integer is compared with Integer, and String with String, so an extra of the
            // wrong type also fails.
            assertEquals(tile[3], value);
        }

        // 话剧 (show type 23) lists the plays alone, 酒店民宿 (scenic type 28) the guesthouses alone
        home.findViewById(R.id.minSu).performClick();
        // The query string is sent to the backend by Home.get inside assertOnly, and its items are
        // the rows the opened list must show.
        assertOnly(Home.open(Home.next(main)), "getPaixu?typeid2=23&shuliang=0&shuliang2=20");
        home.findViewById(R.id.tejiaoMinSu).performClick();
        assertOnly(Home.open(Home.next(main)), "getJqListNew?type=28&head=0&tail=20");
    }

    /** The list screen shows the items the backend has for the category, and no others. */
    private static void assertOnly(Activity list, String query) {
        RecyclerView rows = list.findViewById(R.id.ShowListRecycler);
        List<String> wanted = new ArrayList<>();
        // The expected titles are the shorttitle field of each backend item.
        for (JsonElement e : Home.get(query).getAsJsonArray()) {
            wanted.add(e.getAsJsonObject().get("shorttitle").getAsString());
        }
        // An empty backend answer would let the containment loop pass without checking anything,
        // so it is rejected first.
        assertFalse(wanted.isEmpty());
        // Waits until the adapter is set and holds exactly as many items as the backend returned,
        // so extra items from other categories make this wait fail.
        Host.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == wanted.size());
        List<String> shown = new ArrayList<>();
        // The texts of every row are merged into one list, so a title matches no matter which row
        // holds it.
        for (List<String> row : Home.rows(rows)) {
            shown.addAll(row);
        }
        for (String title : wanted) {
            // Containment together with the equal count above means the list holds these titles
            // and nothing else, provided the titles are distinct.
            assertTrue(title + " in " + shown, shown.contains(title));
        }
    }
}
