/*
 * Follows the home tab's search box through both entry paths and the result screen. Pressing the
 * search key in the box jumps straight to JqYcActivity, while tapping an empty box opens
 * AllSearchActivity with the picked city. There, typing shows hot shows and live matches, and the
 * search button opens the three result tabs. Each tab's titles are compared with its own backend
 * endpoint for the same word and city. Returning to the search screen must show the word in its
 * history. A second test checks that a word matching nothing shows noDate in all three tabs. Each
 * test ends by closing every screen Home opened.
 */
package com.sobot.chat.home;

import com.sobot.chat.NoFix;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.AllSearchActivity;
import com.sobot.chat.activity.JqYcActivity;
import com.sobot.chat.fragment.AllSearchFragment;
import com.sobot.chat.fragment.JingQuFragment;
import com.sobot.chat.fragment.YanChuFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.sobot.chat.home.CityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: the search box, AllSearchActivity and the three result tabs of JqYcActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoFix.class, instrumentedPackages = "com.amap.api.location")
public class SearchTest {

    /**
     * Without this, screens left open by one test would keep listening on the EventBus during the
     * next.
     */
    @After
    public void close() {
        Home.closeAll();
    }

    @Test
    public void aSearchForTheCityListsItsMatchesInEachTabAndIsRemembered() {
        AppCompatActivity main = Home.launch();
        View home = Home.home(main).getView();
        // A city is picked first so that every search intent below can be checked for carrying it.
        CityTest.pickCity(main, home, "北京");
        // typed into the home's box, the search key searches the city too
        EditText box = home.findViewById(R.id.editText);
        box.setText("乐");
        // The search key in the home box skips AllSearchActivity and passes both the typed word
        // and the picked city.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent direct = Home.next(main);
        assertEquals(JqYcActivity.class.getName(), direct.getComponent().getClassName());
        assertEquals("乐", direct.getStringExtra("content"));
        assertEquals("北京", direct.getStringExtra("city"));
        // Only once the box is emptied does a tap open the search screen. There "state" must be 1,
        // which differs from getIntExtra's default of 0.
        box.setText("");
        box.performClick();
        Intent toSearch = Home.next(main);
        assertEquals(AllSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        assertEquals("北京", toSearch.getStringExtra("city"));
        assertEquals(1, toSearch.getIntExtra("state", 0));

        Activity search = Home.open(toSearch);
        RecyclerView hotShows = search.findViewById(R.id.hotYcRecycler);
        Host.waitUntil(() -> hotShows.getAdapter() != null);
        // The hot list's rows must match the backend's "show" array for the city, with the city
        // URL-encoded through Host.enc.
        assertEquals(Home.get("search_hot?city=" + Host.enc("北京")).getAsJsonObject().getAsJsonArray("show").size(),
                Home.rows(hotShows).size());

        // results as typed
        ((EditText) search.findViewById(R.id.editText)).setText("乐");
        RecyclerView typed = search.findViewById(R.id.resultRecycler);
        // Typing alone, without the search button, makes the result list visible. Its row count
        // matches the getSearchFor ids with till=10.
        Host.waitUntil(() -> typed.getVisibility() == View.VISIBLE && typed.getAdapter() != null);
        assertEquals(titles("getSearchFor?datarow=乐&city=北京&head=0&till=10", "id").size(), Home.rows(typed).size());

        search.findViewById(R.id.souSuo).performClick();
        Intent toResults = Home.next(search);
        assertEquals(JqYcActivity.class.getName(), toResults.getComponent().getClassName());
        assertEquals("乐", toResults.getStringExtra("content"));
        assertEquals("北京", toResults.getStringExtra("city"));
        AppCompatActivity results = Home.open(toResults);
        TabLayout tabs = results.findViewById(R.id.tab_layout_jing);
        // The three tabs come in this fixed order: all, scenic spots, shows.
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("景区", tabs.getTabAt(1).getText().toString());
        assertEquals("演出", tabs.getTabAt(2).getText().toString());
        // Each tab asks a different endpoint with till=8: the all tab getSearchFor, the scenic tab
        // getSearch, and the shows tab getSearchFor1. The shows tab's list has the id jQRecycler.
        assertEquals(titles("getSearchFor?datarow=乐&city=北京&head=0&till=8", "shorttitle"),
                shown(results, AllSearchFragment.class, R.id.allRecycler));
        assertEquals(titles("getSearch?datarow=乐&city=北京&head=0&till=8", "shorttitle"),
                shown(results, JingQuFragment.class, R.id.allRecycler));
        assertEquals(titles("getSearchFor1?datarow=乐&city=北京&head=0&till=8", "shorttitle"),
                shown(results, YanChuFragment.class, R.id.jQRecycler));

        // back on the search screen the word is in the history
        Home.back(search);
        // Home.back runs the search screen's onPause and onResume again, and the history list read
        // afterwards must include the word.
        assertTrue(Host.texts(search.findViewById(R.id.historyList)).contains("乐"));
    }

    @Test
    public void aWordWithNoMatchShowsNoDataInEveryTab() {
        AppCompatActivity main = Home.launch();
        View home = Home.home(main).getView();
        // No city is picked here, so the search runs without one.
        home.findViewById(R.id.editText).performClick();
        Activity search = Home.open(Home.next(main));
        ((EditText) search.findViewById(R.id.editText)).setText("无此演出");
        search.findViewById(R.id.souSuo).performClick();
        AppCompatActivity results = Home.open(Home.next(search));
        for (Fragment tab : results.getSupportFragmentManager().getFragments()) {
            // Every result fragment, whichever tab it is, must end up showing noDate.
            View noDate = tab.getView().findViewById(R.id.noDate);
            Host.waitUntil(() -> noDate.getVisibility() == View.VISIBLE);
        }
        // The count is checked after the loop, so the loop above is known to have covered all
        // three tabs.
        assertEquals(3, results.getSupportFragmentManager().getFragments().size());
    }

    /** The titles the result tab of this type shows, once it has its answer. */
    private static List<String> shown(AppCompatActivity results, Class<? extends Fragment> type, int listId) {
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            // The exact class must match, so a subclass of the requested tab type would not be
            // picked.
            if (type == f.getClass()) {
                RecyclerView list = f.getView().findViewById(listId);
                // Waits for the adapter because each tab fills its list only after its own request
                // returns.
                Host.waitUntil(() -> list.getAdapter() != null);
                return CityTest.column(f.getView(), listId);
            }
        }
        // Reached when no fragment of that exact class exists in the result screen.
        throw new AssertionError("no tab " + type.getSimpleName());
    }
}
