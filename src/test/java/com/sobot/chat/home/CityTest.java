/*
 * Checks which city the home tab and the other tabs use when no location fix arrives, with the
 * NoFix shadow applied and the AMap location package instrumented. Expected lists are not fixed
 * strings: titles asks the backend the same query the screen should have made, and column reads
 * what the list shows. pickCity drives the city picker's startActivityForResult round trip by
 * hand. The banner test writes the located city into preferences and restarts from the splash,
 * since no fix ever sets it.
 */
package com.sobot.chat.home;

import com.sobot.chat.NoFix;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.CityListDataActivity;
import com.sobot.chat.activity.GgActivity;
import com.sobot.chat.zhuFragment.OrderFragment;
import com.sobot.chat.zhuFragment.YCFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the city of the home tab, from the failed fix, the picker and the switch banner. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoFix.class, instrumentedPackages = "com.amap.api.location")
public class CityTest {

    /**
     * Runs after every test, including failed ones, so activities from one test do not carry into
     * the next.
     */
    @After
    public void close() {
        Home.closeAll();
    }

    @Test
    public void noFixKeepsThePlaceholderThenThePickedCityIsWhatEverySectionAndTabAsksFor() {
        AppCompatActivity main = Home.launch();
        View home = Home.home(main).getView();
        TextView cityText = home.findViewById(R.id.cityText);
        // location is on here and AMap has no fix: the title keeps its placeholder, and the
        // sections are asked for with no city, i.e. the whole country
        assertEquals("定位中...", cityText.getText().toString());
        assertEquals(titles("getHomeShow?head=0&tail=6", "shorttitle"), column(main, R.id.performance_recycler));

        // Picking Shanghai must update the title and reload each home section for that city.
        pickCity(main, home, "上海");

        assertEquals("上海", cityText.getText().toString());
        // The flash-sale list can fill after the title changes, so the test waits until its first
        // row matches the backend's first Shanghai item.
        Host.waitUntil(() -> flashSaleTitle(home).equals(titles("getFlashsale?city=上海", "title").get(0)));
        assertEquals(titles("guess_like?city=上海", "shorttitle"), column(home, R.id.caiNiXiangQuRecycler));
        assertEquals(titles("getHot_Show?city=上海", "shorttitle"), column(home, R.id.TeHuiRecycler));
        List<String> shanghaiShows = titles("getHomeShow?city=上海&head=0&tail=6", "shorttitle");
        assertEquals(shanghaiShows, column(main, R.id.performance_recycler));
        assertEquals(titles("getHomeList?type=旅游景点&city=上海&head=0&tail=6", "shorttitle"),
                column(main, R.id.travel_recycler));
        // Makes sure the Shanghai shows differ from the nationwide ones; otherwise the earlier
        // check would prove nothing.
        assertFalse(shanghaiShows.equals(titles("getHomeShow?head=0&tail=6", "shorttitle")));

        // the other tabs follow the pick
        View shows = tab(main, YCFragment.class);
        assertEquals("上海", ((TextView) shows.findViewById(R.id.cityText)).getText().toString());
        // The shows tab loads its selection after it is shown, so the test waits for it.
        Host.waitUntil(() -> column(shows, R.id.jingXuANRecycler).equals(
                titles("performance_selected?city=上海&head=0&tail=6", "shorttitle")));
        View scenic = tab(main, OrderFragment.class);
        assertEquals("上海", ((TextView) scenic.findViewById(R.id.cityText)).getText().toString());
    }

    @Test
    public void theSwitchBannerOffersTheLocatedCityAndSwitchesEverythingToIt() {
        AppCompatActivity main = Home.launch();
        pickCity(main, Home.home(main).getView(), "上海");
        // the host never has a fix: put the located city where a fix leaves it, and start again
        main.getSharedPreferences("userInfoDang", 0).edit().putString("cityDang", "北京").commit();
        Home.closeAll();
        Activity splash = Host.start(GgActivity.class, null);
        Host.waitUntil(splash::isFinishing);
        // Opens the main screen the splash started, as a fresh instance.
        AppCompatActivity again = Home.open(Home.next(splash));
        View home = Home.home(again).getView();
        TextView cityText = home.findViewById(R.id.cityText);
        // The picked city outlives the restart, and the lists still follow Shanghai.
        Host.waitUntil(() -> flashSaleTitle(home).equals(titles("getFlashsale?city=上海", "title").get(0)));
        assertEquals("上海", cityText.getText().toString());
        // The banner appears because the located city, Beijing, differs from the picked one.
        assertEquals(View.VISIBLE, home.findViewById(R.id.kaiQiWeiZhi).getVisibility());
        TextView offer = home.findViewById(R.id.startKiaQi);
        assertEquals("切换到北京", offer.getText().toString());

        offer.performClick();

        assertEquals("北京", cityText.getText().toString());
        // After switching, the banner hides and every section reloads for Beijing.
        assertEquals(View.GONE, home.findViewById(R.id.kaiQiWeiZhi).getVisibility());
        Host.waitUntil(() -> flashSaleTitle(home).equals(titles("getFlashsale?city=北京", "title").get(0)));
        assertEquals(titles("guess_like?city=北京", "shorttitle"), column(home, R.id.caiNiXiangQuRecycler));
        Host.waitUntil(() -> column(again, R.id.performance_recycler).equals(
                titles("getHomeShow?city=北京&head=0&tail=6", "shorttitle")));
        View shows = tab(again, YCFragment.class);
        assertEquals("北京", ((TextView) shows.findViewById(R.id.cityText)).getText().toString());
    }

    /** Taps the city box, picks the city in CityListDataActivity and returns with it. */
    static void pickCity(Activity main, View home, String city) {
        home.findViewById(R.id.cityOnClick).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // The city box must start CityListDataActivity for a result.
        assertEquals(CityListDataActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity picker = Home.open(asked.intent);
        RecyclerView cities = picker.findViewById(R.id.cityRecycler);
        // Waits until the picker's list has rows from the backend.
        Host.waitUntil(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() > 0);
        // RecyclerView creates child views only during layout, so the list is laid out before its
        // children are read.
        Home.layOut(cities);
        Host.idleFor(100);
        boolean tapped = false;
        // Only rows laid out are searched; a city further down is not found, and the assertion
        // below fails.
        for (int i = 0; i < cities.getChildCount() && !tapped; i++) {
            if (Host.texts(cities.getChildAt(i)).contains(city)) {
                cities.getChildAt(i).performClick();
                tapped = true;
            }
        }
        assertTrue("no row " + city, tapped);
        assertTrue(picker.isFinishing());
        // The picker returns the chosen city as the data extra.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(city, result.getStringExtra("data"));
        // Delivers the picker's result to the main screen, which Robolectric does not do by
        // itself.
        shadowOf(main).receiveResult(asked.intent, shadowOf(picker).getResultCode(), result);
        Host.idleFor(100);
    }

    static String flashSaleTitle(View home) {
        RecyclerView flash = home.findViewById(R.id.hot_scenic_recycler);
        // The title is empty before the adapter is set or while there are no rows, so waitUntil
        // keeps polling.
        if (flash.getAdapter() == null) {
            return "";
        }
        Home.layOut(flash);
        return flash.getChildCount() == 0 ? ""
                : ((TextView) flash.getChildAt(0).findViewById(R.id.shopping_text)).getText().toString();
    }

    /** The title of each row of the list under the view. */
    static List<String> column(Object where, int listId) {
        // An activity is searched from its content view, so lists inside any of its fragments are
        // found.
        View root = where instanceof Activity ? ((Activity) where).findViewById(android.R.id.content) : (View) where;
        RecyclerView list = root.findViewById(listId);
        List<String> out = new ArrayList<>();
        Home.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Row layouts use different title ids; the first one a row has is taken.
            for (int id : new int[]{R.id.shopping_text, R.id.ycTitle, R.id.titleHot_yc, R.id.titleHot}) {
                TextView title = list.getChildAt(i).findViewById(id);
                if (title != null) {
                    out.add(title.getText().toString());
                    break;
                }
            }
        }
        return out;
    }

    /** One field of each item the backend answers. */
    static List<String> titles(String query, String field) {
        // Encodes only the values. guess_like?city=上海 becomes guess_like?city= plus the encoded
        // city and a trailing &.
        int q = query.indexOf('?');
        StringBuilder path = new StringBuilder(query.substring(0, q + 1));
        for (String kv : query.substring(q + 1).split("&")) {
            // A limit of 2 keeps any later = inside the value.
            String[] p = kv.split("=", 2);
            path.append(p[0]).append('=').append(Host.enc(p[1])).append('&');
        }
        List<String> out = new ArrayList<>();
        // Reads the answer as a JSON array and takes the named field of each item, in backend
        // order.
        for (JsonElement e : Home.get(path.toString()).getAsJsonArray()) {
            out.add(e.getAsJsonObject().get(field).getAsString());
        }
        return out;
    }

    /** Shows the tab of MainActivity whose fragment has this type; returns its view. */
    static View tab(AppCompatActivity main, Class<? extends Fragment> type) {
        // The tab title is chosen from the fragment type, and any other type falls back to 首页.
        String title = type == YCFragment.class ? "演出" : type == OrderFragment.class ? "景区"
                : type.getSimpleName().equals("MineFragment") ? "我的" : "首页";
        Host.clickTab(main, title);
        // After the tab click, returns the view of the first fragment of that type.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + title);
    }
}
