/*
 * Checks that opening a notice list from MainActivity's message screen brings the backend's unread
 * count and the shown badges to zero. It also checks that the service number inside a message is a
 * clickable span whose popup starts the dialer with that number. Each step needs the screen built
 * by the one before: MainActivity, then the message screen, then the notice list.
 */
package com.sobot.chat.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private static int unread(String token) {
        // The unread count is the sms_num member of the notification_num reply.
        return Mine.get("notification_num?token=" + token + "&type=android").getAsJsonObject().get("sms_num").getAsInt();
    }

    @Test
    public void readingTheMessagesClearsTheUnreadCount() {
        Mine.freshUser();
        // MainActivity is started directly: the message button is on its own view, so no tab needs
        // to be chosen.
        Activity main = Host.start(com.sobot.chat.activity.MainActivity.class, null);
        String token = Mine.token(main);
        // A new user starts with two unread messages.
        assertEquals(2, unread(token));
        main.findViewById(R.id.messageRealtive).performClick();
        Activity messages = Mine.next(main).get();
        assertTrue(messages instanceof MessageActivity);
        RecyclerView rv = messages.findViewById(R.id.messageRecy);
        Host.waitUntil(() -> Mine.rows(rv).size() == 2);
        List<List<String>> rows = Mine.rows(rv);
        // Row 0 holds the welcome notice, and both rows show the count 2 as a text of their own.
        assertTrue(rows.toString(), rows.get(0).toString().contains("欢迎使用票务App") && rows.get(0).contains("2")
                && rows.get(1).contains("2"));
        assertEquals(3, Mine.rows(messages.findViewById(R.id.tuijianRecy)).size());

        // Row 1 opens the notice list. Opening it marks the messages read on the backend, so the
        // count falls to 0.
        Mine.row(rv, 1).performClick();
        Activity notes = Mine.next(messages).get();
        RecyclerView list = notes.findViewById(R.id.xiaoxiRecy);
        Host.waitUntil(() -> Mine.rows(list).size() == 2 && unread(token) == 0);
        // The message screen's rows lose their 2 once the read reaches it, without the screen
        // being rebuilt.
        Host.waitUntil(() -> !Mine.rows(rv).get(0).contains("2") && !Mine.rows(rv).get(1).contains("2"));

        // the service number in a message is a link that offers to dial it
        TextView text = Mine.row(list, 0).findViewById(R.id.xinxi);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The span is clicked directly, as a tap on that part of the text would do.
        links[0].onClick(text);
        PopupWindow popup = shadowOf(notes.getApplication()).getLatestPopupWindow();
        assertEquals("13900000000", ((TextView) popup.getContentView().findViewById(R.id.phoneText)).getText().toString());
        popup.getContentView().findViewById(R.id.nanRelatve).performClick();
        // The popup's nanRelatve row starts ACTION_DIAL with a tel: URI for the same number.
        Intent dial = shadowOf(notes).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }
}
