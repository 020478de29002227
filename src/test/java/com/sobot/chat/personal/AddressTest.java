/*
 * Covers the address screens reached from the mine tab: the list, the add form, the edit screen
 * that also deletes, the manage screen that sets the default, and the list opened for an order to
 * pick from. Each test starts with Mine.freshUser, so the backend list that addresses() reads
 * starts empty. stored() writes addresses straight to the backend when a test needs a known
 * starting set. The assertions read the backend after each save or delete, and then wait for the
 * list screen to show the same rows once the test returns to it.
 */
package com.sobot.chat.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.AddAddressActivity;
import com.sobot.chat.activity.AddressActivity;
import com.sobot.chat.activity.AddressGuanLiActivity;
import com.sobot.chat.activity.UpDateAddressActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private static JsonArray addresses(String token) {
        // The backend returns the default address first; in the first test, 李四 is added second but
        // comes back at index 0.
        return Mine.get("getAddress?token=" + token).getAsJsonArray();
    }

    /**
     * Only the text fields are filled; the region is set separately by pickRegion.
     */
    private static void fill(Activity form, String name, String phone, String detail) {
        ((EditText) form.findViewById(R.id.lianXiRen)).setText(name);
        ((EditText) form.findViewById(R.id.phone)).setText(phone);
        ((EditText) form.findViewById(R.id.menPaiHao)).setText(detail);
    }

    /** Taps the region field and confirms the picker's first choice. */
    private static void pickRegion(Activity form) {
        // The region field opens a picker dialog, and its 完成 view is found by scanning for that
        // text; if no such view exists, the test fails.
        form.findViewById(R.id.diZhi).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        for (View v : Host.all(picker.getWindow().getDecorView())) {
            if (v instanceof TextView && "完成".contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no picker");
    }

    @Test
    public void addressesAreAddedListedEditedAndDeletedFromTheMineTab() {
        Mine.freshUser();
        Activity main = Mine.mineTab();
        // The list is kept as a controller because the test goes back to it three times with
        // Mine.back.
        ActivityController<AddressActivity> list = Mine.tap(main, R.id.address);
        String token = Mine.token(list.get());
        Mine.settle();

        Activity add = Mine.tap(list.get(), R.id.saveRelative).get();
        fill(add, "张三", "13912345678", "朝阳路1号");
        pickRegion(add);
        // The picked region is read back from the form and used as the expected straddress, since
        // the picker's first choice is not written into the test.
        String region = ((TextView) add.findViewById(R.id.diZhi)).getText().toString();
        add.findViewById(R.id.saveRelative).performClick();
        // A save that passes the checks finishes the form.
        Host.waitUntil(add::isFinishing);

        Activity add2 = Mine.tap(list.get(), R.id.saveRelative).get();
        fill(add2, "李四", "13987654321", "长安街2号");
        pickRegion(add2);
        // a tap on the switch: toggle() as its touch handler calls it, then its slide ends
        ((SwitchButton) add2.findViewById(R.id.switch_button)).toggle();
        Host.idleFor(500);
        add2.findViewById(R.id.saveRelative).performClick();
        Host.waitUntil(add2::isFinishing);

        // Two addresses are saved: 李四, marked as default with state 1, comes first, and 张三 follows
        // with the region picked above.
        JsonArray saved = addresses(token);
        assertEquals(2, saved.size());
        JsonObject first = saved.get(0).getAsJsonObject();
        assertEquals("李四", first.get("truename").getAsString());
        assertEquals(1, first.get("state").getAsInt());
        assertEquals(region, saved.get(1).getAsJsonObject().get("straddress").getAsString());

        Mine.back(list);
        RecyclerView rv = list.get().findViewById(R.id.queryRecycler);
        Host.waitUntil(() -> Mine.rows(rv).size() == 2);
        List<List<String>> rows = Mine.rows(rv);
        // The default row carries the 默 mark.
        assertTrue(rows.toString(), rows.get(0).contains("默") && rows.get(0).contains("李四"));
        assertTrue(rows.toString(), rows.get(1).contains("张三") && rows.get(1).contains(region));

        // Row 1 is 张三, and tapping it opens the edit screen filled with the stored values.
        Mine.row(rv, 1).findViewById(R.id.item).performClick();
        ActivityController<UpDateAddressActivity> edit = Mine.next(list.get());
        Activity e = edit.get();
        assertEquals("张三", ((EditText) e.findViewById(R.id.lianXiRen)).getText().toString());
        assertEquals(region, ((TextView) e.findViewById(R.id.diZhi)).getText().toString());
        ((EditText) e.findViewById(R.id.lianXiRen)).setText("张三丰");
        // Picking the first choice again keeps straddress the same, while the untouched
        // house-number field keeps address as 朝阳路1号.
        pickRegion(e);
        e.findViewById(R.id.saveRelative).performClick();
        Host.waitUntil(e::isFinishing);
        // The edited address stays at index 1 because its default flag did not change.
        JsonObject changed = addresses(token).get(1).getAsJsonObject();
        assertEquals("张三丰", changed.get("truename").getAsString());
        assertEquals(region, changed.get("straddress").getAsString());
        assertEquals("朝阳路1号", changed.get("address").getAsString());

        Mine.back(list);
        Host.waitUntil(() -> Mine.rows(rv).size() == 2 && Mine.rows(rv).get(1).contains("张三丰"));
        Mine.row(rv, 1).findViewById(R.id.item).performClick();
        Activity del = Mine.next(list.get()).get();
        // Deleting from the edit screen finishes it, leaving one address.
        del.findViewById(R.id.delete).performClick();
        Host.waitUntil(del::isFinishing);
        assertEquals(1, addresses(token).size());

        Mine.back(list);
        Host.waitUntil(() -> Mine.rows(rv).size() == 1);
        // The last row is removed by swiping, and the backend is polled until it is empty.
        Mine.swipeDelete(list.get().findViewById(R.id.queryRecycler), 0);
        Host.waitUntil(() -> addresses(token).size() == 0);
    }

    /** An address stored straight in the backend, as another device of the user would. */
    private static void stored(String token, String name, String def, int label, int gender) {
        // last7 carries the default flag as the text true or false; province, city and county come
        // back joined as 上海市 上海市 黄浦区 in straddress, and last6 becomes address, such as 赵六路8号.
        Mine.get("getDiZhiAdd?name=" + Host.enc(name) + "&tel=13911112222&province=" + Host.enc("上海市")
                + "&city=" + Host.enc("上海市") + "&county=" + Host.enc("黄浦区") + "&last6=" + Host.enc(name + "路8号")
                + "&last7=" + def + "&token=" + token + "&label=" + label + "&gender=" + gender);
    }

    @Test
    public void theManageScreenSetsTheDefaultKeepingTheOtherFieldsAndDeletes() {
        Mine.freshUser();
        Activity main = Mine.mineTab();
        String token = Mine.token(main);
        // One default address and two that are not, each with its own label and gender, so the
        // test can see that those fields survive the default change.
        stored(token, "王五", "true", 0, 0);
        stored(token, "赵六", "false", 2, 1);
        stored(token, "孙七", "false", 1, 2);
        ActivityController<AddressActivity> list = Mine.tap(main, R.id.address);
        Host.waitUntil(() -> Mine.rows(list.get().findViewById(R.id.queryRecycler)).size() == 3);

        // addAddress opens the manage screen, where xuanzhong selects a row and wanChen saves the
        // choice.
        Activity manage = Mine.tap(list.get(), R.id.addAddress).get();
        RecyclerView rv = manage.findViewById(R.id.queryRecycler);
        Host.waitUntil(() -> Mine.rows(rv).size() == 3);
        Mine.row(rv, 1).findViewById(R.id.xuanzhong).performClick();
        manage.findViewById(R.id.wanChen).performClick();
        Host.waitUntil(manage::isFinishing);

        // 赵六 is now the default and comes first, keeping its phone, region, detail, label 2 and
        // gender 1, while the old default drops to state 0.
        JsonObject def = addresses(token).get(0).getAsJsonObject();
        assertEquals("赵六", def.get("truename").getAsString());
        assertEquals(1, def.get("state").getAsInt());
        assertEquals("13911112222", def.get("moblie").getAsString());
        assertEquals("上海市 上海市 黄浦区", def.get("straddress").getAsString());
        assertEquals("赵六路8号", def.get("address").getAsString());
        assertEquals(2, def.get("label").getAsInt());
        assertEquals(1, def.get("gender").getAsInt());
        assertEquals(0, addresses(token).get(1).getAsJsonObject().get("state").getAsInt());

        Mine.back(list);
        RecyclerView shown = list.get().findViewById(R.id.queryRecycler);
        Host.waitUntil(() -> Mine.rows(shown).size() == 3 && Mine.rows(shown).get(0).contains("默")
                && Mine.rows(shown).get(0).contains("赵六"));

        Activity manage2 = Mine.tap(list.get(), R.id.addAddress).get();
        RecyclerView rv2 = manage2.findViewById(R.id.queryRecycler);
        Host.waitUntil(() -> Mine.rows(rv2).size() == 3);
        // Deleting row 2 takes effect at once on the manage screen and in the backend, and the
        // default stays first.
        Mine.row(rv2, 2).findViewById(R.id.delete).performClick();
        Host.waitUntil(() -> Mine.rows(rv2).size() == 2);
        assertEquals(2, addresses(token).size());
        assertTrue(Mine.rows(rv2).toString(), Mine.rows(rv2).get(0).contains("赵六"));
    }

    @Test
    public void anOrderPicksAnAddressFromTheList() {
        Mine.freshUser();
        Activity main = Mine.mineTab();
        String token = Mine.token(main);
        stored(token, "王五", "true", 0, 0);
        stored(token, "赵六", "false", 0, 0);
        // sure 1 opens the list for picking: a tap on a row returns the address instead of opening
        // the edit screen.
        Intent fromOrder = new Intent(main, AddressActivity.class).putExtra("sure", 1);
        AddressActivity pick = Host.start(AddressActivity.class, fromOrder);
        RecyclerView rv = pick.findViewById(R.id.queryRecycler);
        Host.waitUntil(() -> Mine.rows(rv).size() == 2);
        // Row 1 is 赵六, listed after the default 王五.
        Mine.row(rv, 1).findViewById(R.id.item).performClick();

        assertTrue(pick.isFinishing());
        // The address comes back with result code 200 and its fields as extras.
        assertEquals(200, shadowOf(pick).getResultCode());
        Intent got = shadowOf(pick).getResultIntent();
        assertEquals("赵六", got.getStringExtra("truename"));
        assertEquals("13911112222", got.getStringExtra("moblie"));
        assertEquals("上海市 上海市 黄浦区", got.getStringExtra("straddress"));
        assertEquals("赵六路8号", got.getStringExtra("address"));
    }

    @Test
    public void theAddFormRefusesIncompleteOrWrongEntriesWithItsMessages() {
        Mine.freshUser();
        Activity main = Mine.mineTab();
        String token = Mine.token(main);
        Activity list = Mine.tap(main, R.id.address).get();
        Activity add = Mine.tap(list, R.id.saveRelative).get();

        // Each form holds one fault, so each toast names the first check that form fails.
        fill(add, "", "13912345678", "朝阳路1号");
        pickRegion(add);
        add.findViewById(R.id.saveRelative).performClick();
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());

        Activity add2 = Mine.tap(list, R.id.saveRelative).get();
        fill(add2, "张三", "13912345678", "朝阳路1号");
        add2.findViewById(R.id.saveRelative).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        pickRegion(add2);
        ((EditText) add2.findViewById(R.id.phone)).setText("1391234567");
        add2.findViewById(R.id.saveRelative).performClick();
        // The 10-digit phone is refused only while the detail field is filled; once the detail is
        // cleared below, the detail message comes instead, so the detail is checked before the
        // phone.
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add2.findViewById(R.id.menPaiHao)).setText("");
        add2.findViewById(R.id.saveRelative).performClick();
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());

        // After the idle, neither form has finished and the backend holds no address, so no save
        // was sent.
        Host.idleFor(500);
        assertTrue(!add.isFinishing() && !add2.isFinishing());
        assertEquals(0, addresses(token).size());
    }
}
