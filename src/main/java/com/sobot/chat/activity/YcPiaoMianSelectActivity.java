/*
 * Screen where the user picks a performance session, a price tier, a ticket count and a delivery
 * mode, then moves on to seat selection or order confirmation. onCreate reads the show details
 * from the launching Intent, builds the views and requests the session list. successYcChangCiView
 * selects the first session and requests its price tiers; successPiaoMianView then preselects the
 * first tier with stock and fills in the price, limit and total. The plus and minus buttons
 * recompute the count and total from price1, and choosing another session resets the total and
 * reloads the tiers. The total text also acts as state: while it reads "¥0" no tier is chosen, so
 * count changes and the next step are refused.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.sobot.chat.R;
import com.sobot.chat.adapter.PiaoMianAdapter;
import com.sobot.chat.adapter.YcChangCiAdapter;
import com.sobot.chat.app.App;
import com.sobot.chat.bean.PiaoMianBean;
import com.sobot.chat.bean.QueHuoDjBean;
import com.sobot.chat.bean.YcChangCiBean;
import com.sobot.chat.mvp.presenter.DmTokenPresenter;
import com.sobot.chat.mvp.presenter.PiaoMianPresenter;
import com.sobot.chat.mvp.presenter.QueHuopPresenter;
import com.sobot.chat.mvp.presenter.YcChangCiPresenter;
import com.sobot.chat.mvp.view.PiaoMianView;
import com.sobot.chat.mvp.view.QueHuoView;
import com.sobot.chat.mvp.view.YcChangCiView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.PhoneYzUtils;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 演出选票页面
 */
public class YcPiaoMianSelectActivity extends AppCompatActivity implements YcChangCiView, PiaoMianView, QueHuoView {

    /**
     * mJiage shows the unit price as "<sprice>元×" and mNum shows the count as "<n>张"; both are
     * rewritten whenever a tier or the count changes.
     */
    private TextView mJiage, mNum;
    private TextView showAddress, titleDd;
    /**
     * The session list uses two staggered columns and the price tiers use a wrapping flex layout;
     * both are set in initView.
     */
    private RecyclerView ChangCiRecyclerView, PiaoMianRecyclerView;
    //适配器
    private YcChangCiAdapter ycChangCiAdapter;
    /**
     * Rebuilt on every tier response, so listeners registered on an older instance no longer fire.
     */
    private PiaoMianAdapter piaoMianAdapter;
    private TextView xianGou;//限购

    /**
     * These three tabs are shown or hidden according to which pickup methods qupiaolei contains.
     */
    private LinearLayout kuaiSu;//快速
    private LinearLayout xainChang;//现场
    private LinearLayout dianZi;//电子票
    private TextView biaoTi;
    /**
     * Besides showing the total, its rendered text is compared with "¥0" to tell whether a tier
     * has been chosen.
     */
    private TextView jinE;//总金额
    private TextView nextStep;//下一步
    //计算
    private TextView jia, jian, sum;
    /**
     * Finishes the activity when tapped.
     */
    private RelativeLayout back_iv;

    private PiaoMianPresenter piaoMianPresenter;
    /**
     * Sends the registration form from showPopwindow; its result comes back through
     * successQueHuoView or onError.
     */
    private QueHuopPresenter queHuopPresenter;
    private BaseDialog dialog;
    private DmTokenPresenter dmTokenPresenter;

    /**
     * dataTime, dmId, itemid and timeId describe the current session. They are first taken from
     * the first session, then from the list or popup callbacks, and are forwarded by newxtSubmart.
     */
    private String dataTime;
    private int dmId;
    private int itemid;
    private int id;
    /**
     * Read again in every onResume and sent with the registration request.
     */
    private String token;
    private int timeId;
    /**
     * Decides whether a tap on a tier's ShowListener opens YcQueHuoActivity or the login prompt.
     */
    private boolean loggedIn;
    /**
     * Holds the tiers shown by piaoMianAdapter. Responses are appended, and the session handlers
     * clear it whenever a new session is requested.
     */
    private List<PiaoMianBean> piaoMianBeanList = new ArrayList<>();

    private PopupWindow popupWindow;
    /**
     * popupWindow is the registration form and popupWindow2 is the bottom sheet that lists all
     * sessions.
     */
    private PopupWindow popupWindow2;
    private List<Boolean> isClicks;
    /**
     * Pickup method sent to the next screen: 1 for the 快递 tab, 2 for 现场取票, 3 for 电子票. It stays 0
     * if qupiaolei matches none of them.
     */
    private int isDistinction;
    private TextView kuai, kuai1, xian, xian1, dian, dian1;
    private TextView yueDu;
    private String priceTitle;
    /**
     * Stock of the chosen tier; the plus button refuses to go past it.
     */
    private int priceNum;
    private double jiaPrice;
    /**
     * Per-order purchase limit of the chosen tier; the count is clamped to it.
     */
    private int xianZhi;
    /**
     * Ticket count, held as a double and reset to 1 whenever a tier is picked. It is shown as a
     * whole number after BigDecimal truncation.
     */
    private double numSum = 1;
    private int priceId;
    /**
     * Total price text forwarded as "zongJia". It equals sprice after a tier is picked and has one
     * decimal place after any count change.
     */
    private String totalPrice;
    /**
     * Unit price string of the chosen tier; convertToDouble parses it for every total.
     */
    private String price1;

    //传递的参数
    private String xqId;
    private String venue;
    private String uptime1;
    private String shorttitle;
    private String tebieshuoming;
    private String qupiaolei;
    private String idcards;
    /**
     * 1 routes the next step to SelectSelectionActivity and sets the button to "去选座"; any other
     * value, including the default 0, goes to YcDingDanActivity.
     */
    private int seat;
    private String numSum1;
    /**
     * Index of the first in-stock tier in the latest response, or -1 when none was found or right
     * after a session change.
     */
    private int position = -1;
    private int aid;
    private String yuanJia;
    /**
     * mCount and yuanJia are copied from the chosen tier and only forwarded to the next screen.
     */
    private int mCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initView because initView writes shorttitle and venue into views
        // and, through onClick(), reads qupiaolei.
        setContentView(R.layout.activity_yc_piao_mian_select);
        xqId = getIntent().getStringExtra("xqId1");
        venue = getIntent().getStringExtra("venue");
        uptime1 = getIntent().getStringExtra("uptime");
        shorttitle = getIntent().getStringExtra("shorttitle1");
        tebieshuoming = getIntent().getStringExtra("tebieshuoming");
        qupiaolei = getIntent().getStringExtra("qupiaolei");
        idcards = getIntent().getStringExtra("idcards");
        seat = getIntent().getIntExtra("seat", 0);
        StatusBarUtil.setColor(this, Color.parseColor("#0076F0"));
        initView();
        initPresenter();
        ActivityController.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, so a login completed in another screen is seen when the user
        // comes back here.
        token = getSharedPreferences("inFor", MODE_PRIVATE).getString("token", "");
        loggedIn = getSharedPreferences("inFor", MODE_PRIVATE).getBoolean("isLogin", false);

    }

    private void initView() {
        showAddress = findViewById(R.id.showAddress);
        titleDd = findViewById(R.id.titleDd);
        titleDd.setText(shorttitle);
        showAddress.setText(venue);

        mJiage = findViewById(R.id.mJiage);
        mNum = findViewById(R.id.mNum);
        //场次
        ChangCiRecyclerView = findViewById(R.id.ChangCiRecyclerView);
        // 票面
        PiaoMianRecyclerView = findViewById(R.id.PiaoMianRecyclerView);
        //限购
        xianGou = findViewById(R.id.xianGou);
        //快速，现场，电子票
        kuaiSu = findViewById(R.id.kuaiSu);
        xainChang = findViewById(R.id.xainChang);
        //总金额
        jinE = findViewById(R.id.jinE);

        kuai = findViewById(R.id.kuai);
        kuai1 = findViewById(R.id.kuai1);

        xian = findViewById(R.id.xian);
        xian1 = findViewById(R.id.xian1);

        dian = findViewById(R.id.dian);
        dian1 = findViewById(R.id.dian1);
        dianZi = findViewById(R.id.dianZi);
        //下一步
        nextStep = findViewById(R.id.nextStep);
        // The button label depends on seat, which was read from the Intent before this runs.
        if (seat == 1) {
            nextStep.setText("去选座");
        } else {
            nextStep.setText("下一步");
        }
        //调价钱
        jian = findViewById(R.id.jian);
        jia = findViewById(R.id.jia);
        sum = findViewById(R.id.sum);
        back_iv = findViewById(R.id.back_iv);
        //返回
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Html.fromHtml drops the tags, so the view text is exactly "¥0", the value the click
        // handlers test for.
        jinE.setText(Html.fromHtml("<font color = \"#ff0000\"><small>" + "¥" + "</small></font>" + "0"));
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);// 主轴为水平方向，起点在左端。
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);// 按正常方向换行
        // With ROW, WRAP and FLEX_START, tier chips run left to right and wrap onto new
        // left-aligned lines.
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//主轴的起点对齐。

        PiaoMianRecyclerView.setLayoutManager(flexboxLayoutManager);
        ChangCiRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Must come after every findViewById above, because it attaches listeners to those views
        // and sets up the pickup tabs.
        onClick();

    }

    private void initPresenter() {
        // Clears any popup session choice saved on an earlier visit, so showCid does not redirect
        // a list tap to a stale session id.
        getSharedPreferences("dataTimeSkite", MODE_PRIVATE).edit().clear().commit();
        // piaoMianPresenter is created after this request, yet successYcChangCiView uses it, so
        // that callback has to arrive after initPresenter returns.
        new YcChangCiPresenter(this).getYcChangCi("getFare/" + xqId);
        //票面
        piaoMianPresenter = new PiaoMianPresenter(this);
        queHuopPresenter = new QueHuopPresenter(this);
    }

    @Override
    public void successYcChangCiView(List<YcChangCiBean> list) {
        try {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    list.get(i).setCheack(true);
                }
            }
            ycChangCiAdapter = new YcChangCiAdapter(this, list, 1);
            ChangCiRecyclerView.setAdapter(ycChangCiAdapter);
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    timeId = list.get(i).getId();
                    itemid = list.get(i).getItem_id();
                    dmId = list.get(i).getDm_perform_id();
                    dataTime = list.get(i).getDatetime();
                }
            }
            // With an empty session list the copy loop sets nothing and timeId keeps its previous
            // value, which is 0 on first load.
            piaoMianPresenter.getYcChangCi("getOrder/" + xqId + "?id=" + timeId);
            Log.e("bbbbbbbbbb", aid + "");
            // This listener opens the bottom sheet with every session passed by the adapter.
            ycChangCiAdapter.RequestListener1(new YcChangCiAdapter.ShowListener1() {
                @Override
                public void showId(List<YcChangCiBean> ycChangCiBeans) {
                    showPopwindow1(ycChangCiBeans);
                }
            });

            ycChangCiAdapter.RequestListener(new YcChangCiAdapter.ShowListener() {
                @Override
                public void showCid(int pid, int itemid, int dmId, String datetime, int total_num, String datatime) {
                    int Cid = getSharedPreferences("m_Cid", MODE_PRIVATE).getInt("mCid", 0);
                    String time = getSharedPreferences("dataTimeSkite", MODE_PRIVATE).getString("data_time", "").toString();
                    position = -1;
                    YcPiaoMianSelectActivity.this.dataTime = datetime;
                    YcPiaoMianSelectActivity.this.itemid = itemid;
                    YcPiaoMianSelectActivity.this.dmId = dmId;
                    timeId = pid;
                    jinE.setText(Html.fromHtml("<font color = \"#ff0000\"><small>" + "¥" + "</small></font>" + "0"));
                    // If the tapped session's datatime matches the one saved by the popup, the id
                    // saved under m_Cid is used instead of pid. For example, a popup pick of
                    // session 42 followed by a list tap carrying the same datatime requests
                    // "?id=42".
                    if (time.equals(datatime)) {
                        YcPiaoMianSelectActivity.this.dataTime = datatime;
                        timeId = Cid;
                        piaoMianPresenter.getYcChangCi("getOrder/" + xqId + "?id=" + Cid);
                    } else {
                        piaoMianPresenter.getYcChangCi("getOrder/" + xqId + "?id=" + pid);
                    }
                    // The clear runs after the request is issued, so the response is only appended
                    // correctly if it arrives after this line.
                    piaoMianBeanList.clear();
                }
            });
        } catch (Exception e) {
        }


    }

    /**
     * Bottom sheet listing every session in adapter mode 2. Choosing one updates the checked
     * flags, saves the choice for the page list, copies the session fields and reloads the tiers.
     */
    private void showPopwindow1(List<YcChangCiBean> list) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.show_time_pop, null, false);
        popupWindow2 = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow2.setFocusable(true);
        // Must follow the PopupWindow construction, because addBackground1 sets its dismiss
        // listener on popupWindow2.
        addBackground1();
        //设置动画
        popupWindow2.setAnimationStyle(R.style.PopupWindowAnimation);
        RecyclerView ChangCiRecyclerView = inflate.findViewById(R.id.ChangCiRecyclerView);
        ChangCiRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        YcChangCiAdapter ycChangCiAdapter = new YcChangCiAdapter(this, list, 2);
        ChangCiRecyclerView.setAdapter(ycChangCiAdapter);

        ycChangCiAdapter.RequestListener2(new YcChangCiAdapter.ShowListener2() {
            @Override
            public void showCid(int pid, int itemid, int dmId, String datatime, int total_num) {
                position = -1;
                // Only the session whose id equals pid stays checked; the page adapter is then
                // refreshed so it reflects the same flags.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == pid) {
                        list.get(i).setCheack(true);
                    } else {
                        list.get(i).setCheack(false);
                    }
                }
                // The datatime and id saved here are what the page list's showCid compares against
                // and reads back.
                getSharedPreferences("dataTimeSkite", MODE_PRIVATE).edit().putString("data_time", datatime).putInt("mCid", pid).commit();
                getSharedPreferences("m_Cid", MODE_PRIVATE).edit().putInt("mCid", pid).commit();
                YcPiaoMianSelectActivity.this.ycChangCiAdapter.notifyDataSetChanged();
                dataTime = datatime;
                YcPiaoMianSelectActivity.this.itemid = itemid;
                YcPiaoMianSelectActivity.this.dmId = dmId;
                timeId = pid;
                jinE.setText(Html.fromHtml("<font color = \"#ff0000\"><small>" + "¥" + "</small></font>" + "0"));
                piaoMianPresenter.getYcChangCi("getOrder/" + xqId + "?id=" + pid);
                piaoMianBeanList.clear();
                popupWindow2.dismiss();
            }
        });
        //取消
        RelativeLayout qu_xiao = inflate.findViewById(R.id.qu_xiao);
        qu_xiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });
        // The sheet is pinned to the bottom edge with no offset, which the slide animation style
        // relies on.
        popupWindow2.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
    }

    //用于设置添加popwindow弹出后的背景
    private void addBackground1() {
        //设置屏幕透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }


    @Override
    public void successPiaoMianView(List<PiaoMianBean> list) {
        try {
            piaoMianBeanList.addAll(list);
            // The index is found in list but later used on piaoMianBeanList. The two line up only
            // when piaoMianBeanList was empty before addAll, as it is on first load and after each
            // session change.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getNum() > 0) {
                    position = i;
                    break;
                }
            }

            if (position >= 0) {
                list.get(position).setSelete(true);
            }
            try {
                piaoMianAdapter = new PiaoMianAdapter(this, piaoMianBeanList);
                PiaoMianRecyclerView.setAdapter(piaoMianAdapter);
            } catch (Exception e) {
            }
            // Every in-stock tier repeats the same writes for position, so the result matches the
            // first in-stock tier alone. When no tier has stock nothing is written and the total
            // stays "¥0".
            for (int i = 0; i < piaoMianBeanList.size(); i++) {
                //上架数量大于0
                if (piaoMianBeanList.get(i).getNum() > 0) {

                    int id = piaoMianBeanList.get(position).getId();
                    String sprice = piaoMianBeanList.get(position).getSprice();
                    String title = piaoMianBeanList.get(position).getTitle();
                    int num = piaoMianBeanList.get(position).getNum();
                    int limit = piaoMianBeanList.get(position).getLimit();
                    String price = piaoMianBeanList.get(position).getPrice();
                    int count = piaoMianBeanList.get(position).getCount();


                    // Example: sprice "280" and limit 6 give "280元×", count "1", "1张", "每笔订单限购6张"
                    // and a total of ¥280.
                    mJiage.setText(sprice + "元×");
                    mCount = count;
                    yuanJia = price;
                    xianZhi = limit;
                    priceNum = num;
                    priceTitle = title;
                    numSum = 1;
                    sum.setText("1");
                    mNum.setText("1张");
                    xianGou.setVisibility(View.VISIBLE);
                    xianGou.setText("每笔订单限购" + limit + "张");
                    price1 = sprice;
                    totalPrice = sprice;
                    Log.e("vvvvv", sprice);
                    Log.e("vvvvv", "340");
                    String money = "<font color = \"#ff0000\"><small>" + "¥" + "</small></font>" + sprice;
                    jinE.setText(Html.fromHtml(money));
                    priceId = id;
                    // The count starts at 1, so minus is always greyed; plus is black only if the
                    // limit allows more than one ticket.
                    if (limit > numSum) {
                        jia.setTextColor(Color.parseColor("#000000"));
                        jian.setTextColor(Color.parseColor("#cccccc"));
                    } else if (limit <= numSum) {
                        jia.setTextColor(Color.parseColor("#cccccc"));
                        jian.setTextColor(Color.parseColor("#cccccc"));
                    }
                }
            }
            piaoMianAdapter.RequestListener(new PiaoMianAdapter.ShowListener() {
                @Override
                public void showCid(int id, String priceQhDj) {
                    try {
                        // The adapter's ShowListener passes a tier id and priceQhDj. Logged-in
                        // users go to YcQueHuoActivity with the show details, and everyone else
                        // gets the login dialog.
                        if (loggedIn) {
                            Intent intent = new Intent(YcPiaoMianSelectActivity.this, YcQueHuoActivity.class);
                            intent.putExtra("shorttitle1", shorttitle);
                            intent.putExtra("uptime1", uptime1);
                            intent.putExtra("venue", venue);
                            intent.putExtra("id", id);
                            intent.putExtra("priceQhDj", priceQhDj);
                            intent.putExtra("xqId", xqId);
                            startActivity(intent);
                        } else {
                            diaLog();
                        }

                    } catch (Exception e) {

                    }
                }
            });

            piaoMianAdapter.RequestListener1(new PiaoMianAdapter.ShowListener1() {
                @Override
                public void showId(int id, String sprice, String title, int count, int limit, String price, int yCount) {


                    mJiage.setText(sprice + "元×");
                    mCount = yCount;
                    yuanJia = price;
                    xianZhi = limit;
                    priceNum = count;
                    priceTitle = title;
                    numSum = 1;
                    sum.setText("1");
                    mNum.setText("1张");
                    xianGou.setVisibility(View.VISIBLE);
                    xianGou.setText("每笔订单限购" + limit + "张");
                    price1 = sprice;
                    totalPrice = sprice;
                    Log.e("vvvvv", sprice);
                    Log.e("vvvvv", "340");
                    String money = "<font color = \"#ff0000\"><small>" + "¥" + "</small></font>" + sprice;
                    jinE.setText(Html.fromHtml(money));
                    priceId = id;
                    // Example: with limit 1 both buttons turn grey, because one ticket is already
                    // the most and the fewest allowed.
                    if (limit > numSum) {
                        jia.setTextColor(Color.parseColor("#000000"));
                        jian.setTextColor(Color.parseColor("#cccccc"));
                    } else if (limit <= numSum) {
                        jia.setTextColor(Color.parseColor("#cccccc"));
                        jian.setTextColor(Color.parseColor("#cccccc"));
                    }

                }
            });
        } catch (Exception e) {
        }


    }

    /**
     * Registration form popup for a tier id and price. The phone field is prefilled from the
     * stored tel, and the show time and venue are shown for reference.
     */
    private void showPopwindow(int id, String sprice) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.que_huo_layout, null, false);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        // Called after popupWindow is assigned, because addBackground attaches its dismiss
        // listener to that field.
        addBackground();
        //设置动画
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        TextView wanCheng = inflate.findViewById(R.id.wanCheng);
        EditText num = inflate.findViewById(R.id.num);
        EditText phone = inflate.findViewById(R.id.phone);
        EditText liuYan = inflate.findViewById(R.id.liuYan);
        TextView priceQh = inflate.findViewById(R.id.priceQh);
        TextView shiJian = inflate.findViewById(R.id.shiJian);
        TextView diDian = inflate.findViewById(R.id.diDian);
        RelativeLayout gouPiaoRelative = inflate.findViewById(R.id.gouPiaoRelative);
        SharedPreferences sharedPreferences2 = getSharedPreferences("inFor", MODE_PRIVATE);
        String tel = sharedPreferences2.getString("tel", "").toString();
        phone.setText(tel);
        priceQh.setText(sprice);
        shiJian.setText(uptime1);
        diDian.setText(venue);
        //确定
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    //点击完成
                    case R.id.wanCheng:
                        popupWindow.dismiss();
                        break;
                    //点击购票
                    case R.id.gouPiaoRelative:
                        String numMun = num.getText().toString().trim();
                        String phoneNum = phone.getText().toString().trim();
                        String liuyanNum = liuYan.getText().toString().trim();
                        // The request is sent only when PhoneYzUtils.isMobileNO accepts the phone
                        // text; the quantity and message go as typed, trimmed, possibly empty.
                        if (PhoneYzUtils.isMobileNO(phoneNum)) {
                            // Arguments are passed in this order: show id, phone, quantity,
                            // message, tier id as a string, login token and the platform label
                            // "Android".
                            queHuopPresenter.getQueHuo(xqId, phoneNum, numMun, liuyanNum, id + "", token, "Android");
                        } else {
                            Toast.makeText(YcPiaoMianSelectActivity.this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
                        }

                        break;
                }
            }
        };
        wanCheng.setOnClickListener(listener);
        gouPiaoRelative.setOnClickListener(listener);
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
    }

    //用于设置添加popwindow弹出后的背景
    private void addBackground() {
        //设置屏幕透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void successQueHuoView(QueHuoDjBean queHuoDjBean) {
        Toast.makeText(this, queHuoDjBean.getMsg(), Toast.LENGTH_SHORT).show();
        popupWindow.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(YcPiaoMianSelectActivity.this, "登记失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    //各个点击事件
    private void onClick() {
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counting is blocked until a tier has set the total to something other than the
                // "¥0" sentinel.
                if (jinE.getText().toString().equals("¥0")) {
                    Toast.makeText(YcPiaoMianSelectActivity.this, "请选择票面价格", Toast.LENGTH_SHORT).show();
                } else {
                    // Increments first and then undoes the change if it breaks a rule. For
                    // example, limit 4 at count 4 becomes 5, fails the limit check, and is set
                    // back to 4 with the "最多可购票4张" toast.
                    numSum++;
                    if (numSum > xianZhi) {
                        Toast.makeText(YcPiaoMianSelectActivity.this, "最多可购票" + xianZhi + "张", Toast.LENGTH_SHORT).show();
                        numSum = xianZhi;
                    } else {
                        // priceNum is the stock of the chosen entry. Past it, the count is put
                        // back and a toast is shown.
                        if (numSum <= priceNum) {
                            //动态改变加减颜色
                            jia.setTextColor(Color.parseColor("#000000"));
                            jian.setTextColor(Color.parseColor("#000000"));
                            // When the count reaches the limit, plus turns grey and minus stays
                            // black.
                            if (numSum >= xianZhi) {
                                jian.setTextColor(Color.parseColor("#000000"));
                                jia.setTextColor(Color.parseColor("#cccccc"));
                            }
                            BigDecimal num = new BigDecimal(numSum);
                            // Truncating to scale 0 prints the double count as "3" rather than
                            // "3.0".
                            BigDecimal bigDecimal = num.setScale(0, RoundingMode.DOWN);
                            String numSumM = bigDecimal.toString();
                            numSum1 = numSumM;
                            sum.setText(numSum1 + "");
                            mNum.setText(numSum1 + "张");
                            // An empty or unparsable price1 becomes 0, so the total then reads
                            // "0.0".
                            double price = convertToDouble(price1, 0d);
                            jiaPrice = numSum * price;
                            BigDecimal stringNum = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(numSum));
                            // The total is rounded up to one decimal place. For example, 33.33 × 3
                            // = 99.99 becomes "100.0", while 99.9 × 3 stays "299.7".
                            BigDecimal bigDecimal1 = stringNum.setScale(1, RoundingMode.CEILING);
                            totalPrice = bigDecimal1.toString();
                            //支付金额、
                            String money = "<font color = \"#ff0000\"><small>" + "¥" + "</small></font>" + totalPrice;
                            jinE.setText(Html.fromHtml(money));
                        } else {
                            numSum--;
                            Toast.makeText(YcPiaoMianSelectActivity.this, "库存不足", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        });
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jinE.getText().toString().equals("¥0")) {
                    Toast.makeText(YcPiaoMianSelectActivity.this, "请选择票面价格", Toast.LENGTH_SHORT).show();
                } else {
                    // Decrements, then clamps at 1. Going down cannot exceed stock or limit, so no
                    // stock check is needed here.
                    numSum--;
                    if (numSum < 1) {
                        Toast.makeText(YcPiaoMianSelectActivity.this, "最少可购票一张", Toast.LENGTH_SHORT).show();
                        numSum = 1;
                    } else {
                        //动态改变加减颜色
                        jia.setTextColor(Color.parseColor("#000000"));
                        jian.setTextColor(Color.parseColor("#000000"));
                        // At count 1 minus turns grey and plus turns black. The total is
                        // recomputed exactly as for plus, so 280 at count 2 → 1 gives "280.0".
                        if (numSum <= 1) {
                            jian.setTextColor(Color.parseColor("#cccccc"));
                            jia.setTextColor(Color.parseColor("#000000"));
                        }
                        BigDecimal num = new BigDecimal(numSum);
                        BigDecimal bigDecimal = num.setScale(0, RoundingMode.DOWN);
                        String numSumM = bigDecimal.toString();
                        numSum1 = numSumM;
                        sum.setText(numSum1 + "");
                        mNum.setText(numSum1 + "张");
                        double price = convertToDouble(price1, 0d);
                        jiaPrice = numSum * price;
                        BigDecimal stringNum = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(numSum));
                        BigDecimal bigDecimal1 = stringNum.setScale(1, RoundingMode.CEILING);
                        totalPrice = bigDecimal1.toString();
                        //支付金额、
                        String money = "<font color = \"#ff0000\"><small>" + "¥" + "</small></font>" + totalPrice;
                        jinE.setText(Html.fromHtml(money));
                    }
                }
            }
        });

        //快速，现场，电子票
        if (qupiaolei.contains("电子票") && qupiaolei.contains("现场取票") && qupiaolei.contains("快递")) {
            dianZi.setVisibility(View.VISIBLE);
            xainChang.setVisibility(View.VISIBLE);
            kuaiSu.setVisibility(View.VISIBLE);
            isDistinction = 1;
            kuaiSu.setBackgroundResource(R.drawable.cc_true_shape);
            xainChang.setBackgroundResource(R.drawable.cc_false_shape);
            dianZi.setBackgroundResource(R.drawable.cc_false_shape);
            kuai.setTextColor(Color.parseColor("#ff0000"));
            kuai1.setTextColor(Color.parseColor("#ff0000"));
            xian.setTextColor(Color.parseColor("#000000"));
            xian1.setTextColor(Color.parseColor("#9E9E9E"));
            dian.setTextColor(Color.parseColor("#000000"));
            dian1.setTextColor(Color.parseColor("#9E9E9E"));
            // Every matching branch ends by attaching the three tab listeners; hidden tabs get
            // them too but cannot be tapped while GONE.
            onClickeiSong();
        } else if (qupiaolei.contains("电子票") && qupiaolei.contains("现场取票")) {
            dianZi.setVisibility(View.VISIBLE);
            xainChang.setVisibility(View.VISIBLE);
            kuaiSu.setVisibility(View.GONE);
            isDistinction = 2;
            xainChang.setBackgroundResource(R.drawable.cc_true_shape);
            kuaiSu.setBackgroundResource(R.drawable.cc_false_shape);
            dianZi.setBackgroundResource(R.drawable.cc_false_shape);
            xian.setTextColor(Color.parseColor("#ff0000"));
            xian1.setTextColor(Color.parseColor("#ff0000"));
            kuai.setTextColor(Color.parseColor("#000000"));
            kuai1.setTextColor(Color.parseColor("#9E9E9E"));
            dian.setTextColor(Color.parseColor("#000000"));
            dian1.setTextColor(Color.parseColor("#9E9E9E"));
            onClickeiSong();
        } else if (qupiaolei.contains("电子票") && qupiaolei.contains("快递")) {
            dianZi.setVisibility(View.VISIBLE);
            xainChang.setVisibility(View.GONE);
            kuaiSu.setVisibility(View.VISIBLE);
            isDistinction = 1;
            kuaiSu.setBackgroundResource(R.drawable.cc_true_shape);
            xainChang.setBackgroundResource(R.drawable.cc_false_shape);
            dianZi.setBackgroundResource(R.drawable.cc_false_shape);
            kuai.setTextColor(Color.parseColor("#ff0000"));
            kuai1.setTextColor(Color.parseColor("#ff0000"));
            xian.setTextColor(Color.parseColor("#000000"));
            xian1.setTextColor(Color.parseColor("#9E9E9E"));
            dian.setTextColor(Color.parseColor("#000000"));
            dian1.setTextColor(Color.parseColor("#9E9E9E"));
            onClickeiSong();
        } else if (qupiaolei.contains("现场取票") && qupiaolei.contains("快递")) {
            dianZi.setVisibility(View.GONE);
            xainChang.setVisibility(View.VISIBLE);
            kuaiSu.setVisibility(View.VISIBLE);
            isDistinction = 1;
            kuaiSu.setBackgroundResource(R.drawable.cc_true_shape);
            xainChang.setBackgroundResource(R.drawable.cc_false_shape);
            dianZi.setBackgroundResource(R.drawable.cc_false_shape);
            kuai.setTextColor(Color.parseColor("#ff0000"));
            kuai1.setTextColor(Color.parseColor("#ff0000"));
            xian.setTextColor(Color.parseColor("#000000"));
            xian1.setTextColor(Color.parseColor("#9E9E9E"));
            dian.setTextColor(Color.parseColor("#000000"));
            dian1.setTextColor(Color.parseColor("#9E9E9E"));
            onClickeiSong();
        } else if (qupiaolei.contains("电子票")) {
            dianZi.setVisibility(View.VISIBLE);
            xainChang.setVisibility(View.GONE);
            kuaiSu.setVisibility(View.GONE);
            isDistinction = 3;
            dianZi.setBackgroundResource(R.drawable.cc_true_shape);
            kuaiSu.setBackgroundResource(R.drawable.cc_false_shape);
            xainChang.setBackgroundResource(R.drawable.cc_false_shape);
            dian.setTextColor(Color.parseColor("#ff0000"));
            dian1.setTextColor(Color.parseColor("#ff0000"));
            kuai.setTextColor(Color.parseColor("#000000"));
            kuai1.setTextColor(Color.parseColor("#9E9E9E"));
            xian.setTextColor(Color.parseColor("#000000"));
            xian1.setTextColor(Color.parseColor("#9E9E9E"));
            onClickeiSong();
        } else if (qupiaolei.contains("现场取票")) {
            dianZi.setVisibility(View.GONE);
            xainChang.setVisibility(View.VISIBLE);
            kuaiSu.setVisibility(View.GONE);
            isDistinction = 2;
            xainChang.setBackgroundResource(R.drawable.cc_true_shape);
            kuaiSu.setBackgroundResource(R.drawable.cc_false_shape);
            dianZi.setBackgroundResource(R.drawable.cc_false_shape);
            xian.setTextColor(Color.parseColor("#ff0000"));
            xian1.setTextColor(Color.parseColor("#ff0000"));
            kuai.setTextColor(Color.parseColor("#000000"));
            kuai1.setTextColor(Color.parseColor("#9E9E9E"));
            dian.setTextColor(Color.parseColor("#000000"));
            dian1.setTextColor(Color.parseColor("#9E9E9E"));
            onClickeiSong();
        } else if (qupiaolei.contains("快递")) {
            dianZi.setVisibility(View.GONE);
            xainChang.setVisibility(View.GONE);
            kuaiSu.setVisibility(View.VISIBLE);
            isDistinction = 1;
            kuaiSu.setBackgroundResource(R.drawable.cc_true_shape);
            xainChang.setBackgroundResource(R.drawable.cc_false_shape);
            dianZi.setBackgroundResource(R.drawable.cc_false_shape);
            kuai.setTextColor(Color.parseColor("#ff0000"));
            kuai1.setTextColor(Color.parseColor("#ff0000"));
            xian.setTextColor(Color.parseColor("#000000"));
            xian1.setTextColor(Color.parseColor("#9E9E9E"));
            dian.setTextColor(Color.parseColor("#000000"));
            dian1.setTextColor(Color.parseColor("#9E9E9E"));
            onClickeiSong();
        }

        //下一步
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newxtSubmart();
            }
        });
    }

    //下一步的跳转
    private void newxtSubmart() {
        // Refuses to continue while the total is still "¥0", which is the case before any tier has
        // been applied.
        if (jinE.getText().toString().equals("¥0")) {
            Toast.makeText(YcPiaoMianSelectActivity.this, "请选择票面价格", Toast.LENGTH_SHORT).show();
        } else {
            // The seat branch also sends seat and dmId, and neither Intent sends itemid as a
            // string. timeId and priceId go as strings, numSum as a double, and totalPrice under
            // "zongJia".
            if (seat == 1) {
                Intent intent = new Intent(YcPiaoMianSelectActivity.this, SelectSelectionActivity.class);
                intent.putExtra("isDistinction", isDistinction);
                intent.putExtra("seat", seat);
                intent.putExtra("shorttitle", shorttitle);
                intent.putExtra("uptime1", uptime1);
                intent.putExtra("venue", venue);
                intent.putExtra("xqId", xqId);
                intent.putExtra("timeId", timeId + "");
                intent.putExtra("priceId", priceId + "");
                intent.putExtra("qupiaolei", qupiaolei);
                intent.putExtra("idcards", idcards);
                intent.putExtra("price1", price1);
                intent.putExtra("priceTitle", priceTitle);
                intent.putExtra("zongJia", totalPrice);
                intent.putExtra("numSum", numSum);
                intent.putExtra("itemid", itemid);
                intent.putExtra("dmId", dmId);
                intent.putExtra("dataTime", dataTime);
                intent.putExtra("priceY", yuanJia);
                intent.putExtra("mCount", mCount);
                startActivity(intent);
            } else {
                Intent intent = new Intent(YcPiaoMianSelectActivity.this, YcDingDanActivity.class);
                intent.putExtra("isDistinction", isDistinction);
                intent.putExtra("shorttitle", shorttitle);
                intent.putExtra("uptime1", uptime1);
                intent.putExtra("venue", venue);
                intent.putExtra("xqId", xqId);
                intent.putExtra("timeId", timeId + "");
                intent.putExtra("priceId", priceId + "");
                intent.putExtra("qupiaolei", qupiaolei);
                intent.putExtra("idcards", idcards);
                intent.putExtra("price1", price1);
                intent.putExtra("priceTitle", priceTitle);
                intent.putExtra("zongJia", totalPrice);
                intent.putExtra("numSum", numSum);
                intent.putExtra("itemid", itemid);
                intent.putExtra("priceY", yuanJia);
                intent.putExtra("mCount", mCount);
                intent.putExtra("dataTime", dataTime);
                startActivity(intent);
            }
        }

    }


    /**
     * Each tab listener sets isDistinction, gives its own tab the selected shape and red text, and
     * resets the other two to the unselected shape with black and grey text.
     */
    private void onClickeiSong() {
        //快速
        kuaiSu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDistinction = 1;
                kuaiSu.setBackgroundResource(R.drawable.cc_true_shape);
                xainChang.setBackgroundResource(R.drawable.cc_false_shape);
                dianZi.setBackgroundResource(R.drawable.cc_false_shape);
                kuai.setTextColor(Color.parseColor("#ff0000"));
                kuai1.setTextColor(Color.parseColor("#ff0000"));
                xian.setTextColor(Color.parseColor("#000000"));
                xian1.setTextColor(Color.parseColor("#9E9E9E"));
                dian.setTextColor(Color.parseColor("#000000"));
                dian1.setTextColor(Color.parseColor("#9E9E9E"));
            }
        });
        //现场
        xainChang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDistinction = 2;
                xainChang.setBackgroundResource(R.drawable.cc_true_shape);
                kuaiSu.setBackgroundResource(R.drawable.cc_false_shape);
                dianZi.setBackgroundResource(R.drawable.cc_false_shape);
                xian.setTextColor(Color.parseColor("#ff0000"));
                xian1.setTextColor(Color.parseColor("#ff0000"));
                kuai.setTextColor(Color.parseColor("#000000"));
                kuai1.setTextColor(Color.parseColor("#9E9E9E"));
                dian.setTextColor(Color.parseColor("#000000"));
                dian1.setTextColor(Color.parseColor("#9E9E9E"));
            }
        });
        //电子票
        dianZi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDistinction = 3;
                dianZi.setBackgroundResource(R.drawable.cc_true_shape);
                kuaiSu.setBackgroundResource(R.drawable.cc_false_shape);
                xainChang.setBackgroundResource(R.drawable.cc_false_shape);
                dian.setTextColor(Color.parseColor("#ff0000"));
                dian1.setTextColor(Color.parseColor("#ff0000"));
                kuai.setTextColor(Color.parseColor("#000000"));
                kuai1.setTextColor(Color.parseColor("#9E9E9E"));
                xian.setTextColor(Color.parseColor("#000000"));
                xian1.setTextColor(Color.parseColor("#9E9E9E"));
            }
        });

    }

    /**
     * Returns defaultValue for null or empty input and for any parse failure. For example, "12.5"
     * gives 12.5 and "abc" with default 0 gives 0.0.
     */
    public double convertToDouble(String value, double defaultValue) {
        if (TextUtils.isEmpty(value)) return defaultValue;
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    //保持字体缩放比例为1，不随系统字体设置变化
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Checked on every call, and the configuration is rewritten only when the scale differs
        // from 1, so repeated calls cost only the comparison.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Login prompt. Cancel closes it, and confirm opens DuanXinActivity and then closes it. Both
     * listeners use the dialog field, which builder.show() assigns before either button can be
     * tapped.
     */
    private void diaLog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setContentView(R.layout.dialog_login);
        builder.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.getContext(), DuanXinActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog = builder.show();
        //******************自定义对话框的宽高************************************
// 获取Dialog的窗口对象
        Display display = this.getWindowManager().getDefaultDisplay(); //通过WindowManager获取
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is sized after show() so its window exists. Example: a 1080-pixel-wide
        // display gives a dialog width of 810.
        lp.width = (int) (display.getWidth() * 0.75);//宽度为屏宽的0.75倍
        dialog.getWindow().setAttributes(lp); //设置生效
    }
}
