/*
 * Drives the companion screens reached from the mine tab under Robolectric and checks each change
 * against the list the backend returns from /tourist_list. A fresh user is signed in and the list
 * screen is opened. Companions are then added through the form, edited through the edit screen and
 * removed through the manage screen, and after each step the shown rows are compared with the
 * backend's list. The second test walks the form's checks one by one and shows that a refused save
 * leaves the form open and the backend list unchanged. fill and add are shared by both tests, and
 * add needs the list screen, because that screen's saveRelative button starts the form.
 */
package com.sobot.chat.personal;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.MyHuoBanActivity;
import com.sobot.chat.activity.UpDataHuoBanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CompanionTest {

    /** The companions the backend keeps for the owner phone (the list the app asks for). */
    private static JsonArray companions(String tel) {
        try {
            Host.backend();
            // setDoOutput(true) followed by getOutputStream makes HttpURLConnection send a POST,
            // with the JSON body written below.
            HttpURLConnection c = (HttpURLConnection) new URL(Host.origin() + "/tourist_list")
                    .openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                // The phone is spliced into the JSON text as it stands, so it must hold no quote
                // or backslash for the body to stay valid.
                out.write(("{\"tel\":\"" + tel + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            // The \A delimiter matches only at the start of input, so the single next() call
            // returns the whole reply body.
            java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
            // The reply must be an object whose "list" member is an array; Gson's getAsJsonArray
            // returns null when that member is absent.
            return com.google.gson.JsonParser.parseString(in.next()).getAsJsonObject().getAsJsonArray("list");
        } catch (java.io.IOException e) {
            // Wrapping the checked IOException in an AssertionError lets a network failure fail
            // the test without a throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Each field is overwritten, so a later call fully replaces earlier input, and an empty string
     * leaves that field blank.
     */
    private static void fill(Activity form, String name, String idCard, String phone) {
        ((EditText) form.findViewById(R.id.lianXiRen)).setText(name);
        ((EditText) form.findViewById(R.id.idCard)).setText(idCard);
        ((EditText) form.findViewById(R.id.mPhone)).setText(phone);
    }

    private static void add(Activity from, String name, String idCard, String phone) {
        Activity form = Mine.tap(from, R.id.saveRelative).get();
        // The tick is set before saving because the form refuses an unticked save (see the second
        // test). Each click toggles it, so add assumes a freshly opened form.
        form.findViewById(R.id.yuedu).performClick();
        fill(form, name, idCard, phone);
        form.findViewById(R.id.saveRelative).performClick();
        // The form finishes only on an accepted save, so add returns only once the companion was
        // stored.
        Host.waitUntil(form::isFinishing);
    }

    @Test
    public void companionsAreAddedListedEditedAndDeletedFromTheMineTab() {
        // The returned phone is the key the backend files this user's companions under.
        String tel = Mine.freshUser();
        Activity main = Mine.mineTab();
        ActivityController<MyHuoBanActivity> mine = Mine.tap(main, R.id.wodehuoban);
        Activity list = mine.get();
        // A new user has no companions, so the empty-state view must show before anything is
        // added.
        Host.waitUntil(() -> list.findViewById(R.id.noDate).getVisibility() == View.VISIBLE);

        // The backend keeps companions in the order they are added, so index 0 is this first one
        // and index 1 is the next.
        add(list, "张三", "110101199003071233", "13912345678");
        add(list, "李四", "11010519491231002X", "13987654321");
        JsonArray saved = companions(tel);
        assertEquals(2, saved.size());
        JsonObject first = saved.get(0).getAsJsonObject();
        assertEquals("张三", first.get("name").getAsString());
        assertEquals("110101199003071233", first.get("id_card").getAsString());
        assertEquals("13912345678", first.get("tel").getAsString());

        // The list screen is not rebuilt. Its onPause and onResume run again, and the wait below
        // shows that this is what makes the two new rows appear.
        Mine.back(mine);
        RecyclerView rv = list.findViewById(R.id.queryRecycler);
        Host.waitUntil(() -> Mine.rows(rv).size() == 2);
        // Each row holds the name, ID number and phone as separate texts. The message prints all
        // rows if any of them is missing.
        assertTrue(Mine.rows(rv).toString(), Mine.rows(rv).get(1).contains("李四")
                && Mine.rows(rv).get(1).contains("11010519491231002X") && Mine.rows(rv).get(1).contains("13987654321"));
        assertEquals(View.GONE, list.findViewById(R.id.noDate).getVisibility());

        // Tapping a row opens the edit screen for that companion, prefilled from the row's data.
        Mine.row(rv, 1).findViewById(R.id.mItem).performClick();
        ActivityController<UpDataHuoBanActivity> edit = Mine.next(list);
        Activity e = edit.get();
        assertEquals("李四", ((EditText) e.findViewById(R.id.lianXiRen)).getText().toString());
        assertEquals("11010519491231002X", ((EditText) e.findViewById(R.id.idCard)).getText().toString());
        ((EditText) e.findViewById(R.id.mPhone)).setText("13700001111");
        e.findViewById(R.id.saveRelative).performClick();
        Host.waitUntil(e::isFinishing);
        // Index 1 still holds the same companion after the edit, so editing does not reorder the
        // backend list.
        JsonObject changed = companions(tel).get(1).getAsJsonObject();
        assertEquals("李四", changed.get("name").getAsString());
        assertEquals("13700001111", changed.get("tel").getAsString());

        // On the list screen addAddress opens the manage screen, and on the manage screen the same
        // id is the delete button.
        Activity manage = Mine.tap(list, R.id.addAddress).get();
        RecyclerView mrv = manage.findViewById(R.id.queryRecycler);
        Host.waitUntil(() -> Mine.rows(mrv).size() == 2);
        // xuanzhong marks row 0 (the first companion) for deletion. Only that one goes, leaving
        // the second as the single row.
        Mine.row(mrv, 0).findViewById(R.id.xuanzhong).performClick();
        manage.findViewById(R.id.addAddress).performClick();
        Host.waitUntil(() -> Mine.rows(mrv).size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Mine.rows(mrv).get(0).contains("李四"));
        assertEquals(1, companions(tel).size());
    }

    @Test
    public void theFormsRefuseMissingTicksAndWrongNumbersWithTheirMessages() {
        String tel = Mine.freshUser();
        Activity main = Mine.mineTab();
        // The form is opened without the tick, so the first save is refused for the tick alone,
        // although all fields are valid.
        Activity list = Mine.tap(main, R.id.wodehuoban).get();
        Activity form = Mine.tap(list, R.id.saveRelative).get();

        fill(form, "张三", "110101199003071233", "13912345678");
        form.findViewById(R.id.saveRelative).performClick();
        assertEquals("请阅读并勾选实名须知", ShadowToast.getTextOfLatestToast());
        // From here the tick stays set, so only the fields are changed for the following checks.
        form.findViewById(R.id.yuedu).performClick();
        fill(form, "", "110101199003071233", "13912345678");
        form.findViewById(R.id.saveRelative).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        // The same number was accepted with an upper-case X in the first test. The lower-case x is
        // what is refused here.
        fill(form, "张三", "11010519491231002x", "13912345678");
        form.findViewById(R.id.saveRelative).performClick();
        assertEquals("身份证号码不正确, 或检查最后一位X是否大写", ShadowToast.getTextOfLatestToast());
        // A valid number with its last digit changed from 3 to 4 is refused with the same message.
        fill(form, "张三", "110101199003071234", "13912345678");
        form.findViewById(R.id.saveRelative).performClick();
        assertEquals("身份证号码不正确, 或检查最后一位X是否大写", ShadowToast.getTextOfLatestToast());
        // A ten-digit number starting with 2 is refused as a phone.
        fill(form, "张三", "110101199003071233", "2391234567");
        form.findViewById(R.id.saveRelative).performClick();
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        // Idling 500 ms gives any request a refused save might have sent time to land, so the zero
        // count below means that none was sent.
        Host.idleFor(500);
        assertFalse(form.isFinishing());
        assertEquals(0, companions(tel).size());

        fill(form, "张三", "110101199003071233", "13912345678");
        form.findViewById(R.id.saveRelative).performClick();
        Host.waitUntil(form::isFinishing);
        // A new form is opened for a second companion with the same ID number. The backend's
        // refusal comes asynchronously, hence the wait on the toast.
        Activity again = Mine.tap(list, R.id.saveRelative).get();
        again.findViewById(R.id.yuedu).performClick();
        fill(again, "张三二", "110101199003071233", "13912345679");
        again.findViewById(R.id.saveRelative).performClick();
        Host.waitUntil(() -> "该证件号已添加".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals(1, companions(tel).size());

        Activity manage = Mine.tap(list, R.id.addAddress).get();
        Host.waitUntil(() -> Mine.rows(manage.findViewById(R.id.queryRecycler)).size() == 1);
        // Pressing delete with nothing selected is refused on the screen, and the backend count
        // stays at one.
        manage.findViewById(R.id.addAddress).performClick();
        assertEquals("请选择要删除的伙伴", ShadowToast.getTextOfLatestToast());
        assertEquals(1, companions(tel).size());

        Mine.row(manage.findViewById(R.id.queryRecycler), 0).findViewById(R.id.mItem).performClick();
        Activity edit = Mine.next(manage).get();
        ((EditText) edit.findViewById(R.id.idCard)).setText("11010119900307123");
        edit.findViewById(R.id.saveRelative).performClick();
        assertEquals("身份证号码不正确, 或检查最后一位X是否大写", ShadowToast.getTextOfLatestToast());
        // The edit screen opens with the tick already set, so this click clears it. The tick
        // message then wins over the still-wrong ID number, showing the tick is checked first.
        edit.findViewById(R.id.yuedu).performClick();
        edit.findViewById(R.id.saveRelative).performClick();
        assertEquals("请阅读并勾选实名须知", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }
}
