/*
 * Runs the scenic-ticket order form. Ticket fields arrive as intent extras, and the server's
 * ticket data (price, real-name and mail flags, sale window, open weekdays) arrives in
 * successJQDingDan. That method builds the calendar months, picks the first bookable day and works
 * out the total. Submitting checks the form and posts the order; on success it stores the visitors
 * and asks for payment data. WeChat Pay then runs a unified-order request on a worker thread,
 * while Alipay runs PayTask, whose result comes back through mHandler and leads to DfkActivity.
 * The calendar pop-up's adapters share state through the public static fields and report a picked
 * day with an UpdataCalendar event.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.sobot.chat.R;
import com.sobot.chat.adapter.ShiMingAdapter;
import com.sobot.chat.adapter.VisterInfoAdapter;
import com.sobot.chat.bean.JQDingDanBean;
import com.sobot.chat.bean.JqPreseonBean;
import com.sobot.chat.bean.JqXiaDanBean;
import com.sobot.chat.bean.QueryAddressBean;
import com.sobot.chat.bean.SelectYouKeBean;
import com.sobot.chat.bean.WxPaybean;
import com.sobot.chat.mvp.presenter.JQDingDanPresenter;
import com.sobot.chat.mvp.presenter.JqXiaDanPresenter;
import com.sobot.chat.mvp.presenter.QueryAddressPresenter;
import com.sobot.chat.mvp.presenter.SelectYouKePresenter;
import com.sobot.chat.mvp.presenter.WxPayPresenter;
import com.sobot.chat.mvp.view.JQDingDanView;
import com.sobot.chat.mvp.view.JqXiaDanView;
import com.sobot.chat.mvp.view.QueryAddressView;
import com.sobot.chat.mvp.view.SelectYouKeView;
import com.sobot.chat.mvp.view.WxPayView;
import com.sobot.chat.riLi.DayTimeEntity;
import com.sobot.chat.riLi.MonthTimeAdapter;
import com.sobot.chat.riLi.MonthTimeEntity;
import com.sobot.chat.riLi.UpdataCalendar;
import com.sobot.chat.sqlite.InForJqSqLiteOperator;
import com.sobot.chat.sqlite.JqSqLiteOperator;
import com.sobot.chat.sqliteBean.InForBean;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.DialogUtils;
import com.sobot.chat.utilsTool.PayResult;
import com.sobot.chat.utilsTool.PhoneYzUtils;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.sobot.chat.utilsTool.WeChatField;
import com.sobot.chat.wxapi.ConstantKeys;
import com.sobot.chat.wxapi.WXPayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 景区下单
 */

public class JQDingDanActivity extends AppCompatActivity implements JQDingDanView, JqXiaDanView, SelectYouKeView, QueryAddressView, WxPayView {

    // 日历的共享状态: riLi 下的适配器读写这些字段
    public static DayTimeEntity startDay = new DayTimeEntity(0, 0, 0, 0);
    /**
     * A startDay with day 0 means no day is chosen (onEvent only reacts when getDay() > 0);
     * stopDay uses -1s. Both are reset in onCreate because static values outlive a previous
     * instance of this screen.
     */
    public static DayTimeEntity stopDay = new DayTimeEntity(-1, -1, -1, -1);
    // 票的开始日期 yyyy-MM-dd
    public static String xStartTime;
    // 今天是几号, 结束日期的月份和日
    public static int today, month1, endDay;

    /**
     * The what code for the Alipay result message that mHandler handles.
     */
    private static final int SDK_PAY_FLAG = 1;

    private RelativeLayout back_iv, riQiClick, kuaiDiClick;
    private TextView biaoTi, piaoName, tuiGai, youXiao, kaiFang, tiQian, riQiText, danPrice, jian, numText, jia, xianGou,
            newAddPrestion, shiMingText, wuDiZhi, namePeiSong, shouJiHaoPeiSong, diZhiPeisong, xieYi, tuiHuanHuo, jinE, nextStep;
    private EditText myEditName, myEditPhone;
    private RecyclerView youKeRecycler, shiMingRecycler;
    private LinearLayout shiMingLayout, kuaiDiLayout, youDiZhi, relayWeiXin, relayZhiFuBao;
    private ImageView weiYuan, weiYuan1, zhiYuan, zhiYuan1;
    private CheckBox checkImage;
    private PopupWindow popWindowRiLi;
    private DialogUtils loading;
    private BaseDialog dialog;

    // 详情页传来的票信息
    private String kttime, item_is_refund, shoppingTime, xmAid, week, aid, xtitle, shortTitle, id, is_refund, advanceTime, item_id, item_name;
    /**
     * Per-order limit from the extra; 0 or less means no limit. It is truncated to int for display
     * and for the plus-button check, so 5.0 allows 5 tickets.
     */
    private double restriction;

    // 门票信息
    private String xyhprice, idcards, idaddress, xingqiWeek;
    /**
     * xEndTime is the last bookable date and dNianYueRi is today. substring2 is the first bookable
     * date, the later of the ticket start and today plus the advance days. rq is the chosen day as
     * "M-D" and selectDate the chosen yyyy-MM-dd. All are filled from successJQDingDan onwards.
     */
    private String xEndTime, dNianYueRi, substring2, rq = "", selectDate;
    /**
     * The months shown in the calendar pop-up, rebuilt by initRiLi.
     */
    private ArrayList<MonthTimeEntity> monthTimeEntities = new ArrayList<>();

    /**
     * Ticket count, never below 1. It decides the number of real-name rows, the total and the num
     * sent with the order.
     */
    private int num = 1;
    private String zongJia;
    /**
     * 1 for WeChat and 2 for Alipay, the default; the two payment rows set it and successXiaDan
     * and successWxPay read it.
     */
    private int isSelect = 2;
    private String token, loginTel;
    private String address, truename, moblie;
    /**
     * Both come from a successful order reply. createTime later serves as the WeChat payment
     * timestamp.
     */
    private String oid, createTime;
    /**
     * The unified-order reply parsed into key/value pairs, written and read on the wxPay worker
     * thread.
     */
    private Map<String, String> map;
    private IWXAPI iwxapi;

    private SharedPreferences sp;
    private JqXiaDanPresenter jqXiaDanPresenter;
    private WxPayPresenter wxPayPresenter;
    private QueryAddressPresenter queryAddressPresenter;
    private ShiMingAdapter shiMingAdapter;
    private InForJqSqLiteOperator inForJqSqLiteOperator;
    private JqSqLiteOperator jqSqLiteOperator;
    /**
     * Real-name visitors saved from the last successful order, used to prefill empty rows by
     * position.
     */
    private List<InForBean> inForBeans = new ArrayList<>();
    /**
     * The rows read by duQuShiMing at submit time; they become idcard_info and are saved after a
     * successful order.
     */
    private List<InForBean> shiMingList = new ArrayList<>();
    /**
     * The user's common visitors, shown as tappable chips that fill the pickup name and phone.
     */
    private List<SelectYouKeBean.ListBean> list1 = new ArrayList<>();

    /**
     * Created on the main thread, so results posted from the Alipay worker thread are handled
     * where toasts and starting activities are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    Log.e("resultStatus", "resultStatus-------------------" + resultStatus);
                    // 9000 opens the result page with 1 and 6001 opens it with -1. 8000 only shows
                    // a toast and stays on this form, and any other status opens it with -2.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        zhiFuJieGuo(1);
                        Toast.makeText(JQDingDanActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(JQDingDanActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        zhiFuJieGuo(-1);
                        Toast.makeText(JQDingDanActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    } else {
                        zhiFuJieGuo(-2);
                        Toast.makeText(JQDingDanActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jq_ding_dan);
        StatusBarUtil.setColor(this, Color.parseColor("#0076F0"));

        Intent intent = getIntent();
        kttime = intent.getStringExtra("kttime");
        item_is_refund = intent.getStringExtra("item_is_refund");
        shoppingTime = intent.getStringExtra("shoppingTime");
        xmAid = intent.getStringExtra("xmAid");
        week = intent.getStringExtra("week");
        aid = intent.getStringExtra("aid");
        xtitle = intent.getStringExtra("xtitle");
        shortTitle = intent.getStringExtra("shortTitle");
        id = intent.getStringExtra("id");
        is_refund = intent.getStringExtra("is_refund");
        restriction = intent.getDoubleExtra("restriction", 0);
        advanceTime = intent.getStringExtra("advanceTime");
        item_id = intent.getStringExtra("item_id");
        item_name = intent.getStringExtra("item_name");

        // 日历状态每次进入都重新开始
        startDay = new DayTimeEntity(0, 0, 0, 0);
        stopDay = new DayTimeEntity(-1, -1, -1, -1);
        // Today's day of month, read by the calendar adapters through the static field.
        today = Calendar.getInstance().get(Calendar.DATE);

        // Views are looked up before any request starts, because the ticket-info answer writes
        // straight into them.
        initView();
        initPresenter();
        // Needed for onEvent to receive the calendar's day pick; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ActivityController.addActivity(this);
    }

    private void initPresenter() {
        // Holds the pickup name and phone saved after each order attempt, used by onResume to
        // prefill.
        sp = getSharedPreferences("dataJqYouKe", MODE_PRIVATE);
        inForJqSqLiteOperator = new InForJqSqLiteOperator(this);
        // Loaded once here and reloaded after each successful real-name order.
        inForBeans = inForJqSqLiteOperator.findAll();
        jqSqLiteOperator = new JqSqLiteOperator(this);
        jqXiaDanPresenter = new JqXiaDanPresenter(this);
        wxPayPresenter = new WxPayPresenter(this);
        queryAddressPresenter = new QueryAddressPresenter(this);
        // 门票信息
        Map<String, String> map1 = new HashMap<>();
        map1.put("aid", aid);
        map1.put("id", id);
        map1.put("item_id", item_id);
        // One-off ticket-info request keyed by aid, id and item_id; the answer arrives in
        // successJQDingDan.
        new JQDingDanPresenter(this).JQDingDan(map1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences share = getSharedPreferences("inFor", Context.MODE_PRIVATE);
        // Token and phone are re-read on every resume, so a login done on another screen applies
        // when the user returns.
        token = share.getString("token", "");
        loginTel = share.getString("tel", "");
        String uname = share.getString("uname", "");
        // The fields are filled only when both are empty, so coming back from another screen never
        // overwrites what was typed. Saved values take priority; otherwise it uses the login name
        // (unless it contains "DHPW") and the login phone.
        if (TextUtils.isEmpty(myEditName.getText().toString()) && TextUtils.isEmpty(myEditPhone.getText().toString())) {
            String name = sp.getString("name", "");
            String phone = sp.getString("phone", "");
            if (!TextUtils.isEmpty(name)) {
                myEditName.setText(name);
                myEditPhone.setText(phone);
            } else {
                if (!uname.contains("DHPW")) {
                    myEditName.setText(uname);
                }
                myEditPhone.setText(loginTel);
            }
        }
        // Common visitors are fetched on every resume while logged in, so ones added in
        // AddHuoBanActivity appear on return.
        if (share.getBoolean("isLogin", false)) {
            new SelectYouKePresenter(this).getSelectYouKe(loginTel);
        }
    }

    private void initView() {
        back_iv = (RelativeLayout) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        biaoTi = (TextView) findViewById(R.id.biaoTi);
        piaoName = (TextView) findViewById(R.id.piaoName);
        tuiGai = (TextView) findViewById(R.id.tuiGai);
        youXiao = (TextView) findViewById(R.id.youXiao);
        kaiFang = (TextView) findViewById(R.id.kaiFang);
        tiQian = (TextView) findViewById(R.id.tiQian);
        biaoTi.setText(shortTitle);
        piaoName.setText(xtitle);
        // The item's own refund text takes priority; without it a label is chosen from is_refund.
        if (TextUtils.isEmpty(item_is_refund)) {
            tuiGai.setText("否".equals(is_refund) ? "支持退款" : "不支持退款");
        } else {
            tuiGai.setText(item_is_refund);
        }
        youXiao.setText("有效期：" + (TextUtils.isEmpty(shoppingTime) ? "以景区公告为准" : shoppingTime));
        kaiFang.setText("开放时间：" + (TextUtils.isEmpty(kttime) ? "以景区公告为准" : kttime));
        // The advance-booking line is hidden when the extra is empty.
        if (TextUtils.isEmpty(advanceTime)) {
            tiQian.setVisibility(View.GONE);
        } else {
            tiQian.setText("预订时间：" + advanceTime);
        }

        // 游玩日期
        riQiClick = (RelativeLayout) findViewById(R.id.riQiClick);
        riQiText = (TextView) findViewById(R.id.riQiText);
        riQiClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // xEndTime is only set by successJQDingDan, so the calendar stays closed until
                // ticket info has loaded.
                if (TextUtils.isEmpty(xEndTime)) {
                    Toast.makeText(JQDingDanActivity.this, "正在获取门票信息，请稍候", Toast.LENGTH_SHORT).show();
                } else {
                    riLiPop();
                }
            }
        });

        // 数量
        danPrice = (TextView) findViewById(R.id.danPrice);
        jian = (TextView) findViewById(R.id.jian);
        numText = (TextView) findViewById(R.id.numText);
        jia = (TextView) findViewById(R.id.jia);
        xianGou = (TextView) findViewById(R.id.xianGou);
        if (restriction > 0) {
            xianGou.setText("每单限购" + (int) restriction + "张");
        } else {
            xianGou.setVisibility(View.GONE);
        }
        numText.setText("" + num);
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1.
                if (num > 1) {
                    num--;
                    shuLiang();
                }
            }
        });
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With restriction 5 and num already 5, a tap only shows the limit toast and num
                // stays 5.
                if (restriction > 0 && num >= (int) restriction) {
                    Toast.makeText(JQDingDanActivity.this, "每单最多购买" + (int) restriction + "张", Toast.LENGTH_SHORT).show();
                } else {
                    num++;
                    shuLiang();
                }
            }
        });

        // 取票人
        myEditName = (EditText) findViewById(R.id.myEditName);
        myEditPhone = (EditText) findViewById(R.id.myEditPhone);
        youKeRecycler = (RecyclerView) findViewById(R.id.youKeRecycler);
        youKeRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        newAddPrestion = (TextView) findViewById(R.id.newAddPrestion);
        newAddPrestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked on every tap, since it can change while this screen is open.
                if (getSharedPreferences("inFor", Context.MODE_PRIVATE).getBoolean("isLogin", false)) {
                    startActivity(new Intent(JQDingDanActivity.this, AddHuoBanActivity.class));
                } else {
                    diaLog();
                }
            }
        });

        // 实名信息
        shiMingLayout = (LinearLayout) findViewById(R.id.shiMingLayout);
        shiMingText = (TextView) findViewById(R.id.shiMingText);
        shiMingRecycler = (RecyclerView) findViewById(R.id.shiMingRecycler);
        shiMingRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        shiMingRecycler.setNestedScrollingEnabled(false);
        // 行显示出来时, 用上次下单保存的实名信息补上空行
        shiMingRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // A row is filled from the saved visitor at the same position, and only when both
                // of its fields are still empty, so text the user typed survives a row scrolling
                // back in. Position -1 or a position past the saved list is skipped.
                int position = shiMingRecycler.getChildAdapterPosition(view);
                EditText name = (EditText) view.findViewById(R.id.shiMingName);
                EditText card = (EditText) view.findViewById(R.id.shiMingShenfenZheng);
                if (position >= 0 && position < inForBeans.size() && TextUtils.isEmpty(name.getText().toString())
                        && TextUtils.isEmpty(card.getText().toString())) {
                    name.setText(inForBeans.get(position).getName());
                    card.setText(inForBeans.get(position).getCard());
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        // 快递地址
        kuaiDiLayout = (LinearLayout) findViewById(R.id.kuaiDiLayout);
        kuaiDiClick = (RelativeLayout) findViewById(R.id.kuaiDiClick);
        wuDiZhi = (TextView) findViewById(R.id.wuDiZhi);
        youDiZhi = (LinearLayout) findViewById(R.id.youDiZhi);
        namePeiSong = (TextView) findViewById(R.id.namePeiSong);
        shouJiHaoPeiSong = (TextView) findViewById(R.id.shouJiHaoPeiSong);
        diZhiPeisong = (TextView) findViewById(R.id.diZhiPeisong);
        kuaiDiClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSharedPreferences("inFor", Context.MODE_PRIVATE).getBoolean("isLogin", false)) {
                    Intent intent = new Intent(JQDingDanActivity.this, AddressActivity.class);
                    intent.putExtra("sure", 1);
                    // Request code 200 pairs with the check in onActivityResult, which also
                    // expects result code 200.
                    startActivityForResult(intent, 200);
                } else {
                    diaLog();
                }
            }
        });

        // 支付方式
        relayWeiXin = (LinearLayout) findViewById(R.id.relayWeiXin);
        relayZhiFuBao = (LinearLayout) findViewById(R.id.relayZhiFuBao);
        weiYuan = (ImageView) findViewById(R.id.weiYuan);
        weiYuan1 = (ImageView) findViewById(R.id.weiYuan1);
        zhiYuan = (ImageView) findViewById(R.id.zhiYuan);
        zhiYuan1 = (ImageView) findViewById(R.id.zhiYuan1);
        relayWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one of each icon pair is visible, marking which payment method is chosen.
                isSelect = 1;
                weiYuan.setVisibility(View.VISIBLE);
                weiYuan1.setVisibility(View.GONE);
                zhiYuan.setVisibility(View.GONE);
                zhiYuan1.setVisibility(View.VISIBLE);
            }
        });
        relayZhiFuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect = 2;
                weiYuan.setVisibility(View.GONE);
                weiYuan1.setVisibility(View.VISIBLE);
                zhiYuan.setVisibility(View.VISIBLE);
                zhiYuan1.setVisibility(View.GONE);
            }
        });

        // 协议
        checkImage = (CheckBox) findViewById(R.id.checkImage);
        xieYi = (TextView) findViewById(R.id.xieYi);
        tuiHuanHuo = (TextView) findViewById(R.id.tuiHuanHuo);
        xieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JQDingDanActivity.this, WebViewActivity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
            }
        });
        tuiHuanHuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JQDingDanActivity.this, WebViewActivity.class);
                intent.putExtra("state", 3);
                startActivity(intent);
            }
        });

        jinE = (TextView) findViewById(R.id.jinE);
        nextStep = (TextView) findViewById(R.id.nextStep);
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiaDan();
            }
        });
    }

    // 门票信息
    @Override
    public void successJQDingDan(String mess) {
        // A parse failure and a null result both end in a toast. Nothing on the form is set, so
        // xEndTime and xyhprice stay empty and both the calendar and submit keep refusing.
        JQDingDanBean jqDingDanBean;
        try {
            jqDingDanBean = new Gson().fromJson(mess, JQDingDanBean.class);
        } catch (Exception e) {
            jqDingDanBean = null;
        }
        if (jqDingDanBean == null) {
            Toast.makeText(this, "获取门票信息失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(jqDingDanBean.getXtitle())) {
            piaoName.setText(jqDingDanBean.getXtitle());
        }
        xyhprice = jqDingDanBean.getXyhprice();
        idcards = jqDingDanBean.getIdcards();
        idaddress = jqDingDanBean.getIdaddress();
        // Open weekdays come from the server, then from the week extra, and finally fall back to
        // all seven days.
        xingqiWeek = TextUtils.isEmpty(jqDingDanBean.getWeek()) ? week : jqDingDanBean.getWeek();
        if (TextUtils.isEmpty(xingqiWeek)) {
            xingqiWeek = "周一,周二,周三,周四,周五,周六,周日";
        }
        String s = "<font color = \"#ff0000\"><small>¥</small></font>" + xyhprice;
        danPrice.setText(Html.fromHtml(s));

        // 日历: 今天, 可订的开始和结束日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        dNianYueRi = sdf.format(calendar.getTime());
        // Falls back to today when the ticket has no usable start date.
        xStartTime = riQi(jqDingDanBean.getXstartime(), dNianYueRi);
        Calendar moRenEnd = Calendar.getInstance();
        // Without a server end date, bookings run up to two months from today.
        moRenEnd.add(Calendar.MONTH, 2);
        xEndTime = riQi(jqDingDanBean.getXendtime(), sdf.format(moRenEnd.getTime()));
        Calendar tiQianRi = Calendar.getInstance();
        tiQianRi.add(Calendar.DATE, jqDingDanBean.getXadvance());
        String advanceDate = sdf.format(tiQianRi.getTime());
        // Plain string comparison is enough because both sides are zero-padded yyyy-MM-dd. For
        // example, a start date already in the past with one advance day gives tomorrow.
        substring2 = xStartTime.compareTo(advanceDate) > 0 ? xStartTime : advanceDate;
        // Months must be built first, because moRenRiQi stops at the last month in
        // monthTimeEntities.
        initRiLi();
        moRenRiQi();

        // 实名制
        if ("是".equals(idcards)) {
            shiMingLayout.setVisibility(View.VISIBLE);
            shiMing();
        } else {
            shiMingLayout.setVisibility(View.GONE);
        }
        // 快递票
        if ("是".equals(idaddress)) {
            kuaiDiLayout.setVisibility(View.VISIBLE);
            queryAddressPresenter.getQueryKaiShou(token);
        } else {
            kuaiDiLayout.setVisibility(View.GONE);
        }
        // Runs after xyhprice is set so the total uses the loaded price.
        zongJia();
    }

    @Override
    public void serrorTb(Throwable e) {
        Toast.makeText(this, "获取门票信息失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    // 日期取前 10 位并补齐为 yyyy-MM-dd, 取不到时用默认值
    private String riQi(String riQi, String moRen) {
        // Parsing and formatting again trims anything after the date: parse reads only the leading
        // yyyy-MM-dd, so a value with a time part keeps just its date. An unparsable value gives
        // the default.
        if (TextUtils.isEmpty(riQi)) {
            return moRen;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.format(sdf.parse(riQi));
        } catch (ParseException e) {
            return moRen;
        }
    }

    // 从本月到结束日期所在的月 (最多 12 个月)
    private void initRiLi() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        Calendar end = Calendar.getInstance();
        // If parsing fails, end stays at today and only the current month is built.
        try {
            end.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(xEndTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        month1 = end.get(Calendar.MONTH) + 1;
        endDay = end.get(Calendar.DATE);
        // Months from now through the end month, inclusive. For example, November to February of
        // the next year gives 12 + (2 - 11) + 1 = 4; the result is clamped to 1..12.
        int count = (end.get(Calendar.YEAR) - year) * 12 + (month1 - month) + 1;
        if (count < 1) {
            count = 1;
        } else if (count > 12) {
            count = 12;
        }
        monthTimeEntities.clear();
        for (int i = 0; i < count; i++) {
            monthTimeEntities.add(new MonthTimeEntity(year, month));
            month++;
            // Rolls from December into January of the next year.
            if (month > 12) {
                month = 1;
                year++;
            }
        }
    }

    // 默认选中最早可订的一天
    private void moRenRiQi() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        Date end;
        try {
            day.setTime(sdf.parse(substring2));
            end = sdf.parse(xEndTime);
        } catch (ParseException e) {
            return;
        }
        Calendar now = Calendar.getInstance();
        // Months are counted as year * 12 + month, so the difference gives the calendar index even
        // across a year boundary.
        int nowMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
        // Walks day by day from the first bookable date up to the end date inclusive, and stops
        // early once a day falls outside the months built.
        while (!day.getTime().after(end)) {
            int monthPosition = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH) - nowMonth;
            if (monthPosition >= monthTimeEntities.size()) {
                break;
            }
            // Only days whose weekday name appears in xingqiWeek qualify, so "周六,周日" allows
            // weekends only.
            if (xingqiWeek.contains(getWeek(day.getTime()))) {
                startDay.setYear(day.get(Calendar.YEAR));
                startDay.setMonth(day.get(Calendar.MONTH) + 1);
                startDay.setDay(day.get(Calendar.DATE));
                startDay.setMonthPosition(monthPosition);
                xuanZeRiQi();
                return;
            }
            day.add(Calendar.DATE, 1);
        }
        // No day qualified, so selectDate stays unset and submit asks for a date.
        riQiText.setText("暂无可订日期");
    }

    // 按 startDay 显示选中的日期
    private void xuanZeRiQi() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day. startDay keeps months 1-based, so one is
        // subtracted for Calendar.
        calendar.clear();
        calendar.set(startDay.getYear(), startDay.getMonth() - 1, startDay.getDay());
        selectDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        // No zero padding, so the seventh of March becomes "3-7"; it is handed to MonthTimeAdapter
        // as the current selection.
        rq = startDay.getMonth() + "-" + startDay.getDay();
        riQiText.setText(selectDate + " " + getWeek(calendar.getTime()));
    }

    // 日历弹窗
    private void riLiPop() {
        View contentView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popupView = View.inflate(this, R.layout.jq_ri_li_pop, null);
        RecyclerView riLiRecycler = (RecyclerView) popupView.findViewById(R.id.riLiRecycler);
        riLiRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A new adapter is built on each open with the current selection, bounds, price and open
        // weekdays.
        riLiRecycler.setAdapter(new MonthTimeAdapter(monthTimeEntities, this, xEndTime, dNianYueRi, xyhprice, rq, xingqiWeek, substring2));
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Full-screen pop-up; tapping the blank area or the close button dismisses it.
        popWindowRiLi = new PopupWindow(popupView, width, height);
        popWindowRiLi.setFocusable(true);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowRiLi.dismiss();
            }
        };
        popupView.findViewById(R.id.riLiKong).setOnClickListener(click);
        popupView.findViewById(R.id.guanBi).setOnClickListener(click);
        popWindowRiLi.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popWindowRiLi.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 日历上点了某一天
    @Subscribe
    public void onEvent(UpdataCalendar updataCalendar) {
        // The calendar adapters write startDay before posting the event, so a positive day means a
        // real pick that is shown here.
        if (startDay.getDay() > 0) {
            xuanZeRiQi();
        }
        if (popWindowRiLi != null) {
            popWindowRiLi.dismiss();
        }
    }

    public static String getWeek(Date date) {
        // DAY_OF_WEEK runs from 1 for Sunday, so subtracting 1 indexes this Sunday-first array.
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private void shuLiang() {
        numText.setText("" + num);
        // A new count rebuilds the real-name rows, whose number must match num.
        if ("是".equals(idcards)) {
            shiMing();
        }
        zongJia();
    }

    // 每张票一位实名游客
    private void shiMing() {
        shiMingText.setText("需填写" + num + "位游客的姓名和身份证号");
        // A fresh adapter for the current count; the attach listener prefills its rows again from
        // saved visitors.
        shiMingAdapter = new ShiMingAdapter(this, num);
        shiMingAdapter.RequestListener1(new ShiMingAdapter.ShowListener1() {
            @Override
            public void showId(int postion, String id) {
                // 姓名已记在适配器的 contents 里, 下单时再从各行读取
            }
        });
        shiMingRecycler.setAdapter(shiMingAdapter);
    }

    private void zongJia() {
        try {
            // Price times count, rounded half-up to two places; for example "59.9" × 3 gives
            // "179.70". A price that is not a number is shown as-is.
            zongJia = new BigDecimal(xyhprice).multiply(new BigDecimal(num)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            zongJia = xyhprice;
        }
        String s = "<font color = \"#ff0000\"><small>¥</small></font>" + zongJia
                + "<font color = \"#C6C6C6\"><small><small> " + num + "张</small></small></font>";
        jinE.setText(Html.fromHtml(s));
    }

    // 读取实名行, 有一行不全就提示
    private boolean duQuShiMing() {
        shiMingList.clear();
        for (int i = 0; i < num; i++) {
            // findViewByPosition only returns rows that are laid out, and a missing row counts as
            // empty and fails the name check.
            View row = shiMingRecycler.getLayoutManager().findViewByPosition(i);
            String name = "";
            String card = "";
            if (row != null) {
                name = ((EditText) row.findViewById(R.id.shiMingName)).getText().toString().trim();
                card = ((EditText) row.findViewById(R.id.shiMingShenfenZheng)).getText().toString().trim();
            }
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, "请填写第" + (i + 1) + "位游客的姓名", Toast.LENGTH_SHORT).show();
                return false;
            }
            // The ID number must pass isIdNO, and the first bad row stops the read with its own
            // toast.
            if (!PhoneYzUtils.isIdNO(card)) {
                Toast.makeText(this, "第" + (i + 1) + "位游客的身份证号码不正确, 或检查最后一位X是否大写", Toast.LENGTH_SHORT).show();
                return false;
            }
            InForBean inForBean = new InForBean();
            inForBean.setName(name);
            inForBean.setCard(card);
            shiMingList.add(inForBean);
        }
        return true;
    }

    // 下单
    private void xiaDan() {
        SharedPreferences share = getSharedPreferences("inFor", Context.MODE_PRIVATE);
        // Login is checked first; without it only the login dialog appears.
        if (!share.getBoolean("isLogin", false)) {
            diaLog();
            return;
        }
        String name = myEditName.getText().toString().trim();
        String phone = myEditPhone.getText().toString().trim();
        // The checks run in order and only the first failure is shown.
        if (TextUtils.isEmpty(xyhprice)) {
            Toast.makeText(this, "正在获取门票信息，请稍候", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(selectDate)) {
            Toast.makeText(this, "请选择游玩日期", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "填写姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "填写手机号", Toast.LENGTH_SHORT).show();
        } else if (!PhoneYzUtils.isMobileNO(phone)) {
            Toast.makeText(this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
        } else if ("是".equals(idaddress) && TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请填写地址", Toast.LENGTH_SHORT).show();
        } else if ("是".equals(idcards) && !duQuShiMing()) {
            // duQuShiMing 已提示
        } else if (!checkImage.isChecked()) {
            Toast.makeText(this, "请阅读并同意服务协议", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("aid", xmAid);
            params.put("id", id);
            params.put("item_id", item_id);
            params.put("item_name", item_name);
            params.put("xtitle", piaoName.getText().toString());
            params.put("shorttitle", shortTitle);
            params.put("num", "" + num);
            params.put("price", xyhprice);
            params.put("priceCount", zongJia);
            params.put("uptime", selectDate);
            params.put("consignee", name);
            params.put("tel", phone);
            if ("是".equals(idcards)) {
                List<Map<String, String>> idcardInfo = new ArrayList<>();
                for (int i = 0; i < shiMingList.size(); i++) {
                    Map<String, String> person = new HashMap<>();
                    person.put("xingming", shiMingList.get(i).getName());
                    person.put("shenfenzheng", shiMingList.get(i).getCard());
                    person.put("shouji", phone);
                    idcardInfo.add(person);
                }
                // Sent as a JSON array with one object per visitor, each carrying the pickup
                // phone.
                params.put("idcard_info", new Gson().toJson(idcardInfo));
            }
            if ("是".equals(idaddress)) {
                params.put("address", address);
                params.put("truename", truename);
                params.put("moblie", moblie);
            }
            params.put("token", token);
            params.put("source", "Android");
            // A new loading dialog for each submit; successXiaDan or errorXD dismisses it.
            loading = new DialogUtils(JQDingDanActivity.this, R.style.CustomDialog);
            loading.show();
            jqXiaDanPresenter.getJqXiaDan(params);
        }
    }

    // 下单结果
    @Override
    public void successXiaDan(JqXiaDanBean jqXiaDanBean) {
        loading.dismiss();
        String name = myEditName.getText().toString().trim();
        String phone = myEditPhone.getText().toString().trim();
        // The pickup name and phone are saved whatever the outcome, so the next onResume prefills
        // them.
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("name", name);
        edit.putString("phone", phone);
        edit.commit();
        if (jqXiaDanBean.getCode() == 200) {
            oid = jqXiaDanBean.getOid();
            createTime = Integer.toString(jqXiaDanBean.getCreate_time());
            // 保存这次的实名游客
            if ("是".equals(idcards)) {
                // Replaces the saved visitors with this order's. Each card's record in
                // jqSqLiteOperator is deleted, then added again with this aid and phone.
                inForJqSqLiteOperator.delete();
                for (int i = 0; i < shiMingList.size(); i++) {
                    inForJqSqLiteOperator.addStorageDataSql(shiMingList.get(i));
                    jqSqLiteOperator.deleteyJ(shiMingList.get(i).getCard());
                    JqPreseonBean jqPreseonBean = new JqPreseonBean();
                    jqPreseonBean.setName(shiMingList.get(i).getName());
                    jqPreseonBean.setId_card(shiMingList.get(i).getCard());
                    jqPreseonBean.setAid(xmAid);
                    jqPreseonBean.setPhone(phone);
                    jqSqLiteOperator.addStorageDataSql(jqPreseonBean);
                }
                inForBeans = inForJqSqLiteOperator.findAll();
            }
            if (isSelect == 1) {
                // Asks for payment data for the new order; the answer arrives in successWxPay.
                wxPayPresenter.getYcForYou(oid, "景区", shortTitle, "微信", "android");
            } else {
                wxPayPresenter.getYcForYou(oid, "景区", shortTitle, "支付宝", "android");
            }
        } else if ("token验证失败".equals(jqXiaDanBean.getMsg())) {
            // A token failure opens the re-login dialog, which clears the stored login first.
            diaLog1();
        } else {
            Toast.makeText(JQDingDanActivity.this, jqXiaDanBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void errorXD() {
        loading.dismiss();
        Toast.makeText(JQDingDanActivity.this, "当前库存不足或是提交订单次数过多，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    // 支付
    @Override
    public void successWxPay(WxPaybean wxPaybean) {
        if (isSelect == 1) {
            // Without WeChat installed payment stops here and the order stays unpaid.
            if (!WXPayUtil.isWxAppInstalled(this)) {//判断是否已安装微信
                Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
                return;
            }
            iwxapi = WXAPIFactory.createWXAPI(this, null);
            iwxapi.registerApp(ConstantKeys.WxPay.APP_ID);
            // wxPay does blocking network I/O, so it runs off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    wxPay();
                }
            }).start();
        } else {
            // The server's describe string is the order string handed to PayTask.payV2.
            final String describe = wxPaybean.getDescribe();
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(JQDingDanActivity.this);
                    Map<String, String> result = alipay.payV2(describe, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            new Thread(payRunnable).start();
        }
    }

    /**
     * 微信统一下单, 成功后调起微信支付 (在子线程运行)
     */
    private void wxPay() {
        // TreeMap keeps keys in ascending order, which the WeChat Pay signature over the
        // parameters relies on.
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("appid", "YOUR_WECHAT_APP_ID");
        parameters.put("mch_id", "YOUR_WECHAT_MCH_ID");
        parameters.put("nonce_str", WeChatField.getRandomString());
        parameters.put("attach", "会员");
        parameters.put("body", shortTitle);
        parameters.put("out_trade_no", oid);
        // total_fee is in fen; "179.70" moves two places right to 17970.
        parameters.put("total_fee", new BigDecimal(zongJia).movePointRight(2).intValue() + "");
        parameters.put("trade_type", "APP");
        parameters.put("notify_url", "https://m.ticketshop.example/ScenicWechatPayAsynchronousCallback");
        parameters.put("spbill_create_ip", WeChatField.getIPAddress(this));
        String xml = WeChatField.parseString2Xml(parameters, WeChatField.getSign(parameters));
        try {
            byte[] xmlbytes = xml.getBytes("UTF-8");
            URL url = new URL(com.sobot.chat.mvp.utils.Http.base("https://api.mch.weixin.qq.com/pay/unifiedorder"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Length", String.valueOf(xmlbytes.length));
            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            conn.getOutputStream().write(xmlbytes);
            conn.getOutputStream().flush();
            conn.getOutputStream().close();
            // A non-200 status ends with a failure toast posted to the UI thread.
            if (conn.getResponseCode() != 200) {
                Log.e("ssss1", "----------请求url失败-");
                conn.disconnect();
                jiaoYiShiBai();
                return;
            }
            InputStream inputStream = conn.getInputStream();
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            try {
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
            } finally {
                inputStream.close();
                conn.disconnect();
            }
            String result = outStream.toString("UTF-8");
            outStream.close();
            map = WeChatField.decodeXml(result);
        } catch (IOException e) {
            e.printStackTrace();
            jiaoYiShiBai();
            return;
        }
        // Both return_code and return_msg must match, ignoring case, before the app-side payment
        // request is built.
        if ("SUCCESS".equalsIgnoreCase(map.get("return_code")) && "OK".equalsIgnoreCase(map.get("return_msg"))) {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_WECHAT_MCH_ID";
            req.prepayId = map.get("prepay_id");
            req.nonceStr = map.get("nonce_str");
            req.timeStamp = createTime;
            req.packageValue = "Sign=WXPay";
            // A second signature over the six fields the WeChat app checks; it uses the prepay_id
            // and nonce_str from the reply.
            SortedMap<String, String> signParams = new TreeMap<>();
            signParams.put("appid", "YOUR_WECHAT_APP_ID");
            signParams.put("partnerid", "YOUR_WECHAT_MCH_ID");
            signParams.put("prepayid", map.get("prepay_id"));
            signParams.put("noncestr", map.get("nonce_str"));
            signParams.put("timestamp", createTime);
            signParams.put("package", "Sign=WXPay");
            req.sign = WeChatField.getSign(signParams);
            // 与 ZhiFuActivity 相同的 9 段格式: 景区订单 state 为 1
            req.extData = oid + "==" + xmAid + "==" + null + "==" + null + "==" + 1 + "==" + num + "==" + zongJia + "==" + null + "==" + 0;
            iwxapi.sendReq(req);
        } else {
            // This runs on the worker thread, so the toast goes through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(JQDingDanActivity.this, "交易失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void jiaoYiShiBai() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(JQDingDanActivity.this, "交易失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 支付结果页: 1 成功, -1 取消, -2 失败
    private void zhiFuJieGuo(int ddState) {
        // Opens the payment result page with this order's details and finishes, so Back does not
        // return to a form that was already paid.
        Intent intent = new Intent(JQDingDanActivity.this, DfkActivity.class);
        intent.putExtra("ddState", ddState);
        intent.putExtra("orderIdJq", oid);
        intent.putExtra("aidJq", xmAid);
        intent.putExtra("state", "1");
        intent.putExtra("zongJia", zongJia);
        intent.putExtra("shuLiang", "" + num);
        startActivity(intent);
        finish();
    }

    // 常用游客
    @Override
    public void successSelectYouKe(SelectYouKeBean selectYouKeBean) {
        list1.clear();
        if (selectYouKeBean.getList() != null) {
            list1.addAll(selectYouKeBean.getList());
        }
        String name = myEditName.getText().toString().trim();
        String phone = myEditPhone.getText().toString().trim();
        String sf = "";
        // Finds the ID number of the common visitor whose name and phone both match the pickup
        // fields; if several match, the last one wins.
        for (int i = 0; i < list1.size(); i++) {
            if (name.equals(list1.get(i).getName()) && phone.equals(list1.get(i).getTel())) {
                sf = list1.get(i).getId_card();
            }
        }
        VisterInfoAdapter visterInfoAdapter = new VisterInfoAdapter(list1, this, phone, sf, true, false, name);
        youKeRecycler.setAdapter(visterInfoAdapter);
        visterInfoAdapter.RequestListener(new VisterInfoAdapter.ShowListener() {
            @Override
            public void showList(String mStringList, String phone) {
                // Tapping a visitor chip fills the pickup name and phone.
                myEditName.setText(mStringList);
                myEditPhone.setText(phone);
            }
        });
    }

    @Override
    public void onerrorBl() {

    }

    // 默认收货地址
    @Override
    public void successAddressView(List<QueryAddressBean> queryAddressBeans) {
        for (int i = 0; i < queryAddressBeans.size(); i++) {
            // Only addresses with state 1 are applied; when several have it, the last one wins.
            if (queryAddressBeans.get(i).getState() == 1) {
                diZhi(queryAddressBeans.get(i).getStraddress(), queryAddressBeans.get(i).getAddress(),
                        queryAddressBeans.get(i).getTruename(), queryAddressBeans.get(i).getMoblie());
            }
        }
    }

    @Override
    public void error(Throwable e) {

    }

    private void diZhi(String straddress, String xiangXi, String truename, String moblie) {
        this.truename = truename;
        this.moblie = moblie;
        // The region and detail are joined with a space; the stored address keeps any angle
        // brackets and only the displayed copy replaces them.
        this.address = straddress + " " + xiangXi;
        wuDiZhi.setVisibility(View.GONE);
        youDiZhi.setVisibility(View.VISIBLE);
        namePeiSong.setText(truename);
        shouJiHaoPeiSong.setText(moblie);
        diZhiPeisong.setText(address.replace("<", " ").replace(">", " "));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and result code 200 are required, along with data.
        if (requestCode == 200 && resultCode == 200 && data != null) {
            diZhi(data.getStringExtra("straddress"), data.getStringExtra("address"),
                    data.getStringExtra("truename"), data.getStringExtra("moblie"));
        }
        // After the login screen returns, with any result code, the token is read again and, for
        // mailed tickets, the default address is reloaded with it.
        if (requestCode == 2002) {
            token = getSharedPreferences("inFor", Context.MODE_PRIVATE).getString("token", "");
            if ("是".equals(idaddress)) {
                queryAddressPresenter.getQueryKaiShou(token);
            }
        }
    }

    private void diaLog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(JQDingDanActivity.this);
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
                Intent intent = new Intent(JQDingDanActivity.this, DuanXinActivity.class);
                startActivityForResult(intent, 2002);
                dialog.dismiss();
            }
        });
        // The dialog is 75% of the screen width, so a 1080-pixel-wide display gives 810.
        dialog = builder.show();
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.75);
        dialog.getWindow().setAttributes(p);
    }

    // 登录失效: 清掉登录信息再去登录
    private void diaLog1() {
        BaseDialog.Builder builder = new BaseDialog.Builder(JQDingDanActivity.this);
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
                SharedPreferences share = getSharedPreferences("inFor", Context.MODE_PRIVATE);
                // Clears every key in "inFor", including the failed token, before login starts.
                share.edit().clear().commit();
                Intent intent = new Intent(JQDingDanActivity.this, DuanXinActivity.class);
                startActivityForResult(intent, 2002);
                dialog.dismiss();
            }
        });
        dialog = builder.show();
        Display d = this.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.75);
        dialog.getWindow().setAttributes(p);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
