/*
 * Drives the app's push handling under Robolectric. One test checks that the JPush registration id
 * reaches the backend for the demo phone once a signed-in user opens the mine tab. The others
 * broadcast a JPush notification-opened intent carrying JSON extras and inspect what the app
 * starts. opened() clears earlier starts, sends the broadcast, idles and returns the next started
 * intent. open() also builds and sets up that activity so its rendered texts can be checked, and
 * get() reads backend JSON to find a real order before its notification is opened.
 */
package com.sobot.chat.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sobot.chat.Host;
import com.sobot.chat.activity.DdXiangQingActivity;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.activity.YcXqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: the mine tab binds the registration id; an opened notification opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The id is read before signing in and must be non-empty. The condition given to
     * Host.waitUntil then compares it with the backend's record for the demo phone, so the test
     * only passes once opening the mine tab has sent the binding.
     */
    @Test
    public void theMineTabBindsThePushIdOfTheSignedInUser() {
        String id = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        assertFalse(id.isEmpty());
        Host.signIn();
        MainActivity main = Host.start(MainActivity.class, null);
        Host.clickTab(main, "我的");
        Host.waitUntil(() -> id.equals(Host.backend().pushRegistration(Host.DEMO_PHONE)));
    }

    @Test
    public void anOpenedShowNotificationShowsTheShow() {
        // The string is what JPush carries under EXTRA_EXTRAS. Type yc with aid 1003 must lead to
        // the show detail, whose loaded page must then contain the expected title text.
        Activity detail = open("{\"type\":\"yc\",\"aid\":\"1003\"}");
        assertTrue(detail instanceof YcXqActivity);
        Host.waitUntil(() -> Host.texts(detail.getWindow().getDecorView()).contains("新年序曲音乐会"));
    }

    @Test
    public void anOpenedOrderNotificationShowsTheSignedInUsersOrder() throws Exception {
        Host.signIn();
        // The order list is asked for with the token kept in the "inFor" preferences after
        // sign-in, so it lists that user's orders; an absent token would be sent as an empty
        // value.
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("inFor", 0).getString("token", "");
        JsonObject order = null;
        // Scans the scenic array for aid 2001; when several entries match, the last one wins, and
        // no match leaves order null for the assert below.
        for (JsonElement o : get("/get_orders_list?state=&token=" + token).getAsJsonObject().getAsJsonArray("scenic")) {
            if (o.getAsJsonObject().get("aid").getAsInt() == 2001) {
                order = o.getAsJsonObject();
            }
        }
        assertNotNull("an order of the demo user for scenic spot 2001", order);
        String oid = order.get("oid").getAsString();
        Activity detail = open("{\"type\":\"jq_oid\",\"aid\":\"2001\",\"oid\":\"" + oid + "\"}");
        assertTrue(detail instanceof DdXiangQingActivity);
        // Order number, title and venue all come from the same list entry, so the screen is
        // checked against the backend's data rather than fixed strings.
        List<String> expected = Arrays.asList(oid, order.get("xtitle").getAsString(), order.get("venue").getAsString());
        Host.waitUntil(() -> Host.texts(detail.getWindow().getDecorView()).containsAll(expected));
    }

    @Test
    public void eachTypeOfNotificationOpensItsScreenAndAnUnknownOneNothing() {
        // Type yc maps to the show detail with the aid passed as xqId. The flags are compared for
        // equality, so any flag beyond NEW_TASK and CLEAR_TOP fails.
        Intent show = opened("{\"type\":\"yc\",\"aid\":\"1001\"}");
        assertEquals(YcXqActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("1001", show.getStringExtra("xqId"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, show.getFlags());

        Intent scenic = opened("{\"type\":\"jq\",\"aid\":\"2002\"}");
        assertEquals(JQdetailsActivity.class.getName(), scenic.getComponent().getClassName());
        assertEquals("2002", scenic.getStringExtra("aid"));

        // Type jq_oid opens the order detail with both oid and aid and stateDd 2; getIntExtra
        // defaults to 0, so a missing stateDd fails.
        Intent scenicOrder = opened("{\"type\":\"jq_oid\",\"aid\":\"2001\",\"oid\":\"20240101000004\"}");
        assertEquals(DdXiangQingActivity.class.getName(), scenicOrder.getComponent().getClassName());
        assertEquals("20240101000004", scenicOrder.getStringExtra("oid"));
        assertEquals("2001", scenicOrder.getStringExtra("aid"));
        assertEquals(2, scenicOrder.getIntExtra("stateDd", 0));

        // Type yc_oid opens the same order detail but with stateDd 1 and no aid extra at all.
        Intent showOrder = opened("{\"type\":\"yc_oid\",\"aid\":\"1001\",\"oid\":\"20240101000001\"}");
        assertEquals(DdXiangQingActivity.class.getName(), showOrder.getComponent().getClassName());
        assertEquals("20240101000001", showOrder.getStringExtra("oid"));
        assertEquals(1, showOrder.getIntExtra("stateDd", 0));
        assertFalse(showOrder.hasExtra("aid"));

        // A type with no mapping must start nothing, so opened() returns null.
        assertNull(opened("{\"type\":\"news\",\"aid\":\"1001\"}"));
    }

    /** Delivers an opened notification with these extras as the push stand-in does; returns what the app started. */
    static Intent opened(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        // Empties the application's queue of started activities first, so the intent returned
        // below can only come from this broadcast.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what earlier steps started
        }
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushMessageReceiver.EXTRA_EXTRAS, extras));
        Host.idleFor(10);
        // Takes only the first activity started after the broadcast, or null when none was.
        return shadowOf(app).getNextStartedActivity();
    }

    static Activity open(String extras) {
        Host.backend();
        // The started intent is built into its own activity class and taken through setup, so the
        // screen's views exist for text checks.
        Intent intent = opened(extras);
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Resolves the started component name to a class; an unknown name turns into an
            // AssertionError instead of a checked exception.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static JsonElement get(String path) throws Exception {
        // Resolves the path against Host.origin() and parses the whole body as UTF-8 JSON;
        // try-with-resources closes the stream.
        try (InputStreamReader in = new InputStreamReader(
                new URL(Host.origin() + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }
}
