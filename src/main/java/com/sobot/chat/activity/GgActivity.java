/*
 * Runs a full-screen start-up advertisement: it requests the start-page pictures through
 * GgPresenterIP, shows them in an XBanner and counts down to MainActivity. A Handler ticks once a
 * second on the shared time field. That field stays 0 until successGg sets it from the number of
 * pictures, so a reply slower than the first tick means going straight to MainActivity. The skip
 * overlay, a banner page and the end of the countdown each clear the handler's messages and
 * finish, so only one screen is launched. The back key is consumed while the screen shows.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sobot.chat.R;
import com.sobot.chat.bean.BeankaiPing;
import com.sobot.chat.bean.KaiPingBean;
import com.sobot.chat.mvp.presenter.GgPresenterIP;
import com.sobot.chat.mvp.view.GgView;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GgActivity extends AppCompatActivity implements GgView {

    private XBanner banner;
    private RelativeLayout realtive;
    /**
     * Pictures parsed from an object-shaped "msg"; only the non-array branch of successGg fills
     * and reads it.
     */
    private ArrayList<KaiPingBean> kaiPingBeans;
    private List<String> list=new ArrayList<>();
    /**
     * The "msg" object pulled out of the reply on the non-array branch.
     */
    private JSONObject dataOb;
    /**
     * Seconds left in the countdown; 0 until a picture list arrives.
     */
    private int time;
    private TextView tv_text;
    /**
     * Countdown length derived from the picture count, then copied into time.
     */
    private int i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gg);
        StatusBarUtil.setColor(this, Color.parseColor("#000000"));
        initView();
        initPresenter();
        // The first tick is queued here, before any reply, so the countdown runs even if the
        // request never succeeds.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so a destroyed activity does not go on to start MainActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initPresenter() {
        GgPresenterIP ggPresenterIP = new GgPresenterIP(this);
        ggPresenterIP.getGg("getStartPagePicture");
    }

    private void initView() {
        tv_text = (TextView) findViewById(R.id.tv_text);
        banner = (XBanner) findViewById(R.id.banner);
        realtive = (RelativeLayout) findViewById(R.id.realtive);
    }

    /**
     * Each tick lowers time by one, shows it and queues the next; once time is 1 or less it opens
     * MainActivity. Example: with time 6, the ticks show 5, 4, 3, 2 and 1, and the sixth tick
     * after the reply launches.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (time > 1) {
                    time = time - 1;
                    tv_text.setText("跳转 " + time + "s");
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    Intent intent = new Intent(GgActivity.this, MainActivity.class);
                    startActivity(intent);
                    handler.removeCallbacksAndMessages(null);
                    finish();
                }
            }
        }
    };

    /**
     * Parses the whole reply into BeankaiPing; the value its getMsg returns is checked for its
     * shape in successGg.
     */
    private static BeankaiPing getMsg(String msg) {
        Gson gson = new GsonBuilder().create();
        BeankaiPing beanKaiPing = gson.fromJson(msg, BeankaiPing.class);
        return beanKaiPing;
    }

    @Override
    public void successGg(JsonObject ggObject) {
        // The overlay doubles as the skip control and only appears once a reply arrives; alpha 150
        // out of 255 leaves it partly see-through.
        realtive.setVisibility(View.VISIBLE);
        //设置显示区域的背景
        realtive.setBackgroundResource(R.drawable.tiao_shape);
        //设置背景透明度
        realtive.getBackground().setAlpha(150);
        realtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GgActivity.this, MainActivity.class);
                startActivity(intent);
                handler.removeCallbacksAndMessages(null);
                finish();
            }
        });
        // The reply is turned into a string so that both Gson and org.json can parse it.
        String string = ggObject.toString();
        BeankaiPing msg = getMsg(string);
        Log.e("asccxz", "" + string);
        Gson gson = new GsonBuilder().create();
        Object msg1 = msg.getMsg();
        // Gson stores a JSON array held in an Object-typed field as an ArrayList of untyped maps.
        // So an array-shaped "msg" is serialised again and reparsed into typed MsgBean items, and
        // any other shape is handled below as an object keyed by item.
        if (msg1 instanceof ArrayList) {
        //判断是否是ArrayList类型
            msg.setMsgBean((List<BeankaiPing.MsgBean>) gson.fromJson(gson.toJson(msg.getMsg()), new TypeToken<List<BeankaiPing.MsgBean>>() {
            }.getType()));
            List<BeankaiPing.MsgBean> msgBean = msg.getMsgBean();
            int size = msgBean.size();
            // Display time: a single picture gets 5 seconds, otherwise 2 per picture, so 3
            // pictures give 6. An empty list gives 0, and the next tick leaves at once.
            if(size==1){
               i=5;
           }else{
               i=size*2;
           }
            time = i;
            banner.setData(msgBean, null);
            banner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    if (view.getParent() != null) {
                        ViewGroup vp = (ViewGroup) view.getParent();
                        vp.removeView(view);
                    }
                    // Each page's image is loaded by position from the same list passed to
                    // setData, so the two must stay in step.
                    Glide.with(GgActivity.this).load(msgBean.get(position).getImg()).into((ImageView) view);
                }
            });
            banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, int position) {
                    // Type "show" opens YcXqActivity with the id as "xqId"; any other type opens
                    // JQdetailsActivity with it as "aid". Both pass "gg"="1", store ggType "1" in
                    // the "gg" preferences, and stop the countdown so MainActivity is not also
                    // started.
                    String type = msgBean.get(position).getType();
                    int id = msgBean.get(position).getId();
                    if (type.equals("show")) {
                        Intent intent = new Intent(GgActivity.this, YcXqActivity.class);
                        intent.putExtra("gg", "1");
                        intent.putExtra("xqId", "" + id);
                        startActivity(intent);
                        handler.removeCallbacksAndMessages(null);
                        finish();
                        // The preference write comes after finish(), which only schedules the
                        // close, so it still runs.
                        SharedPreferences gg = getSharedPreferences("gg", Context.MODE_PRIVATE);
                        gg.edit()
                                .putString("ggType", "1")
                                .commit();
                    } else {
                        Intent intent = new Intent(GgActivity.this, JQdetailsActivity.class);
                        intent.putExtra("gg", "1");
                        intent.putExtra("aid", "" + id);
                        startActivity(intent);
                        handler.removeCallbacksAndMessages(null);
                        finish();
                        SharedPreferences gg = getSharedPreferences("gg", Context.MODE_PRIVATE);
                        gg.edit().putString("ggType", "1")
                                .commit();
                    }
                }
            });
        } else {
            try {
                // The reply is parsed again with org.json to reach "msg" as a JSONObject; each of
                // its values is expected to be an object carrying img, type and id.
                JSONObject jsonObjectmsg = new JSONObject(string);
                dataOb = jsonObjectmsg.getJSONObject("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Iterator<String> it = dataOb.keys();
            kaiPingBeans = new ArrayList<>();
            while (it.hasNext()) {
                String str = it.next();
                JSONObject msgdata = dataOb.optJSONObject(str);
                // optString yields empty strings for absent fields, so an item missing its picture
                // or id is still added.
                String img = msgdata.optString("img");
                String type = msgdata.optString("type");
                String id = msgdata.optString("id");
                KaiPingBean kaiPingBean = new KaiPingBean();
                kaiPingBean.setImg(img);
                kaiPingBean.setType(type);
                kaiPingBean.setId(id);
                kaiPingBeans.add(kaiPingBean);
            }
            // Same countdown rule as the array branch: 5 seconds for one picture, otherwise 2 per
            // picture.
            int size = kaiPingBeans.size();
            if(size==1){
                i=5;
            }else{
                i=size*2;
            }
            time = i;
            banner.setData(kaiPingBeans, null);
            banner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    if (view.getParent() != null) {
                        ViewGroup vp = (ViewGroup) view.getParent();
                        vp.removeView(view);
                    }
                    Glide.with(GgActivity.this).load(kaiPingBeans.get(position).getImg()).into((ImageView) view);
                }
            });
            banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, int position) {
                    // Same navigation as the array branch, except that here the id is already a
                    // string.
                    String type = kaiPingBeans.get(position).getType();
                    String id = kaiPingBeans.get(position).getId();
                    if (type.equals("show")) {
                        Intent intent = new Intent(GgActivity.this, YcXqActivity.class);
                        intent.putExtra("gg", "1");
                        intent.putExtra("xqId", "" + id);
                        startActivity(intent);
                        handler.removeCallbacksAndMessages(null);
                        finish();
                        SharedPreferences gg = getSharedPreferences("gg", Context.MODE_PRIVATE);
                        gg.edit()
                                .putString("ggType", "1")
                                .commit();
                    } else {
                        Intent intent = new Intent(GgActivity.this, JQdetailsActivity.class);
                        intent.putExtra("gg", "1");
                        intent.putExtra("aid", "" + id);
                        startActivity(intent);
                        handler.removeCallbacksAndMessages(null);
                        finish();
                        SharedPreferences gg = getSharedPreferences("gg", Context.MODE_PRIVATE);
                        gg.edit()
                                .putString("ggType", "1")
                                .commit();
                    }
                }
            });
        }
        //设置轮播切换动画
        banner.setPageTransformer(Transformer.Default);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming the back-key release keeps the default back handling, which runs on key up,
        // from closing the splash. It can then be left only through the countdown, the overlay or
        // a picture.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else{
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
