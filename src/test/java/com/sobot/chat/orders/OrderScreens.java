package com.sobot.chat.orders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.DdXiangQingActivity;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.activity.QueryDdActivity;
import com.sobot.chat.adapter.MyPagerAdapter;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the order tests share: the backend's view of an order, the ways in, rows and QR codes. */
final class OrderScreens {
    private static int users;

    private OrderScreens() {
    }

    /** One request to the backend stand-in, as the app's HttpUtils would send it. */
    static JsonElement http(String route, String... kv) {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(Host.enc(kv[i + 1]));
        }
        return Host.get(route + q);
    }

    static String token() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("inFor", Context.MODE_PRIVATE).getString("token", "");
    }

    /** The signed-in user's order as the backend holds it, or null once deleted. */
    static JsonObject order(String oid) {
        JsonObject o = http("getQuery", "token", token(), "oid", oid).getAsJsonObject();
        return o.get("code").getAsInt() == 200 ? o : null;
    }

    /** The oid of the signed-in user's first order of a kind ("show"/"scenic") for an item. */
    static String oidOf(String kind, int aid) {
        for (JsonElement e : http("get_orders_list", "token", token(), "state", "1").getAsJsonObject().getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("aid").getAsInt() == aid) {
                return e.getAsJsonObject().get("oid").getAsString();
            }
        }
        throw new AssertionError("no " + kind + " order of " + aid);
    }

    /** Registers a new user with the backend and signs in through the app. */
    static void signInFreshUser() {
        String tel = String.format("1370%07d", (System.nanoTime() / 1000 + ++users) % 10000000);
        http("VerificationCode", "tel", tel);
        http("getregister", "tel", tel, "pwd", "pw1234", "yzm", Host.backend().lastSmsCode(tel));
        Host.signIn(tel, "pw1234");
    }

    /**
     * An unpaid order of the signed-in user: two tickets of show 1002 (one visitor, one seat), or
     * one of spot 2001.
     */
    static String placeUnpaid(boolean show) {
        JsonObject o = (show ? http("getorder", "token", token(), "aid", "1002", "priceid", "100200", "totalcount", "2",
                "kname0", "李四", "kcard0", "110101199001011234", "ordinary_seat",
                "[{\"floor_name\":\"一层\",\"stand_name\":\"A区\",\"row_no\":\"5排\",\"seat_no\":\"1\"}]")
                : http("jqOrder", "token", token(), "id", "20010", "num", "1", "consignee", "张三", "tel", "13800138000"))
                .getAsJsonObject();
        return o.get("order_no").getAsString();
    }

    /** MainActivity on its mine tab. */
    static Activity mineTab() {
        Activity main = Host.start(MainActivity.class, null);
        Host.clickTab(main, "我的");
        return main;
    }

    /** One of the mine tab's order rows; returns the order list screen it opens. */
    static QueryDdActivity open(Activity mine, int rowId) {
        mine.findViewById(rowId).performClick();
        return (QueryDdActivity) Host.follow(mine);
    }

    static QueryDdActivity openFromMine(int rowId) {
        return open(mineTab(), rowId);
    }

    static ViewPager pager(Activity list) {
        return list.findViewById(R.id.hot_view_pager_jing);
    }

    /** The view of one status tab (0 all … 4 refunds). */
    static View tab(Activity list, int i) {
        return ((MyPagerAdapter) pager(list).getAdapter()).getItem(i).getView();
    }

    /** The order card showing this order number in the tab, waiting for it to load. */
    static View row(View tab, String oid) {
        View[] found = new View[1];
        Host.waitUntil(() -> (found[0] = findRow(tab, oid)) != null);
        return found[0];
    }

    static View findRow(View tab, String oid) {
        for (View v : Host.all(tab)) {
            if (v instanceof RecyclerView && v.getVisibility() == View.VISIBLE) {
                RecyclerView rv = (RecyclerView) v;
                for (int i = 0; i < rv.getChildCount(); i++) {
                    if (Host.texts(rv.getChildAt(i)).contains(oid)) {
                        return rv.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    /** The order detail as the list rows open it. */
    static DdXiangQingActivity detail(String oid, int stateDd, String aid) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DdXiangQingActivity.class);
        i.putExtra("stateDd", stateDd);
        i.putExtra("oid", oid);
        i.putExtra("aid", aid);
        DdXiangQingActivity d = Host.start(DdXiangQingActivity.class, i);
        // A show order fills in from two replies, a scenic order from one.
        Host.waitUntil(() -> stateDd == 1 ? text(d, R.id.yc_order).length() > 0 && text(d, R.id.biaoTi).length() > 0
                : text(d, R.id.dingDanBianHao).length() > 0);
        Host.idleFor(500);
        return d;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        while (v != null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return true;
    }

    /** Reads the QR code the image view shows. */
    static String qr(ImageView image) {
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertNotNull(b);
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
