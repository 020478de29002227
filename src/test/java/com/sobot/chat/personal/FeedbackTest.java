/*
 * Checks the feedback screen from the mine tab: which inputs are refused, what reaches the
 * backend, and how the 200-character limit is kept. received() reaches into the backend object's
 * private "personal" then "feedback" fields to read the submitted entries directly. The first test
 * compares against a count taken before any tap, and the second fills the text past the limit.
 */
package com.sobot.chat.personal;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sobot.chat.Host;
import com.sobot.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** The feedback the backend stand-in has received so far. */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> received() {
        try {
            Object backend = Host.backend();
            // Both fields are private, so each is made accessible before it is read.
            java.lang.reflect.Field personal = backend.getClass().getDeclaredField("personal");
            personal.setAccessible(true);
            Object p = personal.get(backend);
            java.lang.reflect.Field feedback = p.getClass().getDeclaredField("feedback");
            feedback.setAccessible(true);
            // The list object itself is returned, so later calls see entries added after it was
            // first read.
            return (List<JsonObject>) feedback.get(p);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theFeedbackAndTheContactReachTheBackend() {
        String tel = Mine.freshUser();
        Activity screen = Mine.tap(Mine.mineTab(), R.id.tousujianyi).get();
        EditText text = screen.findViewById(R.id.edit);
        EditText contact = screen.findViewById(R.id.lianXiFangShi);
        // Later checks count relative to this baseline, so entries already present do not matter.
        int before = received().size();

        screen.findViewById(R.id.tiJiao).performClick();
        assertEquals("反馈不能为空", ShadowToast.getTextOfLatestToast());
        // Text of spaces only is refused like empty text, even with a contact filled in.
        text.setText("   ");
        contact.setText("13912345678");
        screen.findViewById(R.id.tiJiao).performClick();
        assertEquals("反馈不能为空", ShadowToast.getTextOfLatestToast());
        text.setText("购票页面加载有点慢");
        contact.setText("");
        screen.findViewById(R.id.tiJiao).performClick();
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        // After 300 ms the unchanged count shows that none of the three refused taps sent
        // anything.
        Host.idleFor(300);
        assertEquals(before, received().size());

        contact.setText("13912345678");
        // The counter shows the text's length over the limit: the feedback text is 9 characters,
        // giving 9/200.
        assertEquals("9/200", ((TextView) screen.findViewById(R.id.jianTing)).getText().toString());
        screen.findViewById(R.id.tiJiao).performClick();
        // A successful submit clears the text field. The reply is asynchronous, so that clearing
        // is what is waited on.
        Host.waitUntil(() -> text.getText().length() == 0);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("", contact.getText().toString());
        // The newest entry is this submission. It carries the signed-in phone as tel, the text as
        // describe and the contact as way.
        JsonObject got = received().get(received().size() - 1);
        assertEquals(tel, got.get("tel").getAsString());
        assertEquals("购票页面加载有点慢", got.get("describe").getAsString());
        assertEquals("13912345678", got.get("way").getAsString());
    }

    @Test
    public void theTextStopsAtTwoHundredCharacters() {
        Mine.freshUser();
        Activity screen = Mine.tap(Mine.mineTab(), R.id.tousujianyi).get();
        EditText text = screen.findViewById(R.id.edit);
        StringBuilder s = new StringBuilder();
        // 198 characters, so an insert of 5 more would exceed 200 by 3.
        for (int i = 0; i < 198; i++) {
            s.append('a');
        }
        text.setText(s);
        // Only "bc" fits: 198 + 2 = 200. The remaining "def" is dropped, so the first 16
        // characters read ten a's, bc, then four a's.
        text.getText().insert(10, "bcdef");
        assertEquals(200, text.getText().length());
        assertEquals("aaaaaaaaaabcaaaa", text.getText().toString().substring(0, 16));
        assertEquals("已超出最大字数限制", ShadowToast.getTextOfLatestToast());
        assertEquals("200/200", ((TextView) screen.findViewById(R.id.jianTing)).getText().toString());
    }
}
