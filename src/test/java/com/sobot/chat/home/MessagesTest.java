/*
 * Runs two message-centre journeys end to end from a launched app, using Home to open each started
 * intent as a real activity and to query the backend for the expected counts. The first signs in a
 * fresh user and follows the unread badges from the home title bar into the centre and the SMS
 * list. It checks that reading clears the badges on both screens and the backend's count, that a
 * number in a notice dials, and that a refresh keeps the city. The second, with no sign-in,
 * follows a push into the recommended list and from its rows into detail screens. Home keeps the
 * opened screens between steps, and each test's @After closes them all.
 */
package com.sobot.chat.home;

import com.sobot.chat.NoFix;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.JingPinActivity;
import com.sobot.chat.activity.MessageActivity;
import com.sobot.chat.activity.XiaoXiActivity;
import com.sobot.chat.activity.YcXqActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.sobot.chat.home.CityTest.column;
import static com.sobot.chat.home.CityTest.titles;
import static com.sobot.chat.home.SectionsTest.badges;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the message centre, the SMS notices with their numbers, the push list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoFix.class, instrumentedPackages = "com.amap.api.location")
public class MessagesTest {

    /**
     * Without this, screens and fragments from one test would stay on the EventBus and receive the
     * next test's posts.
     */
    @After
    public void close() {
        Home.closeAll();
    }

    @Test
    public void readingTheNoticesClearsTheBadgesAndTheirNumbersOpenTheDialler() {
        // Called before the launch, so the app already holds this user when the home tab asks for
        // the unread count.
        Home.freshUser();
        AppCompatActivity main = Home.launch();
        View home = Home.home(main).getView();
        // One badge on the title bar marks the unread notices; waiting for it means the count
        // request has come back.
        Host.waitUntil(() -> badges(home.findViewById(R.id.title_bar)).size() == 1);

        home.findViewById(R.id.messageRealtive).performClick();
        Intent toCentre = Home.next(main);
        assertEquals(MessageActivity.class.getName(), toCentre.getComponent().getClassName());
        Activity centre = Home.open(toCentre);
        RecyclerView notices = centre.findViewById(R.id.messageRecy);
        RecyclerView pushes = centre.findViewById(R.id.tuijianRecy);
        Host.waitUntil(() -> notices.getAdapter() != null && pushes.getAdapter() != null);
        // The centre lists two notice rows. The push list's length must match the backend's
        // notification list row for row.
        assertEquals(2, Home.rows(notices).size());
        assertEquals(Home.get("notification_list?type=android").getAsJsonArray().size(), Home.rows(pushes).size());
        // Both notice rows carry a badge reading 2, and the list's toString joins them as "[2,
        // 2]".
        assertEquals("[2, 2]", badges(notices).toString());

        Home.tapRow(notices, 0);
        Activity sms = Home.open(Home.next(centre));
        assertTrue(sms instanceof XiaoXiActivity);
        RecyclerView list = sms.findViewById(R.id.xiaoxiRecy);
        // Opening the SMS list marks the notices read, so the home title bar's badge disappears
        // once the list has loaded.
        Host.waitUntil(() -> list.getAdapter() != null && badges(home.findViewById(R.id.title_bar)).isEmpty());
        // read: the home's and the centre's badges are gone, and the backend knows
        assertTrue(badges(notices).isEmpty());
        String token = main.getSharedPreferences("inFor", 0).getString("token", "");
        // The token is the one the app saved under "inFor". With it, the backend's sms_num must
        // now be 0.
        assertEquals(0, Home.get("notification_num?type=android&token=" + token).getAsJsonObject().get("sms_num").getAsInt());

        // the number in the first notice opens the dial popup, which opens the dialler
        Home.layOut(list);
        TextView notes = list.getChildAt(0).findViewById(R.id.xinxi);
        // The notice text must hold exactly one clickable span, the phone number. Clicking it with
        // the TextView itself opens the popup.
        ClickableSpan[] numbers = ((Spanned) notes.getText()).getSpans(0, notes.length(), ClickableSpan.class);
        assertEquals(1, numbers.length);
        numbers[0].onClick(notes);
        // Robolectric records the last popup shown, and its phoneText must show the number taken
        // from the span.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("13900000000", ((TextView) popup.getContentView().findViewById(R.id.phoneText)).getText().toString());
        // This tap in the popup starts an ACTION_DIAL intent whose tel: URI carries that same
        // number.
        popup.getContentView().findViewById(R.id.nanRelatve).performClick();
        Intent dial = Home.next(sms);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());

        // "清零" is no city: the home's lists still ask for the city they had
        Home.drag(home.findViewById(R.id.smatLayout), 400);
        // A 400-pixel downward drag on the home's refresh layout reloads the lists. The travel
        // column must match the unfiltered first page of six.
        Host.waitUntil(() -> column(main, R.id.travel_recycler).equals(
                titles("getHomeList?type=旅游景点&head=0&tail=6", "shorttitle")));
        // No city has been picked, so the saved BackCity stays empty.
        assertEquals("", main.getSharedPreferences("CallBackCity", 0).getString("BackCity", ""));
    }

    /**
     * No fresh user here: the centre and its push list are reached without signing in.
     */
    @Test
    public void aPushOpensTheRecommendedListWhoseRowsOpenTheirDetails() {
        AppCompatActivity main = Home.launch();
        Home.home(main).getView().findViewById(R.id.messageRealtive).performClick();
        Activity centre = Home.open(Home.next(main));
        RecyclerView pushes = centre.findViewById(R.id.tuijianRecy);
        Host.waitUntil(() -> pushes.getAdapter() != null);
        Home.tapRow(pushes, 0);
        Intent toList = Home.next(centre);
        assertEquals(JingPinActivity.class.getName(), toList.getComponent().getClassName());
        Activity picks = Home.open(toList);
        RecyclerView rows = picks.findViewById(R.id.tuiJianListRecy);
        Host.waitUntil(() -> rows.getAdapter() != null);
        // The backend's notification list is the expected order: row i of the recommended list
        // stands for notices.get(i).
        JsonArray notices = Home.get("notification_list?type=android").getAsJsonArray();
        assertEquals(notices.size(), Home.rows(rows).size());
        // Only the first two rows are tapped. A notice of type "jq" must open JQdetailsActivity
        // with its aid under "aid"; any other type opens YcXqActivity with the aid under "xqId".
        for (int i = 0; i < 2; i++) {
            Home.tapRow(rows, i);
            Intent detail = Home.next(picks);
            boolean jq = notices.get(i).getAsJsonObject().get("type").getAsString().equals("jq");
            assertEquals((jq ? JQdetailsActivity.class : YcXqActivity.class).getName(), detail.getComponent().getClassName());
            assertEquals(notices.get(i).getAsJsonObject().get("aid").getAsString(),
                    detail.getStringExtra(jq ? "aid" : "xqId"));
        }
    }
}
