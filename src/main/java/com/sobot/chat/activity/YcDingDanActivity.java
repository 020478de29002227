/*
 * Runs the order-confirmation screen for a show ticket. It reads the show, price and quantity from
 * the launching intent, lets the user pick a delivery way, address, real-name travellers and
 * payment method, then submits the order and starts WeChat or Alipay payment. Server calls go
 * through presenters, and their replies come back in the view callbacks near the end; those
 * callbacks fill the fields (address, freight, seat data, traveller list) that the submit handler
 * later checks and sends. The running total lives in zongJia as a decimal string, with freight
 * tracked through yunFeiAdded, and it becomes the payment amount. Alipay results land in mHandler,
 * which opens the order page and finishes this screen.
 */
package com.sobot.chat.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sobot.chat.R;
import com.sobot.chat.adapter.AddPreseonAdapter;
import com.sobot.chat.adapter.DanRenAdapter;
import com.sobot.chat.adapter.SetDataAdapter;
import com.sobot.chat.adapter.YouKeAdapter;
import com.sobot.chat.bean.AddJqDdBean;
import com.sobot.chat.bean.DeleteYouKeBean;
import com.sobot.chat.bean.JqPreseonBean;
import com.sobot.chat.bean.QueryAddressBean;
import com.sobot.chat.bean.SelectYouKeBean;
import com.sobot.chat.bean.SetDataBean;
import com.sobot.chat.bean.WxPaybean;
import com.sobot.chat.bean.YcXiaDanBean;
import com.sobot.chat.bean.YunFeiBean;
import com.sobot.chat.mvp.presenter.AddYouKePresenter;
import com.sobot.chat.mvp.presenter.ChangeYouKePresenter;
import com.sobot.chat.mvp.presenter.DeleteYouKePresenter;
import com.sobot.chat.mvp.presenter.QueryAddressPresenter;
import com.sobot.chat.mvp.presenter.SelectYouKePresenter;
import com.sobot.chat.mvp.presenter.SetDataPresenter;
import com.sobot.chat.mvp.presenter.WxPayPresenter;
import com.sobot.chat.mvp.presenter.YcXiaDanPresenter;
import com.sobot.chat.mvp.presenter.YunFeiPresenter;
import com.sobot.chat.mvp.view.AddYouKeView;
import com.sobot.chat.mvp.view.ChangeYouKeView;
import com.sobot.chat.mvp.view.DeleteYouKeView;
import com.sobot.chat.mvp.view.QueryAddressView;
import com.sobot.chat.mvp.view.SelectYouKeView;
import com.sobot.chat.mvp.view.SetDataView;
import com.sobot.chat.mvp.view.WxPayView;
import com.sobot.chat.mvp.view.YcXiaDanView;
import com.sobot.chat.mvp.view.YunFeiView;
import com.sobot.chat.sqlite.JqSqLiteOperator;
import com.sobot.chat.sqlite.JqSqliteLiteHelper;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.DialogUtils;
import com.sobot.chat.utilsTool.PayResult;
import com.sobot.chat.utilsTool.PhoneYzUtils;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.SmBean;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.sobot.chat.utilsTool.WeChatField;
import com.sobot.chat.wxapi.ConstantKeys;
import com.sobot.chat.wxapi.WXPayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 演出下单
 */

public class YcDingDanActivity extends AppCompatActivity implements YcXiaDanView, SetDataView, YunFeiView, SelectYouKeView, AddYouKeView, DeleteYouKeView, ChangeYouKeView, QueryAddressView, WxPayView {

    private RelativeLayout back_iv;
    private TextView biaoTi, shiJian, diDian, jinE, num, danPrice, nextStep, newAddPrestion, mJiage, mNum, shiLayout, xieYi;
    /**
     * Order parameters copied from the launching intent in onCreate. fangshi holds the delivery
     * way as the Chinese label sent with the order. qupiaolei lists the ways the show allows and
     * decides which panels and popup rows appear.
     */
    private String xqId, timeId, priceId, priceTitle, price1, fangshi, qupiaolei, uptime, venue, shorttitle, straddress;
    private EditText quPiaoRenDianZi, shouJiHaoDianZi, quPiaoRenXianChang, shouJiHaoXianChang, edit_content;
    private LinearLayout shouHuoDiZhi, youDiZhi, piaomian;
    private YcXiaDanPresenter ycXiaDanPresenter;
    /**
     * Region ids returned with the freight quote in successYunFei. They stay 0 until a freight
     * reply arrives and are sent as strings with every order.
     */
    private int province_id, city_id, area_id;
    private TextView namePeiSong, shouJiHaoPeiSong, wuDiZhi, diZhiPeisong, youfei_rice;
    /**
     * Receiver name and phone of the chosen delivery address, filled from the default address or
     * from AddressActivity. The express branch of the submit handler sends them in every name and
     * phone slot of the order.
     */
    private String moblie, truename;
    /**
     * numSum1 is the ticket count from the intent, cut to a whole number as text: a numSum of 2.9
     * becomes "2". It is shown on screen, parsed into numSum4 and sent with the order.
     */
    private String priceSelect, numSum1;
    private LinearLayout clickL, linearLayoutItem;
    private CheckBox checkImage;
    /**
     * Mirrors the agreement checkbox; the submit handler refuses to send the order while it is
     * false.
     */
    private boolean isGouXuan1 = false;
    private PopupWindow popupWindowp;
    private RelativeLayout dianziRv, kuaidiRv, xianChangRv;
    /**
     * isDistinction is the delivery way as a code (1 express, 2 on-site, 3 e-ticket), matching the
     * label in fangshi. isSelect is the payment choice: 1 WeChat, 2 Alipay, and 0 until a row is
     * tapped, which wxPay treats as Alipay.
     */
    private int isDistinction, isSelect;
    private View kuaidiXian, dzXian;
    /**
     * yunfeijiage is the last freight quote as text and stays null until successYunFei runs. token
     * is the login token, reread from preferences on create and on each resume.
     */
    private String yunfeijiage, token;
    private DialogUtils loading;
    private BaseDialog dialog;
    private AddYouKePresenter addYouKePresenter;
    private TextView tuiHuan, tuiHuanHuo;
    /**
     * Sent as the second part of the WeChat pay request's extData; nothing here changes it.
     */
    private int state = 2;
    /**
     * The traveller currently chosen in the picker popup. adapterList seeds these with the last
     * list entry, and the adapter's select callback overwrites them.
     */
    private String tvName = "", tvPhone = "", tvSf = "";
    // 三种取票方式的外层布局
    private View dianOne, kuaiTwo, xianThree;
    private View xain;
    // 互斥框的布局
    private RelativeLayout dianziClick, kuaidiClick, xianchangClick, shiminRv, checkBox;
    /**
     * sp remembers the names and phones last used on an order. seuccessYcXiaDanView writes them
     * and onResume reads them back to prefill the pickup fields.
     */
    private SharedPreferences sp;
    private SharedPreferences spInFor;
    private QueryAddressPresenter queryAddressPresenter;
    private String name;
    private String phone;
    private String shenFen;
    /**
     * Local copy of the saved travellers from the SQLite store, reloaded after each local add or
     * edit.
     */
    private List<JqPreseonBean> all;
    private JqPreseonBean jqPreseonBean;
    private DeleteYouKePresenter deleteYouKePresenter;
    private AddPreseonAdapter addPreseonAdapter;
    private RecyclerView recyclerData, recyclerData2, selectRecyclerView, shiMingRecycler, shiMingRv;
    private String replace2;
    /**
     * replace2 is the region text with its separators turned into spaces for display. replace1
     * holds the separate parts, and indices 1 and 2 feed the freight request.
     */
    private String[] replace1;
    private JqSqLiteOperator jqSqLiteOperator;
    private WxPayPresenter wxPayPresenter;
    // 获取布局的
    private LayoutInflater inflater;
    private SelectYouKePresenter selectYouKePresenter;
    /**
     * biaoshi records which traveller action last ran (1 after an add, 3 after an edit) so
     * successSelectYouKe knows whether to rebuild the picker list. numSum4 is how many real-name
     * travellers the order needs.
     */
    private int biaoshi, numSum4;
    private ChangeYouKePresenter changeYouKePresenter;
    private PopupWindow popWindow12, popWindow1, popWindow3;
    /**
     * Result code passed to the order page: 1 paid, -1 cancelled, -2 failed.
     */
    private int ddState;
    /**
     * JSON text of the seat lists built in successData. It stays null when no seat data arrived
     * and is sent with the order as it stands.
     */
    private String combineseat, ordinaryseat;//互斥存储字符串
    private ImageView weiYuan, weiYuan1, zhiYuan, zhiYuan1, xuan;
    private LinearLayout relayZhiFuBao, relayWeiXin;
    /**
     * Raw ticket count from the intent; numSum1 is derived from it.
     */
    private double numSum;
    private String combine_ticket_price;
    /**
     * Running sums of seat prices built up in shiMingZuowei before being scaled down by 100.
     */
    private double totalprice = 0.00;
    private double totalprice1 = 0.00;
    private double zongJiaSelect = 0.0;
    private double zongJiaSelect1, zongJiaSelect2;
    /**
     * Order total as a decimal string. It comes from the intent, or is computed from seat data
     * when seat is 1. seuccessYcXiaDanView may fold freight into it, and wxPay turns it into the
     * payment amount.
     */
    private String zongJia, priceY;
    private String yunFeiAdded = "0"; // the freight already in zongJia, so a second submit adds it once and e-ticket or on-site takes it out
    /**
     * Multiplier from the intent. When it is above 0, the required traveller count is numSum1
     * times it: "2" and 3 give 6.
     */
    private int mCount;
    private int ordinarySize;
    private String address;
    /**
     * A value of 1 means the order carries seat data. That triggers the seat request and hides the
     * ticket-face row. Any other value uses the intent's price and count.
     */
    private int seat;
    private String dataBeans;
    private List<SetDataBean.DataBean.CombineSeatBean> combine_seat;
    private List<SetDataBean.DataBean.OrdinarySeatBean> ordinary_seat;
    private int sizeMen;
    private EditText nameEt, idNumberEt;
    private TextView textq;
    private String editName, editPhone, editName1, editPhone1, idcards, editContent;
    private IWXAPI iwxapi;
    private Map<String, String> map;
    private Map<String, String> nameMap;
    private TextView textCount;
    /**
     * stateInt remembers the mode the add-traveller popup was last opened with. itemid is sent
     * with the order and gates freight requests, which run only when it is non-zero.
     */
    private int stateInt, itemid, performid, projectid;
    private String tokenDm, request_id, seat_info;
    /**
     * Travellers ticked for real-name checks. The submit handler sends them as nameMap and
     * compares their count against numSum4.
     */
    private ArrayList<SmBean> smBeans = new ArrayList<>();
    /**
     * Full traveller list from the last successSelectYouKe reply; it backs the picker popup.
     */
    private List<SelectYouKeBean.ListBean> list1 = new ArrayList<>();
    private boolean isLoggedIn;
    private boolean st = false;
    private String loginTel;
    /**
     * createTimeY is the order's creation time from the server as text, reused as the WeChat pay
     * timestamp. orderIdYc1 and notify_urlYc are set in wxPay for the unified-order request.
     */
    private String createTimeY, orderIdYc1, notify_urlYc;


    /**
     * The what value for Alipay results posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private String dataTime;
    private String numPrice;
    private String priceDan;
    /**
     * Server order number from a successful submit. It is used for payment and passed to the order
     * page.
     */
    private String order_no;
    private int leiXing;

    /**
     * Created on the main thread together with the activity, so messages posted from the Alipay
     * worker thread are handled on the UI thread, where views, toasts and activity starts can be
     * used.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map returned by PayTask.payV2 in successWxPay;
                    // PayResult reads the status from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("resultStatus", "resultStatus-------------------" + resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ddState = 1;
                        // On success the order page opens with ddState 1, the order number, show
                        // id and total. This screen then finishes, so back does not return to the
                        // filled form.
                        Intent intent = new Intent(YcDingDanActivity.this, DfkActivity.class);
                        intent.putExtra("ddState", ddState);
                        intent.putExtra("orderIdYc", order_no);
                        intent.putExtra("xqYcId", xqId);
                        intent.putExtra("state", "2");
                        intent.putExtra("zongJia",zongJia);
                        startActivity(intent);
                        finish();
                        Toast.makeText(YcDingDanActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // "8000"代表支付结果还在等待确认
                        Toast.makeText(YcDingDanActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // Cancel and failure open the same order page with ddState -1 or -2 and no
                        // total. A pending status (8000) keeps this screen open.
                        ddState = -1;
                        Intent intent = new Intent(YcDingDanActivity.this, DfkActivity.class);
                        intent.putExtra("orderIdYc", order_no);
                        intent.putExtra("xqYcId", xqId);
                        intent.putExtra("state", "2");
                        intent.putExtra("ddState", ddState);
                        startActivity(intent);
                        finish();
                        Log.e("error", "error: ========" + payResult);
                        Toast.makeText(YcDingDanActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值判断为支付失败
                        ddState = -2;
                        Intent intent = new Intent(YcDingDanActivity.this, DfkActivity.class);
                        intent.putExtra("orderIdYc", order_no);
                        intent.putExtra("xqYcId", xqId);
                        intent.putExtra("state", "2");
                        intent.putExtra("ddState", ddState);
                        startActivity(intent);
                        finish();
                        Toast.makeText(YcDingDanActivity.this, "支付失败" + payResult, Toast.LENGTH_SHORT).show();
                        Log.e("error", "error: ========" + payResult);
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
        setContentView(R.layout.activity_yc_ding_dan);

        StatusBarUtil.setColor(this, Color.parseColor("#0076F0"));

        Intent intent = getIntent();

        // qupiaolei and idcards are read before initView because selectPiao and the real-name rows
        // test them there. Both must be present, since contains and equals are called on them
        // directly.
        qupiaolei = intent.getStringExtra("qupiaolei");
        idcards = intent.getStringExtra("idcards");

        uptime = intent.getStringExtra("uptime1");
        dataTime = intent.getStringExtra("dataTime");
        shorttitle = intent.getStringExtra("shorttitle");
        venue = intent.getStringExtra("venue");
        xqId = intent.getStringExtra("xqId");
        timeId = intent.getStringExtra("timeId");
        priceId = intent.getStringExtra("priceId");
        priceTitle = intent.getStringExtra("priceTitle");
        price1 = intent.getStringExtra("price1");
        zongJia = intent.getStringExtra("zongJia");
        numSum = intent.getDoubleExtra("numSum",0.00);
        // Truncates toward zero: numSum 2.9 gives "2" and 3.0 gives "3". The result is text so it
        // can be shown and later parsed back with Integer.parseInt.
        numSum1 = new BigDecimal(numSum).setScale(0, RoundingMode.DOWN).toString();
        priceY = intent.getStringExtra("priceY");
        mCount = intent.getIntExtra("mCount", 0);
        seat = intent.getIntExtra("seat", 0);
        itemid = intent.getIntExtra("itemid", 0);
        performid = intent.getIntExtra("performid", 0);
        tokenDm = intent.getStringExtra("token");
        request_id = intent.getStringExtra("request_id");
        seat_info = intent.getStringExtra("seat_info");
        // 控件
        initView();
        // 服务器请求
        initPresenter();
        ActivityController.addActivity(this);
    }

    private void initPresenter() {
        wxPayPresenter = new WxPayPresenter(this);
        // Seat orders ask the server for seat details, using the token, request id and seat info
        // from the intent. The reply arrives in successData, which recomputes zongJia and the
        // traveller count.
        if (seat == 1) {
            SetDataPresenter setDataPresenter = new SetDataPresenter(this);
            Map<String, String> map1 = new HashMap<>();
            map1.put("performid", "" + performid);
            map1.put("projectid", "" + itemid);
            map1.put("token", tokenDm);
            map1.put("request_id", request_id);
            map1.put("seat_info", seat_info);
            setDataPresenter.getCancleKiaShow(map1);
        }

        // This local shadows the field of the same name; only the login token is taken from it.
        SharedPreferences spInFor = getSharedPreferences("inFor", Context.MODE_PRIVATE);
        token = spInFor.getString("token", "");
        // 下单
        ycXiaDanPresenter = new YcXiaDanPresenter(this);
        addYouKePresenter = new AddYouKePresenter(this);
        deleteYouKePresenter = new DeleteYouKePresenter(this);
        changeYouKePresenter = new ChangeYouKePresenter(this);
        queryAddressPresenter = new QueryAddressPresenter(this);
        // Loads the saved addresses right away, so the express panel can show the default address
        // and request freight before the user taps anything.
        queryAddressPresenter.getQueryKaiShou(token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Token and login flag are reread on every resume, so values changed while this screen was
        // paused are seen.
        SharedPreferences spInFor = getSharedPreferences("inFor", Context.MODE_PRIVATE);
        token = spInFor.getString("token", "");
        isLoggedIn = getSharedPreferences("inFor", Context.MODE_PRIVATE).getBoolean("isLogin", false);

        SharedPreferences share = getSharedPreferences("inFor", Context.MODE_PRIVATE);
        String uname = share.getString("uname", "").toString();
        String tel = share.getString("tel", "").toString();
        loginTel = share.getString("tel", "").toString();
        // Account name and phone are first written into both pickup panels as a base value; the
        // checks below may overwrite them.
        quPiaoRenDianZi.setText(uname);
        shouJiHaoDianZi.setText(tel);
        quPiaoRenXianChang.setText(uname);
        shouJiHaoXianChang.setText(tel);

        String name = sp.getString("name", "");
        String phone = sp.getString("phone", "");

        String name1 = sp.getString("name1", "");
        String phone1 = sp.getString("phone1", "");

        // Names saved from the last submitted order take priority over the account name. When none
        // is saved and the account name contains the marker text, the name field is left blank for
        // the user while the phone is still filled.
        if (!TextUtils.isEmpty(name)) {
            quPiaoRenDianZi.setText(name);
            shouJiHaoDianZi.setText(phone);
        } else {
            if (uname.contains("DHPW")) {
                quPiaoRenDianZi.setText("");
                shouJiHaoDianZi.setText(tel);
            } else {
                quPiaoRenDianZi.setText(uname);
                shouJiHaoDianZi.setText(tel);
            }
        }
        // Same rule for the on-site panel, using the keys saved from that panel's own fields.
        if (!TextUtils.isEmpty(name1)) {
            quPiaoRenXianChang.setText(name1);
            shouJiHaoXianChang.setText(phone1);
        } else {
            if (uname.contains("DHPW")) {
                quPiaoRenXianChang.setText("");
                shouJiHaoXianChang.setText(tel);
            } else {
                quPiaoRenXianChang.setText(uname);
                shouJiHaoXianChang.setText(tel);
            }
        }

        selectYouKePresenter = new SelectYouKePresenter(this);
        // Reloads the traveller list on each resume, including after returning from the
        // add-companion screen. The reply rebuilds smBeans and the hint in successSelectYouKe.
        selectYouKePresenter.getSelectYouKe(loginTel);

        TextUtils.isEmpty(order_no);
    }

    private void initView() {
        // 获取布局的
        inflater = getLayoutInflater();

        // "dataJqYouKe1" is separate from the "inFor" login file and holds the pickup names and
        // phones last used on an order.
        sp = getSharedPreferences("dataJqYouKe1", MODE_PRIVATE);

        spInFor = getSharedPreferences("dataXinXi", MODE_PRIVATE);

        // Opening a writable database makes the helper create or upgrade the SQLite file before
        // the operator reads all saved travellers into all.
        JqSqliteLiteHelper juSqLiteOpenHelper = new JqSqliteLiteHelper(YcDingDanActivity.this, "JQsqliteData.db", null, 1);
        juSqLiteOpenHelper.getWritableDatabase();
        jqSqLiteOperator = new JqSqLiteOperator(YcDingDanActivity.this);
        all = jqSqLiteOperator.findAll();

        relayZhiFuBao = (LinearLayout) findViewById(R.id.relayZhiFuBao);
        relayWeiXin = (LinearLayout) findViewById(R.id.relayWeiXin);
        weiYuan = (ImageView) findViewById(R.id.weiYuan);
        weiYuan1 = (ImageView) findViewById(R.id.weiYuan1);
        zhiYuan = (ImageView) findViewById(R.id.zhiYuan);
        zhiYuan1 = (ImageView) findViewById(R.id.zhiYuan1);
        // The payment rows get their listeners early; until one is tapped, isSelect stays 0.
        onClickZhiFu();

        biaoshi = 0;
        // For non-seat orders the required traveller count is known now: numSum1 "4" with mCount 0
        // gives 4. Seat orders get it later from the seat reply when real names are required.
        if (seat != 1) {
            int i = Integer.parseInt(numSum1);
            if (mCount > 0) {
                numSum4 = i * mCount;
            } else {
                numSum4 = Integer.parseInt(numSum1);
            }
        }

        newAddPrestion = (TextView) findViewById(R.id.newAddPrestion);
        mJiage = (TextView) findViewById(R.id.mJiage);
        mNum = (TextView) findViewById(R.id.mNum);
        shiminRv = (RelativeLayout) findViewById(R.id.shiminRv);
        textCount = (TextView) findViewById(R.id.textCount);


        xain = findViewById(R.id.xain);
        shiMingRv = (RecyclerView) findViewById(R.id.shiMingRv);
        shiLayout = (TextView) findViewById(R.id.shiLayout);

        // idcards equal to "是" switches on real-name mode. The traveller list, its header and its
        // divider become visible, and the submit handler demands an exact traveller count.
        if (idcards.equals("是")) {
            xain.setVisibility(View.VISIBLE);
            shiMingRv.setVisibility(View.VISIBLE);
            shiminRv.setVisibility(View.VISIBLE);
        } else {
            shiMingRv.setVisibility(View.GONE);
            shiminRv.setVisibility(View.GONE);
            xain.setVisibility(View.GONE);
        }

        nameMap = new HashMap<>();
        linearLayoutItem = (LinearLayout) findViewById(R.id.linear);

        // Opens the companion screen; onResume reloads the traveller list when the user comes
        // back.
        newAddPrestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YcDingDanActivity.this, AddHuoBanActivity.class);
                startActivity(intent);
            }
        });
        recyclerData2 = (RecyclerView) findViewById(R.id.recyclerData2);
        recyclerData = (RecyclerView) findViewById(R.id.recyclerData);
        recyclerData2.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(YcDingDanActivity.this, LinearLayoutManager.VERTICAL, false));
        shiMingRv.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(YcDingDanActivity.this, LinearLayoutManager.VERTICAL, false));
        back_iv = (RelativeLayout) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 同意按钮
        clickL = (LinearLayout) findViewById(R.id.clickL);
        checkImage = (CheckBox) findViewById(R.id.checkImage);
        // The flag is read from isChecked on each click, so it follows the box's state after the
        // toggle.
        checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkImage.isChecked()) {
                    isGouXuan1 = true;
                } else {
                    isGouXuan1 = false;
                }
            }
        });

        piaomian = (LinearLayout) findViewById(R.id.piaomian);
        // Seat orders hide the ticket-face row because their amount comes from the seat list, not
        // from price1.
        if (seat == 1) {
            piaomian.setVisibility(View.GONE);
        } else {
            piaomian.setVisibility(View.VISIBLE);
        }

        xieYi = (TextView) findViewById(R.id.xieYi);
        tuiHuanHuo = (TextView) findViewById(R.id.tuiHuanHuo);
        xieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YcDingDanActivity.this, WebViewActivity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
            }
        });
        tuiHuanHuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YcDingDanActivity.this, WebViewActivity.class);
                intent.putExtra("state", 3);
                startActivity(intent);
            }
        });


        // 外面的布局刷新
        dianOne = findViewById(R.id.dianOne);
        quPiaoRenDianZi = (EditText) dianOne.findViewById(R.id.quPiaoRenDianZi);
        shouJiHaoDianZi = (EditText) dianOne.findViewById(R.id.shouJiHaoDianZi);


        kuaiTwo = findViewById(R.id.kuaiTwo);
        shouHuoDiZhi = (LinearLayout) kuaiTwo.findViewById(R.id.shouHuoDiZhi);
        namePeiSong = (TextView) kuaiTwo.findViewById(R.id.namePeiSong);
        youDiZhi = (LinearLayout) kuaiTwo.findViewById(R.id.youDiZhi);
        wuDiZhi = (TextView) kuaiTwo.findViewById(R.id.wuDiZhi);
        shouJiHaoPeiSong = (TextView) kuaiTwo.findViewById(R.id.shouJiHaoPeiSong);
        diZhiPeisong = (TextView) kuaiTwo.findViewById(R.id.diZhiPeisong);
        youfei_rice = (TextView) kuaiTwo.findViewById(R.id.youfei_rice);

        xianThree = findViewById(R.id.xianThree);
        quPiaoRenXianChang = (EditText) xianThree.findViewById(R.id.quPiaoRenXianChang);
        shouJiHaoXianChang = (EditText) xianThree.findViewById(R.id.shouJiHaoXianChang);


        dianziClick = (RelativeLayout) dianOne.findViewById(R.id.dianziClick);
        kuaidiClick = (RelativeLayout) kuaiTwo.findViewById(R.id.kuaidiClick);
        xianchangClick = (RelativeLayout) xianThree.findViewById(R.id.xianchangClick);


        edit_content = (EditText) findViewById(R.id.edit_content);
        biaoTi = (TextView) findViewById(R.id.biaoTi);
        shiJian = (TextView) findViewById(R.id.shiJian);
        diDian = (TextView) findViewById(R.id.diDian);
        jinE = (TextView) findViewById(R.id.jinE);
        num = (TextView) findViewById(R.id.num);
        danPrice = (TextView) findViewById(R.id.danPrice);
        // The currency sign and the face-value label are wrapped in small red font tags and
        // rendered with Html.fromHtml; price1 sits between them as plain text.
        String s = "<font color = \"#ff0000\"><small>¥</small></font>" + price1 + "<font color = \"#ff0000\"><small>票面</small></font>";
        danPrice.setText(Html.fromHtml(s));


        mJiage.setText(price1 + "元");
        num.setText("×" + numSum1 + "  张");
        mNum.setText("×" + numSum1 + "张");

        // Non-seat orders show the intent's total and fall back to the unit price when no total
        // was passed. Seat orders leave the amount for shiMingZuowei to draw.
        if (seat != 1) {
            if (TextUtils.isEmpty(zongJia)) {
                String s2 = "<font color = \"#ff0000\"><small>¥</small></font>" + price1;
                jinE.setText(Html.fromHtml(s2));
            } else {
                String s2 = "<font color = \"#ff0000\"><small>¥</small></font>"
                        + zongJia;
                jinE.setText(Html.fromHtml(s2));
            }
        }


        biaoTi.setText(shorttitle);
        if (TextUtils.isEmpty(venue)) {
            diDian.setVisibility(View.GONE);
        } else {
            diDian.setText(venue);
        }


        // Visibility depends on uptime while the text shown is dataTime, so an intent without
        // uptime hides the time row whatever dataTime holds.
        if (TextUtils.isEmpty(uptime)) {
            shiJian.setVisibility(View.GONE);
        } else {
            shiJian.setText(dataTime);
        }

        // selectPiao picks a default delivery way from the allowed list. An explicit choice passed
        // in the intent then overrides it below.
        selectPiao();
        // 票面页已选的取票方式：1 快递票，2 现场取票，3 电子票
        int chosen = getIntent().getIntExtra("isDistinction", 0);
        if (chosen != 0) {
            isDistinction = chosen;
            fangshi = chosen == 1 ? "快递票" : chosen == 2 ? "现场取票" : "电子票";
            // Exactly one panel stays visible. All three click areas get the popup listener,
            // because the chosen panel may differ from the one selectPiao wired.
            dianOne.setVisibility(chosen == 3 ? LinearLayout.VISIBLE : LinearLayout.GONE);
            kuaiTwo.setVisibility(chosen == 1 ? LinearLayout.VISIBLE : LinearLayout.GONE);
            xianThree.setVisibility(chosen == 2 ? LinearLayout.VISIBLE : LinearLayout.GONE);
            View.OnClickListener choose = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow();
                }
            };
            dianziClick.setOnClickListener(choose);
            kuaidiClick.setOnClickListener(choose);
            xianchangClick.setOnClickListener(choose);
        }

        nextStep = (TextView) findViewById(R.id.nextStep);
        // nextStep must be looked up before onClick wires its listener.
        onClick();
    }

    // 选择支付方式
    private void onClickZhiFu() {
        // WeChat sets isSelect to 1 and Alipay sets it to 2. Each shows its own selected marker
        // and the other's unselected one, so only one method looks chosen at a time.
        relayWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    }

    /**
     * Tests the allowed ways from the widest combination down, and the first match wins. E-ticket
     * is the default whenever it is allowed, except with e-ticket plus express, which starts on
     * express; on-site plus express starts on on-site. Each branch shows one panel, sets
     * isDistinction and fangshi, and wires only that panel's click area. If no label matches, both
     * fields keep their initial values.
     */
    private void selectPiao() {
        // 根据可选取票方式刷新三个面板
        if (qupiaolei.contains("电子票") && qupiaolei.contains("现场取票") && qupiaolei.contains("快递")) {
            dianOne.setVisibility(LinearLayout.VISIBLE);
            kuaiTwo.setVisibility(LinearLayout.GONE);
            xianThree.setVisibility(LinearLayout.GONE);
            isDistinction = 3;
            fangshi = "电子票";
            dianziClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow();
                }
            });

        } else if (qupiaolei.contains("电子票") && qupiaolei.contains("现场取票")) {
            dianOne.setVisibility(LinearLayout.VISIBLE);
            kuaiTwo.setVisibility(LinearLayout.GONE);
            isDistinction = 3;
            fangshi = "电子票";
            xianThree.setVisibility(LinearLayout.GONE);
            dianziClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow();
                }
            });

        } else if (qupiaolei.contains("电子票") && qupiaolei.contains("快递")) {
            dianOne.setVisibility(LinearLayout.GONE);
            kuaiTwo.setVisibility(LinearLayout.VISIBLE);
            isDistinction = 1;
            fangshi = "快递票";
            // The express panel starts with the no-address hint showing. The submit handler blocks
            // express orders until an address reply or AddressActivity hides it.
            wuDiZhi.setVisibility(TextView.VISIBLE);
            youDiZhi.setVisibility(LinearLayout.GONE);
            xianThree.setVisibility(LinearLayout.GONE);
            kuaidiClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow();
                }
            });

        } else if (qupiaolei.contains("现场取票") && qupiaolei.contains("快递")) {
            dianOne.setVisibility(LinearLayout.GONE);
            kuaiTwo.setVisibility(LinearLayout.GONE);
            xianThree.setVisibility(LinearLayout.VISIBLE);
            isDistinction = 2;
            fangshi = "现场取票";
            xianchangClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow();
                }
            });

        } else if (qupiaolei.contains("电子票")) {
            isDistinction = 3;
            fangshi = "电子票";
            dianOne.setVisibility(LinearLayout.VISIBLE);
            kuaiTwo.setVisibility(LinearLayout.GONE);
            xianThree.setVisibility(LinearLayout.GONE);
            dianziClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow();
                }
            });

        } else if (qupiaolei.contains("现场取票")) {
            isDistinction = 2;
            fangshi = "现场取票";
            dianOne.setVisibility(LinearLayout.GONE);
            kuaiTwo.setVisibility(LinearLayout.GONE);
            xianThree.setVisibility(LinearLayout.VISIBLE);
            xianchangClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow();
                }
            });

        } else if (qupiaolei.contains("快递")) {
            dianOne.setVisibility(LinearLayout.GONE);
            kuaiTwo.setVisibility(LinearLayout.VISIBLE);
            xianThree.setVisibility(LinearLayout.GONE);
            isDistinction = 1;
            fangshi = "快递票";
            wuDiZhi.setVisibility(TextView.VISIBLE);
            youDiZhi.setVisibility(LinearLayout.GONE);
            kuaidiClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow();
                }
            });
        }
    }

    // 购票方式的PopWindow
    private void popupWindow() {
        // Builds a new bottom popup on every open. Its check boxes follow fangshi rather than
        // isDistinction, and any label other than the express or on-site text ticks the e-ticket
        // box.
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.pei_song_fangshi_layout, null, false);
            popupWindowp = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindowp.setFocusable(true);
            // addBackground must run after popupWindowp is assigned, because it installs the
            // dismiss listener on that instance.
            addBackground();
            popupWindowp.setAnimationStyle(R.style.PopupWindowAnimation);
            dianziRv = (RelativeLayout) popupView.findViewById(R.id.dianziRv);
            kuaidiRv = (RelativeLayout) popupView.findViewById(R.id.kuaidiRv);
            xianChangRv = (RelativeLayout) popupView.findViewById(R.id.xianChangRv);

            CheckBox checkDianzi = (CheckBox) popupView.findViewById(R.id.checkDianzi);
            CheckBox checkKuaiDi = (CheckBox) popupView.findViewById(R.id.checkKuaiDi);
            CheckBox checkXianchang = (CheckBox) popupView.findViewById(R.id.checkXianchang);

            if (fangshi.equals("快递票")) {
                checkDianzi.setChecked(false);
                checkKuaiDi.setChecked(true);
                checkXianchang.setChecked(false);
            } else if (fangshi.equals("现场取票")) {
                checkDianzi.setChecked(false);
                checkKuaiDi.setChecked(false);
                checkXianchang.setChecked(true);
            } else {
                checkDianzi.setChecked(true);
                checkKuaiDi.setChecked(false);
                checkXianchang.setChecked(false);
            }


            dianziRv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving express removes the freight already folded into zongJia. A total of
                    // "212.00" with yunFeiAdded "12" becomes "200.00". With yunFeiAdded "0" the
                    // total is unchanged, so repeated taps leave it alone.
                    zongJia = new BigDecimal(zongJia).subtract(new BigDecimal(yunFeiAdded)).toString();
                    yunFeiAdded = "0";
                    String s = "<font color = \"#ff0000\"><small>¥</small></font>"
                            + zongJia;
                    jinE.setText(Html.fromHtml(s));
                    isDistinction = 3;
                    fangshi = "电子票";
                    dianOne.setVisibility(LinearLayout.VISIBLE);
                    kuaiTwo.setVisibility(LinearLayout.GONE);
                    xianThree.setVisibility(LinearLayout.GONE);
                    dianziClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow();
                        }
                    });
                    popupWindowp.dismiss();
                }
            });
            kuaidiRv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The freight split line is redrawn here only when express was already
                    // selected. Coming from another way, the amount is redrawn when the freight
                    // reply reaches successYunFei after the address query below.
                    if (isDistinction == 1){
                        String s = "¥" + zongJia + "<font color = \"#C6C6C6\"><small><small> "+numSum1+"张</small></small></font>"
                                + "<font color = \"#000000\"><small><small>+</small></small></font>"
                                + "<font color = \"#FF0000\"><small><small>运费:" + "¥" + yunfeijiage + "</small></small></font>";
                        jinE.setText(Html.fromHtml(s));
                    }

                    dianOne.setVisibility(LinearLayout.GONE);
                    kuaiTwo.setVisibility(LinearLayout.VISIBLE);
                    xianThree.setVisibility(LinearLayout.GONE);
                    isDistinction = 1;
                    fangshi = "快递票";
                    // The hint shows again until the address reply arrives, so a submit in that
                    // gap is refused with the fill-address toast.
                    wuDiZhi.setVisibility(TextView.VISIBLE);
                    youDiZhi.setVisibility(LinearLayout.GONE);

                    // Reloading addresses restarts the chain successAddressView, then the freight
                    // request, then successYunFei, which refreshes the quote and region ids for
                    // the current address.
                    queryAddressPresenter.getQueryKaiShou(token);

                    kuaidiClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow();
                        }
                    });
                    popupWindowp.dismiss();
                }
            });
            xianChangRv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same freight removal as the e-ticket row, so switching from express to
                    // on-site also takes the freight out of the total.
                    zongJia = new BigDecimal(zongJia).subtract(new BigDecimal(yunFeiAdded)).toString();
                    yunFeiAdded = "0";
                    String s = "<font color = \"#ff0000\"><small>¥</small></font>"
                            + zongJia;
                    jinE.setText(Html.fromHtml(s));
                    isDistinction = 2;
                    fangshi = "现场取票";
                    dianOne.setVisibility(LinearLayout.GONE);
                    kuaiTwo.setVisibility(LinearLayout.GONE);
                    xianThree.setVisibility(LinearLayout.VISIBLE);
                    xianchangClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow();
                        }
                    });
                    popupWindowp.dismiss();
                }
            });

            kuaidiXian = popupView.findViewById(R.id.kuaidiXian);
            dzXian = popupView.findViewById(R.id.dzXian);
            // select_fangshi shows the rows; the way already chosen stays until a row is tapped
            int chosen = isDistinction;
            String chosenWay = fangshi;
            select_fangshi();
            // select_fangshi writes its own default into both fields. For example, with e-ticket
            // and express allowed it sets 1, so without this restore a user on e-ticket (3) would
            // be switched to express just by opening the popup.
            isDistinction = chosen;
            fangshi = chosenWay;


            ImageView guanbi= (ImageView) popupView.findViewById(R.id.guanBi);
            guanbi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        popupWindowp.dismiss();
                }
            });

            popupWindowp.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

        } catch (Exception e) {
        }
    }

    /**
     * Shows only the rows for allowed ways and hides the divider lines next to rows that are gone.
     * It also assigns a default isDistinction and fangshi with the same priority as selectPiao,
     * which popupWindow then undoes. kuaidiXian and dzXian must be looked up before this runs.
     */
    private void select_fangshi() {
        if (qupiaolei.contains("电子票") && qupiaolei.contains("现场取票") && qupiaolei.contains("快递")) {
            dianziRv.setVisibility(RelativeLayout.VISIBLE);
            kuaidiRv.setVisibility(RelativeLayout.VISIBLE);
            xianChangRv.setVisibility(RelativeLayout.VISIBLE);
            isDistinction = 3;
            fangshi = "电子票";

        } else if (qupiaolei.contains("电子票") && qupiaolei.contains("现场取票")) {
            dianziRv.setVisibility(RelativeLayout.VISIBLE);
            kuaidiRv.setVisibility(RelativeLayout.GONE);
            kuaidiXian.setVisibility(View.GONE);
            xianChangRv.setVisibility(RelativeLayout.VISIBLE);
            isDistinction = 3;
            fangshi = "电子票";

        } else if (qupiaolei.contains("电子票") && qupiaolei.contains("快递")) {
            dianziRv.setVisibility(RelativeLayout.VISIBLE);
            kuaidiRv.setVisibility(RelativeLayout.VISIBLE);
            xianChangRv.setVisibility(RelativeLayout.GONE);
            isDistinction = 1;
            fangshi = "快递票";

        } else if (qupiaolei.contains("现场取票") && qupiaolei.contains("快递")) {
            dianziRv.setVisibility(RelativeLayout.GONE);
            kuaidiRv.setVisibility(RelativeLayout.VISIBLE);
            xianChangRv.setVisibility(RelativeLayout.VISIBLE);
            dzXian.setVisibility(View.GONE);
            isDistinction = 2;
            fangshi = "现场取票";

        } else if (qupiaolei.contains("电子票")) {
            isDistinction = 3;
            fangshi = "电子票";
            dianziRv.setVisibility(RelativeLayout.VISIBLE);
            kuaidiRv.setVisibility(RelativeLayout.GONE);
            dzXian.setVisibility(View.GONE);
            kuaidiXian.setVisibility(View.GONE);
            xianChangRv.setVisibility(RelativeLayout.GONE);

        } else if (qupiaolei.contains("现场取票")) {
            isDistinction = 2;
            fangshi = "现场取票";
            dianziRv.setVisibility(RelativeLayout.GONE);
            dzXian.setVisibility(View.GONE);
            kuaidiRv.setVisibility(RelativeLayout.GONE);
            kuaidiXian.setVisibility(View.GONE);
            xianChangRv.setVisibility(RelativeLayout.VISIBLE);

        } else if (qupiaolei.contains("快递")) {
            dianziRv.setVisibility(RelativeLayout.GONE);
            dzXian.setVisibility(View.GONE);
            kuaidiXian.setVisibility(View.GONE);
            kuaidiRv.setVisibility(RelativeLayout.VISIBLE);
            xianChangRv.setVisibility(RelativeLayout.GONE);
            isDistinction = 1;
            fangshi = "快递票";

        }
    }

    //PopupWindow设置透明背景
    private void addBackground() {
        // Dims the activity window to half opacity while the delivery popup is open. The dismiss
        // listener resets alpha to 1, so any way of closing the popup, whether a row tap or the
        // close icon, brings the screen back.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        //后面的值越小越透明
        lp.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popupWindowp.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控返回键
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Wires the submit button and the address row. Submit checks, in order: login, the fields for
     * the delivery way, the real-name count, then the agreement. The first failure shows a toast
     * and stops. Only a full pass shows the loading dialog and calls getYcXiaDan.
     */
    private void onClick() {
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nameMap is rebuilt from scratch, so travellers unticked since the last attempt
                // are not sent. Two ticked travellers give kname0, kcard0, kname1 and kcard1.
                nameMap.clear();
                for (int i = 0; i < smBeans.size(); i++) {
                    nameMap.put("kname" + i, smBeans.get(i).getName());
                    nameMap.put("kcard" + i, smBeans.get(i).getCard());
                }
                editContent = edit_content.getText().toString();
                // A new loading dialog is created on each tap; seuccessYcXiaDanView and onError
                // dismiss whichever one was created last.
                loading = new DialogUtils(YcDingDanActivity.this, R.style.CustomDialog);

                // 判断是否已登录
                SharedPreferences share = getSharedPreferences("inFor", Context.MODE_PRIVATE);
                // Login is read from preferences at the moment of the tap; when it is false, the
                // login dialog opens and nothing is sent.
                if (share.getBoolean("isLogin", false)) {
                    // 根据三种不同的取票方式判断需要的字段
                    if (isDistinction == 1) {
                        // 快递票
                        if (wuDiZhi.getVisibility() == TextView.VISIBLE) {
                            //请填写地址
                            Toast.makeText(YcDingDanActivity.this, "请填写地址", Toast.LENGTH_SHORT).show();
                        } else {
                            // Express orders need no typed name or phone; they send the address's
                            // receiver name and phone. With real names required, the ticked count
                            // must equal numSum4 exactly: with 3 needed, 1 ticked asks for 2 more
                            // and 4 ticked asks to untick 1.
                            if (idcards.equals("是")){
                                if (numSum4 > smBeans.size()) {
                                    int i = numSum4 - smBeans.size();
                                    Toast.makeText(YcDingDanActivity.this, "您需要添加" + i + "名观影人进行实名认证", Toast.LENGTH_SHORT).show();
                                } else if (numSum4 < smBeans.size()){
                                    int i = smBeans.size()-numSum4;
                                    Toast.makeText(YcDingDanActivity.this, "您需要取消已勾选的" + i + "名观影人进行实名认证", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (isGouXuan1) {
                                        loading.show();
                                        // The presenter gets the same name and phone in several
                                        // slots and priceId in several positions. It also gets the
                                        // seat JSON strings, the freight quote, the region ids,
                                        // nameMap and whatever total zongJia holds at this moment.
                                        ycXiaDanPresenter.getYcXiaDan(price1, straddress, xqId, address, combineseat, ordinaryseat, yunfeijiage, province_id + "", city_id + ""
                                                , area_id + "", truename, moblie, truename, moblie, truename, moblie, timeId, fangshi, priceY,
                                                truename, zongJia, timeId, priceId, price1, priceId, priceTitle, priceId, moblie, numSum1, idcards, token, editContent, nameMap, seat, itemid, isDistinction,idcards);
                                    } else {
                                        Toast.makeText(YcDingDanActivity.this, "请阅读并同意服务协议", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }else {
                                if (isGouXuan1) {
                                    loading.show();
                                    ycXiaDanPresenter.getYcXiaDan(price1, straddress, xqId, address, combineseat, ordinaryseat, yunfeijiage, province_id + "", city_id + ""
                                            , area_id + "", truename, moblie, truename, moblie, truename, moblie, timeId, fangshi, priceY,
                                            truename, zongJia, timeId, priceId, price1, priceId, priceTitle, priceId, moblie, numSum1, idcards, token, editContent, nameMap, seat, itemid, isDistinction,idcards);
                                } else {
                                    Toast.makeText(YcDingDanActivity.this, "请阅读并同意服务协议", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else if (isDistinction == 2) {
                        // 现场取票
                        String quPiaoRen = quPiaoRenXianChang.getText().toString().trim();
                        String shouJiHao = shouJiHaoXianChang.getText().toString().trim();
                        if (TextUtils.isEmpty(quPiaoRen)) {
                            //填写姓名
                            Toast.makeText(YcDingDanActivity.this, "填写姓名", Toast.LENGTH_SHORT).show();
                        } else {
                            if (TextUtils.isEmpty(shouJiHao)) {
                                //填写手机号
                                Toast.makeText(YcDingDanActivity.this, "填写手机号", Toast.LENGTH_SHORT).show();
                            } else {
                                if (PhoneYzUtils.isMobileNO(shouJiHao)) {
                                    if (idcards.equals("是")){
                                        if (numSum4 > smBeans.size()) {
                                            int i = numSum4 - smBeans.size();
                                            Toast.makeText(YcDingDanActivity.this, "您需要添加" + i + "名观影人进行实名认证", Toast.LENGTH_SHORT).show();
                                        }  else if (numSum4 < smBeans.size()){
                                            int i = smBeans.size()-numSum4;
                                            Toast.makeText(YcDingDanActivity.this, "您需要取消已勾选的" + i + "名观影人进行实名认证", Toast.LENGTH_SHORT).show();
                                        }  else {
                                            if (isGouXuan1) {
                                                loading.show();
                                                ycXiaDanPresenter.getYcXiaDan(price1, straddress, xqId, address, combineseat, ordinaryseat, yunfeijiage, province_id + "", city_id + ""
                                                        , area_id + "", quPiaoRen, shouJiHao, quPiaoRen, shouJiHao, quPiaoRen, shouJiHao, timeId, fangshi, priceY,
                                                        quPiaoRen, zongJia, timeId, priceId, price1, priceId, priceTitle, priceId, shouJiHao, numSum1, idcards, token, editContent, nameMap, seat, itemid, isDistinction,idcards);
                                            } else {
                                                Toast.makeText(YcDingDanActivity.this, "请阅读并同意服务协议", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }else {
                                        // 判断是否同意服务协议
                                        if (isGouXuan1) {
                                            loading.show();
                                            ycXiaDanPresenter.getYcXiaDan(price1, straddress, xqId, address, combineseat, ordinaryseat, yunfeijiage, province_id + "", city_id + ""
                                                    , area_id + "", quPiaoRen, shouJiHao, quPiaoRen, shouJiHao, quPiaoRen, shouJiHao, timeId, fangshi, priceY,
                                                    quPiaoRen, zongJia, timeId, priceId, price1, priceId, priceTitle, priceId, shouJiHao, numSum1, idcards, token, editContent, nameMap, seat, itemid, isDistinction,idcards);
                                        } else {
                                            Toast.makeText(YcDingDanActivity.this, "请阅读并同意服务协议", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    Toast.makeText(YcDingDanActivity.this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        // 判断电子票
                        String quPiaoRen = quPiaoRenDianZi.getText().toString().trim();
                        String shouJiHao = shouJiHaoDianZi.getText().toString().trim();
                        if (TextUtils.isEmpty(quPiaoRen)) {
                            //填写姓名
                            Toast.makeText(YcDingDanActivity.this, "填写姓名", Toast.LENGTH_SHORT).show();
                        } else {
                            if (TextUtils.isEmpty(shouJiHao)) {
                                //填写手机号
                                Toast.makeText(YcDingDanActivity.this, "填写手机号", Toast.LENGTH_SHORT).show();
                            } else {
                                if (PhoneYzUtils.isMobileNO(shouJiHao)) {
                                    if (idcards.equals("是")){
                                        if (numSum4 > smBeans.size()) {
                                            int i = numSum4 - smBeans.size();
                                            Toast.makeText(YcDingDanActivity.this, "您需要添加" + i + "名观影人进行实名认证", Toast.LENGTH_SHORT).show();
                                        }  else if (numSum4 < smBeans.size()){
                                            int i = smBeans.size()-numSum4 ;
                                            Toast.makeText(YcDingDanActivity.this, "您需要取消已勾选的" + i + "名观影人进行实名认证", Toast.LENGTH_SHORT).show();
                                        }  else {
                                            if (isGouXuan1) {
                                                loading.show();
                                                ycXiaDanPresenter.getYcXiaDan(price1, straddress, xqId, address, combineseat, ordinaryseat, yunfeijiage, province_id + "", city_id + ""
                                                        , area_id + "", quPiaoRen, shouJiHao, quPiaoRen, shouJiHao, quPiaoRen, shouJiHao, timeId, fangshi, priceY,
                                                        quPiaoRen, zongJia, timeId, priceId, price1, priceId, priceTitle, priceId, shouJiHao, numSum1, idcards, token, editContent, nameMap, seat, itemid, isDistinction,idcards);
                                            } else {
                                                Toast.makeText(YcDingDanActivity.this, "请阅读并同意服务协议", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }else {
                                        // 判断是否同意服务协议
                                        if (isGouXuan1) {
                                            loading.show();
                                            ycXiaDanPresenter.getYcXiaDan(price1, straddress, xqId, address, combineseat, ordinaryseat, yunfeijiage, province_id + "", city_id + ""
                                                    , area_id + "", quPiaoRen, shouJiHao, quPiaoRen, shouJiHao, quPiaoRen, shouJiHao, timeId, fangshi, priceY,
                                                    quPiaoRen, zongJia, timeId, priceId, price1, priceId, priceTitle, priceId, shouJiHao, numSum1, idcards, token, editContent, nameMap, seat, itemid, isDistinction,idcards);
                                        } else {
                                            Toast.makeText(YcDingDanActivity.this, "请阅读并同意服务协议", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    Toast.makeText(YcDingDanActivity.this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else {
                    // Logged-out users get the login prompt instead of a submit.
                    diaLog();
                }
            }
        });
        // The address row opens AddressActivity for a result under request code 200;
        // onActivityResult accepts it only when the result code is also 200. This row checks the
        // isLoggedIn field refreshed in onResume.
        shouHuoDiZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn) {
                    Intent intent = new Intent(YcDingDanActivity.this, AddressActivity.class);
                    intent.putExtra("sure", 1);
                    startActivityForResult(intent, 200);
                } else {
                    diaLog();
                }
            }
        });

    }

    /**
     * Shows the login prompt. Confirm starts the SMS login screen under request code 2002, and
     * returning from it reloads addresses with the new token. After show(), the dialog is widened
     * to 75% of the display width, e.g. 810 px on a 1080 px screen.
     */
    private void diaLog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(YcDingDanActivity.this);
        builder.setContentView(R.layout.dialog_login);
        builder.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is the field assigned at the end of this method. The click handlers read
                // it only when tapped, by which time show has returned.
                dialog.dismiss();
            }
        });
        builder.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YcDingDanActivity.this, DuanXinActivity.class);
                startActivityForResult(intent, 2002);
                dialog.dismiss();
            }
        });
        dialog = builder.show();
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.75);
        dialog.getWindow().setAttributes(p);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address-pick result: the hint is hidden and the receiver fields come from the returned
        // extras. data must be non-null whenever both codes are 200.
        if (requestCode == 200 && resultCode == 200) {
            wuDiZhi.setVisibility(TextView.GONE);
            youDiZhi.setVisibility(LinearLayout.VISIBLE);
            String address = data.getStringExtra("address");
            moblie = data.getStringExtra("moblie");
            truename = data.getStringExtra("truename");
            String straddress = data.getStringExtra("straddress");
            // Both fields get the region followed by a space and the detail text; "A<B<C" and
            // "Room 1" give "A<B<C Room 1". The raw separators stay in the value sent, and only
            // the display text replaces them.
            this.straddress = straddress + " " + address;
            this.address = straddress + " " + address;

            // The region is split on whichever separator it contains, checked in the order <, >
            // and then space. "A<B<C" gives replace2 "A B C" and the parts A, B and C, of which B
            // and C go to the freight request.
            if (straddress.contains("<")) {
                replace2 = straddress.replace("<", " ");
                replace1 = straddress.split("<");
            } else if (straddress.contains(">")) {
                replace2 = straddress.replace(">", " ");
                replace1 = straddress.split(">");
            } else {
                replace2 = straddress.replace(" ", " ");
                replace1 = straddress.split(" ");
            }

            namePeiSong.setText(truename);
            shouJiHaoPeiSong.setText(moblie);
            diZhiPeisong.setText(replace2 + " " + address);

            try {
                // Freight is requested only for express orders with a non-zero itemid. A region
                // with fewer than three parts makes the index lookup throw; the catch absorbs it,
                // no freight request is sent, and the old quote stays.
                if (isDistinction == 1) {
                    if (itemid != 0) {
                        String s0 = replace1[1];
                        String s1 = replace1[2];
                        YunFeiPresenter yunFeiPresenter = new YunFeiPresenter(this);
                        yunFeiPresenter.getYunFei(itemid + "", s0, s1);
                    }
                }
            } catch (Exception e) {
            }
        }

        // Returning from the login screen reloads addresses with the token now stored, whatever
        // the result code. A local presenter is used, and the field keeps its earlier instance.
        if (requestCode == 2002) {
            SharedPreferences share = getSharedPreferences("inFor", Context.MODE_PRIVATE);
            String token = share.getString("token", "");
            QueryAddressPresenter queryAddressPresenter = new QueryAddressPresenter(this);
            queryAddressPresenter.getQueryKaiShou(token);

        }
    }

    // 下单结果
    @Override
    public void seuccessYcXiaDanView(YcXiaDanBean ycXiaDanBean) {
        // The typed pickup names and phones are saved before the result code is checked, so
        // onResume prefills them next time even when the order was refused.
        editName = quPiaoRenDianZi.getText().toString().trim();
        editPhone = shouJiHaoDianZi.getText().toString().trim();
        editName1 = quPiaoRenXianChang.getText().toString().trim();
        editPhone1 = shouJiHaoXianChang.getText().toString().trim();
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("name", editName);
        edit.putString("phone", editPhone);
        edit.putString("name1", editName1);
        edit.putString("phone1", editPhone1);
        edit.commit();
        if (ycXiaDanBean.getCode() == 200) {
            order_no = ycXiaDanBean.getOrder_no();
            // create_time is kept as text because the WeChat pay request later uses it as its
            // timestamp.
            createTimeY = Integer.toString(ycXiaDanBean.getCreate_time());
            if (itemid == 0) {
                String s2 = "<font color = \"#ff0000\"><small>¥</small></font>"
                        + zongJia;
                jinE.setText(Html.fromHtml(s2));
            } else {
                // For express, freight is folded into zongJia once: the amount added last time is
                // taken out, the current quote is added, and yunFeiAdded records it. "200.00" with
                // nothing added and a quote of "12" gives "212.00". A second successful submit
                // gives 212.00 - 12 + 12, still "212.00". A null quote counts as 0.
                if (isDistinction == 1) {
                    zongJia = new BigDecimal(zongJia).subtract(new BigDecimal(yunFeiAdded)).add(new BigDecimal(yunFeiAdded = yunfeijiage == null ? "0" : yunfeijiage)).toString();
                    String s = "¥" + zongJia + "<font color = \"#C6C6C6\"><small><small> "+numSum1+"张</small></small></font>"
                            + "<font color = \"#000000\"><small><small>+</small></small></font>"
                            + "<font color = \"#FF0000\"><small><small>运费:" + "¥" + yunfeijiage + "</small></small></font>";
                    jinE.setText(Html.fromHtml(s));
                } else {
                    String s2 = "<font color = \"#ff0000\"><small>¥</small></font>"
                            + zongJia;
                    jinE.setText(Html.fromHtml(s2));
                }
            }
            // Payment starts right after a successful order, using the total drawn above as the
            // amount.
            wxPay(order_no);
        } else if (ycXiaDanBean.getMsg().equals("token验证失败")) {
            // The exact token-failure message opens the re-login dialog; any other message is
            // shown as a toast.
            diaLog1();
        } else {
            Toast.makeText(YcDingDanActivity.this, ycXiaDanBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        // Dismissed on every reply, whether or not the order succeeded.
        loading.dismiss();
    }

    /**
     * 微信统一下单请求
     *
     * @param out_trade_no 订单号
     */

    private void wxPay(String out_trade_no) {
        //商户号 mch_id
        String mch_id = "YOUR_MCH_ID";
        //随机字符串 nonce_str
        String nonce_str = WeChatField.getRandomString();
        //公众账号ID appid
        String appid = "YOUR_WECHAT_APP_ID";
        //描述  body
        String body = shorttitle;

        //商户订单号  out_trade_no
        orderIdYc1 = out_trade_no;
        //终端IP  spbill_create_ip
        String spbill_create_ip = WeChatField.getIPAddress(this);
        //通知地址  notify_url
        notify_urlYc = "https://m.ticketing.example/ShowcaseWechatPayAsynchronousCallback";

        // 金额 total_fee，单位为分
        String s = new BigDecimal(String.valueOf(zongJia)).movePointRight(2).intValue() + "";
        //交易类型  trade_type
        String trade_type = "APP";
        // 其他参数
        String attach = "会员";
        // Parameters for WeChat's unified-order call. The TreeMap keeps the keys sorted, so
        // getSign and parseString2Xml see them in ascending key order. total_fee is zongJia in
        // hundredths as an integer: "212.00" becomes 21200, and digits past the second decimal are
        // dropped, so "12.345" gives 1234.
        SortedMap<String, String> parameters = new TreeMap<>();
        parameters.put("appid", appid);
        parameters.put("mch_id", mch_id);
        parameters.put("nonce_str", nonce_str);
        parameters.put("attach", attach);
        parameters.put("body", body);
        parameters.put("out_trade_no", orderIdYc1);
        parameters.put("total_fee", s);
        parameters.put("trade_type", trade_type);
        parameters.put("notify_url", notify_urlYc);
        parameters.put("spbill_create_ip", spbill_create_ip);
        String parseString2Xml = WeChatField.parseString2Xml(parameters, WeChatField.getSign(parameters));
        final String xml_data = parseString2Xml;
        // Any isSelect other than 1 goes the Alipay way, including 0 when no payment row was
        // tapped. The server is asked for the payment string at once, and its reply reaches
        // successWxPay without any unified-order call.
        if (isSelect != 1) {
            // 支付宝不等微信统一下单的结果
            wxPayPresenter.getYcForYou(out_trade_no,"演出",shorttitle,"支付宝","android");
            return;
        }
        // The unified-order POST runs on a plain background thread because Android forbids network
        // access on the main thread. Its results reach the screen only through the presenter
        // callback or jiaoYiShiBai.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] xmlbytes = xml_data.getBytes("UTF-8"); // 转码
                    // The endpoint goes through Http.base before use. Connect timeout is 5 s, and
                    // the XML body is sent as UTF-8 with its byte length as Content-Length.
                    URL url = new URL(com.sobot.chat.mvp.utils.Http.base("https://api.mch.weixin.qq.com/pay/unifiedorder"));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection(); // 得到connection对象。
                    conn.setConnectTimeout(5000);
                    conn.setDoOutput(true); // 使用 URL 连接进行输出
                    conn.setDoInput(true); // 使用 URL 连接进行输入
                    conn.setUseCaches(false); // 忽略缓存
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("Content-Length", String.valueOf(xmlbytes.length));
                    conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
                    conn.setRequestProperty("X-ClientType", "2");
                    conn.getOutputStream().write(xmlbytes); // 输出来自post请求的参数。
                    conn.getOutputStream().flush();
                    conn.getOutputStream().close();
                    // Only HTTP 200 is read. Any other status, or an I/O error, shows the failure
                    // toast through jiaoYiShiBai; a malformed URL is only logged.
                    if (conn.getResponseCode() == 200) { //判断返回状态是否成功访问服务器，200为访问成功。
                        InputStream inputStream = conn.getInputStream(); // 获得返回值
                        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len = -1;
                        try {
                            // Reads the body in 1 KB chunks until end of stream. The finally block
                            // closes the stream and disconnects even if a read fails.
                            while ((len = inputStream.read(buffer)) != -1) {
                                outStream.write(buffer, 0, len);
                            }
                        } finally {
                            inputStream.close();
                            conn.disconnect();
                        }
                        String result = outStream.toString("UTF-8");

                        System.out.println(result);
                        Log.e("微信返回数据", result);
                        outStream.close();
                        Log.e("----result--->", result);
                        Log.e("----下单返回--->", result);
                        // The decoded reply is stored in the map field so successWxPay can read
                        // prepay_id and nonce_str. It is assigned before the server call below,
                        // whose reply is what triggers successWxPay.
                        map = WeChatField.decodeXml(result);
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                        }
                        if (isSelect==1){
                            wxPayPresenter.getYcForYou(out_trade_no,"演出",shorttitle,"微信","android");
                        }else {
                            wxPayPresenter.getYcForYou(out_trade_no,"演出",shorttitle,"支付宝","android");
                        }
                    } else {
                        Log.e("ssss1", "----------请求url失败-");
                        conn.disconnect();
                        jiaoYiShiBai();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    jiaoYiShiBai();
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Posts the failure toast to the UI thread, since its callers run on the network thread.
     */
    private void jiaoYiShiBai() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(YcDingDanActivity.this, "交易失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Re-login prompt after a token failure. Unlike diaLog, confirm first clears every key in the
     * "inFor" preferences, dropping the stale token, login flag, name and phone, before opening
     * the SMS login.
     */
    private void diaLog1() {
        BaseDialog.Builder builder = new BaseDialog.Builder(YcDingDanActivity.this);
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
                SharedPreferences.Editor edit = share.edit();
                edit.clear().commit();
                Intent intent = new Intent(YcDingDanActivity.this, DuanXinActivity.class);
                startActivityForResult(intent, 2002);
                dialog.dismiss();
            }
        });
        dialog = builder.show();
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.75);
        dialog.getWindow().setAttributes(p);
    }

    /**
     * A failure reported to this callback shows one fixed stock or retry message and dismisses the
     * loading dialog; loading exists by then because each submit creates it first.
     */
    @Override
    public void onError(Throwable e) {
        Toast.makeText(YcDingDanActivity.this, "当前库存不足或是提交订单次数过多，请稍后再试", Toast.LENGTH_SHORT).show();
        loading.dismiss();
    }

    /**
     * Recomputes numSum4 the same way initView does for non-seat orders. In real-name mode it also
     * replaces nameMap with an empty map.
     */
    private void shiMing() {
        int i = Integer.parseInt(numSum1);
        if (mCount > 0) {
            numSum4 = i * mCount;
        } else {
            numSum4 = Integer.parseInt(numSum1);
        }
        if (idcards.equals("是")) {
            nameMap = new HashMap<>();
        }
    }

    /**
     * For each child row of the linear container, a tap on its pick area opens the traveller
     * picker (mode 3) when travellers are loaded, or the add form (mode 2) otherwise. Both are
     * bound to that row's name and ID fields; logged-out users get the login prompt.
     */
    private void onData() {
        for (int i = 0; i < linearLayoutItem.getChildCount(); i++) {
            LinearLayout ll = (LinearLayout) linearLayoutItem.getChildAt(i);
            RelativeLayout selectItem = (RelativeLayout) ll.findViewById(R.id.selectItem);
            EditText nameEt = (EditText) ll.findViewById(R.id.shiMingName);
            EditText idNumberEt = (EditText) ll.findViewById(R.id.shiMingShenfenZheng);
            selectItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLoggedIn) {
                        if (list1.size() != 0 && list1 != null) {
                            youPopwindow(3, nameEt, idNumberEt);
                        } else {
                            showPopwindow(2, nameEt, idNumberEt);
                        }
                    } else {
                        diaLog();
                    }
                }
            });
        }
    }

    // 添加购票人的PopWindow
    private void showPopwindow(final int state, EditText nameEt, EditText idNumberEt) {
        // The mode decides where a new traveller goes: 1 and 2 write the name and ID into the
        // given fields, and any other value rebuilds the picker list. It is kept in stateInt so
        // successSelectYouKe can tell mode 2 apart later. The popup covers the full display size
        // over a translucent dark background.
        stateInt = state;
        View contentView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popupView = View.inflate(this, R.layout.camera_pop_menu, null);
        TextView quXiao = (TextView) popupView.findViewById(R.id.quXiao);
        TextView wanCheng = (TextView) popupView.findViewById(R.id.wanCheng);
        final EditText xingMing = (EditText) popupView.findViewById(R.id.xingMing);
        final EditText shouJiHao = (EditText) popupView.findViewById(R.id.shouJiHao);
        final EditText shenFenZheng = (EditText) popupView.findViewById(R.id.shenFenZheng);

        // 获取屏幕的宽高
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // 参数为1.弹出View 2.宽度 3.高度
        popWindow12 = new PopupWindow(popupView, width, height);
        // 设置 PopupWindow 可获得焦点
        popWindow12.setFocusable(true);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.quXiao) {
                    popWindow12.dismiss();
                } else if (id == R.id.wanCheng) {

                    name = xingMing.getText().toString().trim();
                    phone = shouJiHao.getText().toString().trim();
                    shenFen = shenFenZheng.getText().toString().trim();

                    // Checks run in order: name, phone, phone format, empty ID, then ID format.
                    // The first failure shows a toast and keeps the form open.
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(YcDingDanActivity.this, "请填写姓名", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(YcDingDanActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
                    } else if (PhoneYzUtils.isMobileNO(phone)) {
                        if (shenFen.isEmpty()) {
                            Toast.makeText(YcDingDanActivity.this, "身份证不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!PhoneYzUtils.isIdNO(shenFen)) {
                            Toast.makeText(YcDingDanActivity.this, "身份证号码不正确, 或检查最后一位X是否大写", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any local row with the same ID card is deleted before the insert, so
                            // the store keeps one row per ID. all is then reloaded from the store,
                            // replacing the add made on the line before.
                            jqSqLiteOperator.deleteyJ(shenFen);
                            jqPreseonBean = new JqPreseonBean();
                            jqPreseonBean.setName(name);
                            jqPreseonBean.setId_card(shenFen);
                            jqPreseonBean.setPhone(phone);
                            jqSqLiteOperator.addStorageDataSql(jqPreseonBean);
                            all.add(jqPreseonBean);
                            all = jqSqLiteOperator.findAll();
                            // Sends both the server add and a list reload; if the add succeeds,
                            // successAddYouKe closes this form and reloads once more.
                            addYouKePresenter.getAddYouKe(name, phone, shenFen, loginTel);
                            selectYouKePresenter.getSelectYouKe(loginTel);
                            // Marks the pending list reply as following an add.
                            biaoshi = 1;
                            if (state == 2 || state == 1) {
                                nameEt.setText(name);
                                idNumberEt.setText(shenFen);
                            } else {
                                adapterList();
                            }
                        }
                    } else {
                        Toast.makeText(YcDingDanActivity.this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        quXiao.setOnClickListener(click);
        wanCheng.setOnClickListener(click);

        // 设置背景颜色
        ColorDrawable colorDrawable = new ColorDrawable(0x30000000);
        popWindow12.setBackgroundDrawable(colorDrawable);
        popWindow12.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Traveller picker. It lists list1 with a reversed layout and lets the user add, edit or
     * choose an entry. tiJiao copies the chosen name and ID into the row's fields only when name,
     * phone and ID are all non-empty.
     */
    private void youPopwindow(final int state, EditText nameEt, EditText idNumberEt) {
        View contentView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popupView = View.inflate(this, R.layout.you_pop, null);
        RelativeLayout quXiao = (RelativeLayout) popupView.findViewById(R.id.quXiao);
        TextView tiJiao = (TextView) popupView.findViewById(R.id.tiJiao);
        TextView addPreson = (TextView) popupView.findViewById(R.id.addPreson);
        selectRecyclerView = (RecyclerView) popupView.findViewById(R.id.selectRecyclerView);
        RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(YcDingDanActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerViewNoBugLinearLayoutManager.setReverseLayout(true);//列表翻转
        selectRecyclerView.setLayoutManager(recyclerViewNoBugLinearLayoutManager);

        // A new traveller request goes out each time the picker opens, and its reply may rebuild
        // this list again through adapterList.
        selectYouKePresenter = new SelectYouKePresenter(this);
        selectYouKePresenter.getSelectYouKe(loginTel);

        // 获取屏幕的宽高
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // 参数为1.弹出View 2.宽度 3.高度
        popWindow3 = new PopupWindow(popupView, width, height);
        // adapterList needs selectRecyclerView, so it can only run after the lookup above.
        adapterList();
        // 设置 PopupWindow 可获得焦点
        popWindow3.setFocusable(true);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.addPreson) {
                    showPopwindow(0, nameEt, idNumberEt);
                } else if (id == R.id.quXiao) {
                    popWindow3.dismiss();
                } else if (id == R.id.tiJiao) {
                    // 填入选中的姓名和身份证
                    if (!tvName.isEmpty() && !tvPhone.isEmpty() && !tvSf.isEmpty()) {
                        nameEt.setText(tvName);
                        idNumberEt.setText(tvSf);
                    }
                    // The picker closes whether or not a choice was copied.
                    popWindow3.dismiss();
                }
            }
        };
        addPreson.setOnClickListener(click);

        quXiao.setOnClickListener(click);
        tiJiao.setOnClickListener(click);

        // 设置背景颜色
        ColorDrawable colorDrawable = new ColorDrawable(0x30000000);
        popWindow3.setBackgroundDrawable(colorDrawable);
        popWindow3.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Server id of the traveller last opened for editing; the delete confirmation sends it.
     */
    private int xmId;//id

    /**
     * Rebuilds the picker adapter from list1 and preselects its last entry: with three travellers,
     * the one at index 2 fills tvName, tvPhone and tvSf. On an empty list the previous choice
     * stays. The edit callback opens the edit form and records the id, and the select callback
     * replaces the current choice.
     */
    private void adapterList() {
        for (int i = 0; i < list1.size(); i++) {
            if (i == list1.size() - 1) {
                tvSf = list1.get(i).getId_card();
                tvName = list1.get(i).getName();
                tvPhone = list1.get(i).getTel();
            }
        }
        addPreseonAdapter = new AddPreseonAdapter(list1, YcDingDanActivity.this, tvPhone, tvSf);
        selectRecyclerView.setAdapter(addPreseonAdapter);
        addPreseonAdapter.RequestListener(new AddPreseonAdapter.ShowListener() {
            @Override
            public void showList(String nameChange, String phoneChange, String sfChange, int position, int id) {
                popBinaJiWindio(nameChange, phoneChange, sfChange, position, id);
                // xmId is set after the edit form opens, but the delete it serves runs only on a
                // later click, so the id is in place by then.
                xmId = id;
            }
        });
        addPreseonAdapter.RequestListener1(new AddPreseonAdapter.ShowListener1() {
            @Override
            public void showId(String name, String phone, String sf, int id) {
                tvName = name;
                tvPhone = phone;
                tvSf = sf;
            }
        });
    }

    // 编辑的
    private void popBinaJiWindio(final String name, final String phone, final String idCard, final int addPosition, final int id) {
        // Edit form prefilled with the traveller's current values; its delete button leads to a
        // confirmation dialog.
        View contentView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popupView = View.inflate(this, R.layout.bian_ji_layout, null);
        TextView quXiao = (TextView) popupView.findViewById(R.id.quXiao);
        TextView wanCheng = (TextView) popupView.findViewById(R.id.wanCheng);
        TextView deletePreson = (TextView) popupView.findViewById(R.id.deletePreson);
        final EditText xingMing = (EditText) popupView.findViewById(R.id.xingMing);
        final EditText shouJiHao = (EditText) popupView.findViewById(R.id.shouJiHao);
        final EditText shenFenZheng = (EditText) popupView.findViewById(R.id.shenFenZheng);
        xingMing.setText(name);
        shouJiHao.setText(phone);
        shenFenZheng.setText(idCard);

        // 获取屏幕的宽高
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // 参数为1.弹出View 2.宽度 3.高度
        popWindow1 = new PopupWindow(popupView, width, height);
        // 设置 PopupWindow 可获得焦点
        popWindow1.setFocusable(true);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.deletePreson) {
                    showUpdateDialog(name, phone, idCard, addPosition);
                } else if (viewId == R.id.quXiao) {
                    popWindow1.dismiss();
                } else if (viewId == R.id.wanCheng) {
                    // 修改数据,拿到手机号,姓名,身份证上传到服务器
                    String nameChange = xingMing.getText().toString().trim(); //姓名
                    String phoneChange = shouJiHao.getText().toString().trim(); //手机号
                    String sfChange = shenFenZheng.getText().toString().trim();//身份证号

                    if (TextUtils.isEmpty(nameChange)) {
                        Toast.makeText(YcDingDanActivity.this, "请填写姓名", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(phoneChange)) {
                        Toast.makeText(YcDingDanActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
                    } else if (PhoneYzUtils.isMobileNO(phoneChange)) {
                        if (sfChange.isEmpty()) {
                            Toast.makeText(YcDingDanActivity.this, "身份证不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!PhoneYzUtils.isIdNO(sfChange)) {
                            Toast.makeText(YcDingDanActivity.this, "身份证号码不正确, 请检查", Toast.LENGTH_SHORT).show();
                        } else {
                            // Nothing is sent when all three values are unchanged; the form just
                            // closes.
                            if (!name.equals(nameChange) || !phone.equals(phoneChange) || !idCard.equals(sfChange)) {
                                // 需要修改的
                                biaoshi = 3;
                                // The server update uses the traveller's server id, and biaoshi 3
                                // makes its reply refresh the picker. Locally, any row already
                                // holding the new ID card is removed first, then the row keyed by
                                // the old ID card gets the new values.
                                changeYouKePresenter.getSelectYouKe(id, nameChange, phoneChange, sfChange, loginTel);//上传服务器并更新列表
                                jqSqLiteOperator.deleteyJ(sfChange);
                                jqSqLiteOperator.update(nameChange, phoneChange, sfChange, idCard);//保存数据
                                all = jqSqLiteOperator.findAll();
                                addPreseonAdapter.notifyItemRangeChanged(addPosition, list1.size());
                            }
                            popWindow1.dismiss();
                        }
                    } else {
                        Toast.makeText(YcDingDanActivity.this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        quXiao.setOnClickListener(click);
        wanCheng.setOnClickListener(click);
        deletePreson.setOnClickListener(click);

        // 设置背景颜色
        ColorDrawable colorDrawable = new ColorDrawable(0x30000000);
        popWindow1.setBackgroundDrawable(colorDrawable);
        popWindow1.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    // 开启选择提示窗口(删除)

    private int biaoNum = 0;

    /**
     * Confirm sends the server delete with xmId and removes the row from list1 and the adapter at
     * once, without waiting for the reply. biaoNum 1 makes later list replies rebuild the picker.
     * When the last traveller is removed, the add form opens in mode 1 and the picker closes.
     */
    private void showUpdateDialog(final String deleteName, final String deletePhone, final String deleteIdCard, final int addPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(YcDingDanActivity.this);
        builder.setMessage("确定删除该信息?");
        builder.setCancelable(false); //点击对话框以外的区域是否让对话框消失
        //设置正面按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteYouKePresenter.getSelectYouKe(deletePhone, loginTel, xmId);
                biaoNum = 1;
                list1.remove(addPosition);
                addPreseonAdapter.notifyItemRemoved(addPosition);
                addPreseonAdapter.notifyItemRangeChanged(addPosition, list1.size());

                if (list1.size() == 0 || list1 == null) {
                    // 弹框添加
                    showPopwindow(1, quPiaoRenDianZi, shouJiHaoDianZi);
                    popWindow3.dismiss();
                }
                popWindow1.dismiss();
                dialog.dismiss();
            }
        });
        //设置反面按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //显示弹窗
        AlertDialog dialog = builder.create();
        // Neither back nor an outside touch closes the dialog; only its two buttons do.
        dialog.setCancelable(false);//点击弹窗以外的区域是否能让弹窗消失
        dialog.setCanceledOnTouchOutside(false); //点击弹窗以外的区域是否能让弹窗消失
        dialog.show();
    }

    /**
     * Forces a font scale of 1 for every resource lookup, so text keeps its layout size even when
     * the system font setting is, say, 1.3. The configuration is rewritten only when the scale
     * differs, so later lookups pass straight through.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != (float) 1) {
                // 固定字体缩放为1
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1.0f;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    // 互斥的请求(接口请求反馈)
    @Override
    public void successData(String modelList) {
        // Seat reply: the JSON is parsed into SetDataBean. Each raw seat field that is an
        // ArrayList becomes typed beans by writing it back to JSON and reading it with a
        // TypeToken. Combined seats always go to recyclerData. Single seats go to recyclerData2
        // when combined ones exist, and to recyclerData otherwise.
        Log.e("data111", modelList);
        dataBeans = modelList;
        Gson gson = new GsonBuilder().create();
        SetDataBean setDataBean = getMsg(modelList);

        if (setDataBean.getData().getCombine_seat() instanceof ArrayList && setDataBean.getData().getOrdinary_seat() instanceof ArrayList) {
            // 立体的
            String jsonStr2 = gson.toJson(setDataBean.getData().getCombine_seat());
            Type listType = new TypeToken<List<SetDataBean.DataBean.CombineSeatBean>>() {
            }.getType();
            List<SetDataBean.DataBean.CombineSeatBean> combineSeatBeans = gson.fromJson(jsonStr2, listType);
            setDataBean.getData().setCombineSeatBeans(combineSeatBeans);
            combine_seat = setDataBean.getData().getCombineSeatBeans();
            recyclerData.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            SetDataAdapter setDataAdapter = new SetDataAdapter(this, combine_seat);
            recyclerData.setAdapter(setDataAdapter);

            // 单人的
            String jsonStr1 = gson.toJson(setDataBean.getData().getOrdinary_seat());
            Type listType1 = new TypeToken<List<SetDataBean.DataBean.OrdinarySeatBean>>() {
            }.getType();
            List<SetDataBean.DataBean.OrdinarySeatBean> ordinarySeatBeans1 = gson.fromJson(jsonStr1, listType1);
            setDataBean.getData().setOrdinarySeatBeans(ordinarySeatBeans1);
            ordinary_seat = setDataBean.getData().getOrdinarySeatBeans();
            DanRenAdapter danRenAdapter = new DanRenAdapter(this, ordinary_seat);
            recyclerData2.setAdapter(danRenAdapter);

        } else if (setDataBean.getData().getCombine_seat() instanceof ArrayList) {
            // 立体的
            String jsonStr2 = gson.toJson(setDataBean.getData().getCombine_seat());
            Type listType = new TypeToken<List<SetDataBean.DataBean.CombineSeatBean>>() {
            }.getType();
            List<SetDataBean.DataBean.CombineSeatBean> combineSeatBeans = gson.fromJson(jsonStr2, listType);
            setDataBean.getData().setCombineSeatBeans(combineSeatBeans);
            combine_seat = setDataBean.getData().getCombineSeatBeans();
            recyclerData.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            SetDataAdapter setDataAdapter = new SetDataAdapter(this, combine_seat);
            recyclerData.setAdapter(setDataAdapter);
        } else if (setDataBean.getData().getOrdinary_seat() instanceof ArrayList) {
            // 单人的
            String jsonStr1 = gson.toJson(setDataBean.getData().getOrdinary_seat());
            Type listType1 = new TypeToken<List<SetDataBean.DataBean.OrdinarySeatBean>>() {
            }.getType();
            List<SetDataBean.DataBean.OrdinarySeatBean> ordinarySeatBeans1 = gson.fromJson(jsonStr1, listType1);
            setDataBean.getData().setOrdinarySeatBeans(ordinarySeatBeans1);
            ordinary_seat = setDataBean.getData().getOrdinarySeatBeans();
            recyclerData.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            DanRenAdapter danRenAdapter = new DanRenAdapter(this, ordinary_seat);
            recyclerData.setAdapter(danRenAdapter);
        }
        shiMingZuowei(setDataBean);

        // 数据请求
        Gson gson1 = new Gson();
        // The typed lists are sent back as JSON with each order; a list that never arrived
        // serializes as the text "null".
        ordinaryseat = gson1.toJson(ordinary_seat);
        combineseat = gson1.toJson(combine_seat);
        Log.e("eee2", ordinaryseat + "===" + combineseat);
    }

    /**
     * Totals seat prices, scaling each sum down by 100, and counts the people the seats cover. For
     * both kinds, combined prices 15000 and 15000 give 300.0 and a single 8000 gives 80.0;
     * BigDecimal adds them to 380.0, shown as "380.00". The people count applies the
     * ordinary-ticket count of the last combined seat to every combined seat: 2 combined seats of
     * 2, plus 1 single, gives 5.
     */
    private void shiMingZuowei(SetDataBean setDataBean) {
        if (setDataBean.getData().getCombine_seat() instanceof ArrayList && setDataBean.getData().getOrdinary_seat() instanceof ArrayList) {
            for (int i = 0; i < combine_seat.size(); i++) {
                ordinarySize = combine_seat.get(i).getOrdinary_tickets().getOrdinary_seat_dto().size();
                combine_ticket_price = combine_seat.get(i).getCombine_ticket_price();
                // Empty or unparseable prices fall back to the default passed here instead of
                // throwing.
                double v = convertToDouble(combine_ticket_price, 2015);
                totalprice1 = totalprice1 + v;
                zongJiaSelect1 = totalprice1 / 100;
            }
            int combineSizeMen = combine_seat.size();
            sizeMen = ordinarySize * combineSizeMen + ordinary_seat.size();

            for (int j = 0; j < ordinary_seat.size(); j++) {
                priceSelect = ordinary_seat.get(j).getPrice();
                double v = convertToDouble(priceSelect, 2015);
                totalprice = totalprice + v;
                zongJiaSelect2 = totalprice / 100;
            }

            BigDecimal b1 = new BigDecimal(Double.toString(zongJiaSelect1));
            BigDecimal b2 = new BigDecimal(Double.toString(zongJiaSelect2));
            zongJiaSelect = b1.add(b2).doubleValue();

        } else if (setDataBean.getData().getCombine_seat() instanceof ArrayList) {
            for (int i = 0; i < combine_seat.size(); i++) {
                ordinarySize = combine_seat.get(i).getOrdinary_tickets().getOrdinary_seat_dto().size();
                combine_ticket_price = combine_seat.get(i).getCombine_ticket_price();
                double v = convertToDouble(combine_ticket_price, 2015);
                totalprice = totalprice + v;
                zongJiaSelect = totalprice / 100;
            }
            int combineSizeMen = combine_seat.size();
            sizeMen = ordinarySize * combineSizeMen;
        } else if (setDataBean.getData().getOrdinary_seat() instanceof ArrayList) {
            sizeMen = ordinary_seat.size();
            for (int i = 0; i < ordinary_seat.size(); i++) {
                priceSelect = ordinary_seat.get(i).getPrice();
                double v = convertToDouble(priceSelect, 2015);
                totalprice = totalprice + v;
                zongJiaSelect = totalprice / 100;
            }
        }

        // In real-name mode, the seat headcount replaces numSum4 as the required traveller count.
        if (idcards.equals("是")) {
            numSum4 = sizeMen;
        }

        // zongJia is overwritten on every seat reply, but the amount row is redrawn here only for
        // seat orders.
        zongJia = String.format("%.2f", zongJiaSelect);
        if (seat == 1) {
            String s2 = "<font color = \"#ff0000\"><small>¥</small></font>"
                    + zongJia;
            jinE.setText(Html.fromHtml(s2));
        }

    }

    /**
     * Returns the parsed value, or defaultValue when the text is null, empty or not a number:
     * "12.5" gives 12.5, while "" and "abc" give the default.
     */
    public static double convertToDouble(String number, double defaultValue) {
        // 判断传进来的对象是否为空
        if (TextUtils.isEmpty(number)) {
            // 为空就返回默认值
            return defaultValue;
        } else {
            try {
                double ab = Double.parseDouble(number);
                return ab;
            } catch (Exception e) {
                // 转换出错，则返回默认值
                return defaultValue;
            }
        }
    }

    /**
     * Parses the whole reply with a default Gson; malformed JSON throws from here up into
     * successData.
     */
    private static SetDataBean getMsg(String modelList) {
        SetDataBean setDataBean = new GsonBuilder().create().fromJson(modelList, SetDataBean.class);
        return setDataBean;
    }

    // 运费的类
    @Override
    public void successYunFei(YunFeiBean mBean) {
        // Only code 200 is used; other replies leave the old quote, region ids and amount text in
        // place. The amount row shows the goods total plus the freight as a separate red part,
        // falling back to price1 for non-seat orders without a total. zongJia itself is not
        // changed here; freight joins it only in seuccessYcXiaDanView.
        if (mBean.getCode() == 200) {
            youfei_rice.setVisibility(TextView.VISIBLE);
            youfei_rice.setText("运费:" + "¥" + mBean.getExpress_fee());
            yunfeijiage = mBean.getExpress_fee();
            area_id = mBean.getArea_id();
            city_id = mBean.getCity_id();
            province_id = mBean.getProvince_id();
            if (seat == 1) {
                String s = "¥" + zongJia + "<font color = \"#C6C6C6\"><small><small> "+numSum1+"张</small></small></font>"
                        + "<font color = \"#000000\"><small><small>+</small></small></font>"
                        + "<font color = \"#FF0000\"><small><small>运费:" + "¥" + mBean.getExpress_fee() + "</small></small></font>";
                jinE.setText(Html.fromHtml(s));
            } else {
                if (TextUtils.isEmpty(zongJia)) {
                    String s = "¥" + price1 + "<font color = \"#C6C6C6\"><small><small> "+numSum1+"张</small></small></font>"
                            + "<font color = \"#000000\"><small><small>+</small></small></font>"
                            + "<font color = \"#FF0000\"><small><small>运费:" + "¥" + mBean.getExpress_fee() + "</small></small></font>";
                    jinE.setText(Html.fromHtml(s));
                } else {
                    String s = "¥" + zongJia + "<font color = \"#C6C6C6\"><small><small> "+numSum1+"张</small></small></font>"
                            + "<font color = \"#000000\"><small><small>+</small></small></font>"
                            + "<font color = \"#FF0000\"><small><small>运费:" + "¥" + mBean.getExpress_fee() + "</small></small></font>";
                    jinE.setText(Html.fromHtml(s));
                }
            }
        }
    }

    //观影人信息的展示
    @Override
    public void successSelectYouKe(SelectYouKeBean list) {
        // Both lists are cleared first, so each reply replaces the traveller state instead of
        // extending it.
        list1.clear();
        smBeans.clear();
        List<SelectYouKeBean.ListBean> list2 = list.getList();
        // Only the traveller at index 0 is pre-ticked; an empty reply ticks no one.
        for (int i = 0; i < list2.size(); i++) {
            if (i == 0) {
                SmBean smBean = new SmBean();
                smBean.setCard(list2.get(i).getId_card());
                smBean.setName(list2.get(i).getName());
                smBeans.add(smBean);
            }
        }
        // The hint compares the required count with the ticked count. With 3 needed, 1 ticked
        // reads add 2 in red, 4 ticked reads untick 1 in red, and an equal count shows the grey
        // check reminder.
        if (numSum4 > smBeans.size()) {
            int i = numSum4 - smBeans.size();
            textCount.setText("您需要添加" + i + "名观影人进行实名认证");
            textCount.setTextColor(Color.parseColor("#ff0000"));
        }else if (numSum4 < smBeans.size()){
            int i = smBeans.size()-numSum4;
            textCount.setText("您需要取消已勾选的" + i + "名观影人进行实名认证");
            textCount.setTextColor(Color.parseColor("#ff0000"));
        } else {
            textCount.setText("下单前请核对身份认证信息是否正确");
            textCount.setTextColor(Color.parseColor("#9B9A9D"));
        }
        YouKeAdapter youKeAdapter = new YouKeAdapter(this, list2);
        shiMingRv.setAdapter(youKeAdapter);
        // Ticking appends to smBeans and refreshes the hint.
        youKeAdapter.RequestListener(new YouKeAdapter.ShowListener() {
            @Override
            public void showYouKe(String name, String id) {
                SmBean smBean = new SmBean();
                smBean.setCard(id);
                smBean.setName(name);
                smBeans.add(smBean);
                if (numSum4 > smBeans.size()) {
                    int i = numSum4 - smBeans.size();
                    textCount.setText("您需要添加" + i + "名观影人进行实名认证");
                    textCount.setTextColor(Color.parseColor("#ff0000"));
                }else if (numSum4 < smBeans.size()){
                    int i = smBeans.size()-numSum4;
                    textCount.setText("您需要取消已勾选的" + i + "名观影人进行实名认证");
                    textCount.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    textCount.setText("下单前请核对身份认证信息是否正确");
                    textCount.setTextColor(Color.parseColor("#9B9A9D"));
                }
            }
        });
        youKeAdapter.RequestListener1(new YouKeAdapter.ShowListener1() {
            @Override
            public void showId(String name, String id) {
                // Unticking removes the entries whose ID card matches and refreshes the hint after
                // each removal.
                for (int i = 0; i < smBeans.size(); i++) {
                    if (smBeans.get(i).getCard().equals(id)) {
                        smBeans.remove(i);
                        if (numSum4 > smBeans.size()) {
                            int j = numSum4 - smBeans.size();
                            textCount.setText("您需要添加" + j + "名观影人进行实名认证");
                            textCount.setTextColor(Color.parseColor("#ff0000"));
                        }else if (numSum4 < smBeans.size()){
                            int j = smBeans.size()-numSum4;
                            textCount.setText("您需要取消已勾选的" + j + "名观影人进行实名认证");
                            textCount.setTextColor(Color.parseColor("#ff0000"));
                        } else {
                            textCount.setText("下单前请核对身份认证信息是否正确");
                            textCount.setTextColor(Color.parseColor("#9B9A9D"));
                        }
                    }
                }
            }
        });
        // list1 is refilled after the adapters are set up. The picker list is then rebuilt after
        // an add (unless the add form was opened in mode 2), after an edit, or once any delete has
        // happened. biaoshi and biaoNum are not reset here, so they keep applying to later
        // replies.
        list1.addAll(list2);
        //添加后的操作
        if (biaoshi == 1) {
            if (stateInt != 2) {
                adapterList();
            }
        }
        if (biaoshi == 3) {
            adapterList();
        }
        if (biaoNum == 1) {
            adapterList();
        }
    }

    // 添加购票人传值
    @Override
    public void successAddYouKe(AddJqDdBean addPrestionBean) {
        // Code "1" means the server stored the traveller: the add form closes and the list
        // reloads. Any other code shows the server message and leaves the form open.
        if (!addPrestionBean.getCode().equals("1")) {
            Toast.makeText(YcDingDanActivity.this, addPrestionBean.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            popWindow12.dismiss();
            selectYouKePresenter = new SelectYouKePresenter(this);
            selectYouKePresenter.getSelectYouKe(loginTel);
        }
    }

    //修改
    @Override
    public void successChangeYouKe(DeleteYouKeBean mBean) {
        // Code "1" reloads the list, which also refreshes the picker because biaoshi is 3; any
        // other code shows the server message.
        if (!mBean.getCode().equals("1")) {
            Toast.makeText(YcDingDanActivity.this, mBean.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            selectYouKePresenter.getSelectYouKe(loginTel);
        }
    }

    //删除
    @Override
    public void successDeleteYouKe(DeleteYouKeBean mBean) {
        // The server message is shown either way; only code "1" also reloads the list.
        if (!mBean.getCode().equals("1")) {
            Toast.makeText(YcDingDanActivity.this, mBean.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(YcDingDanActivity.this, mBean.getMsg(), Toast.LENGTH_SHORT).show();
            selectYouKePresenter = new SelectYouKePresenter(this);
            selectYouKePresenter.getSelectYouKe(loginTel);
        }
    }

    @Override
    public void successAddressView(List<QueryAddressBean> list) {
        // The no-address hint is hidden and the address block shown as soon as any reply arrives,
        // whatever the list holds. The submit handler's express check reads only that hint.
        wuDiZhi.setVisibility(TextView.GONE);
        youDiZhi.setVisibility(LinearLayout.VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            // Entries with state 1 are taken as the default address. Each one found overwrites the
            // receiver and region fields, so the last such entry wins. Each also sends its own
            // freight request under the same conditions as onActivityResult.
            if (list.get(i).getState() == 1) {
                String address = list.get(i).getAddress();
                truename = list.get(i).getTruename();
                moblie = list.get(i).getMoblie();
                String straddress = list.get(i).getStraddress();
                this.straddress = straddress + " " + address;
                this.address = straddress + " " + address;
                if (straddress.contains("<")) {
                    replace2 = straddress.replace("<", " ");
                    replace1 = straddress.split("<");
                } else if (straddress.contains(">")) {
                    replace2 = straddress.replace(">", " ");
                    replace1 = straddress.split(">");
                } else {
                    replace2 = straddress.replace(" ", " ");
                    replace1 = straddress.split(" ");
                }

                namePeiSong.setText(truename);
                shouJiHaoPeiSong.setText(moblie);
                diZhiPeisong.setText(replace2 + " " + address);

                try {
                    if (isDistinction == 1) {
                        if (itemid != 0) {
                            String s3 = replace1[1];
                            String s4 = replace1[2];
                            YunFeiPresenter yunFeiPresenter = new YunFeiPresenter(this);
                            yunFeiPresenter.getYunFei(itemid + "", s3, s4);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Address query failures are ignored; the hint and the address fields keep their current
     * state.
     */
    @Override
    public void onerrorBl() {

    }

    @Override
    public void successWxPay(WxPaybean wxPaybean) {
        // Reply to getYcForYou. For WeChat, it builds a signed pay request from the unified-order
        // map saved by wxPay. For Alipay, it hands the order string from the reply's describe
        // field to PayTask.
        if (isSelect == 1){
            // Without WeChat installed it returns without a message, and the order stays unpaid on
            // this screen.
            if (!WXPayUtil.isWxAppInstalled(this)) {//判断是否已安装微信
                return;
            }
            iwxapi = WXAPIFactory.createWXAPI(this, null);
            iwxapi.registerApp(ConstantKeys.WxPay.APP_ID);
            try {
                // Requires both return_code SUCCESS and return_msg OK. A missing key makes get
                // return null, and the resulting exception is caught here, so nothing further
                // happens.
                if (map.get("return_code").equalsIgnoreCase("SUCCESS")) {
                    if (map.get("return_msg").equalsIgnoreCase("OK")) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                PayReq req = new PayReq();
                                req.appId = "YOUR_WECHAT_APP_ID";
                                req.partnerId = "YOUR_MCH_ID";
                                req.prepayId = map.get("prepay_id");
                                req.nonceStr = map.get("nonce_str");
                                // The timestamp is the order's server creation time. The client
                                // signature covers appid, partnerid, prepayid, noncestr, timestamp
                                // and package in sorted key order.
                                req.timeStamp = createTimeY;
                                req.packageValue = "Sign=WXPay";
                                SortedMap<String, String> signParams = new TreeMap<>();
                                signParams.put("appid", "YOUR_WECHAT_APP_ID");
                                signParams.put("partnerid", "YOUR_MCH_ID");
                                signParams.put("prepayid", map.get("prepay_id"));
                                signParams.put("noncestr", map.get("nonce_str"));
                                signParams.put("timestamp", createTimeY);
                                signParams.put("package", "Sign=WXPay");
                                req.sign = WeChatField.getSign(signParams);
                                // extData joins the order number, the fixed state, the total and
                                // the show id with "==", giving for example "N1==2==212.00==9".
                                // The WeChat SDK returns it with the payment result.
                                req.extData = order_no + "==" + state + "==" + zongJia + "==" + xqId;
                                iwxapi.sendReq(req);
                            }
                        };
                        Thread thread = new Thread(runnable);
                        thread.start();
                    } else {
                        Toast.makeText(this, "签名失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "交易失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }else {
            final String describe = wxPaybean.getDescribe();
            Log.e("asdas1",describe);
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a worker thread. Its
            // result map goes to mHandler, which reads the status on the UI thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(YcDingDanActivity.this);
                    Map<String, String> result = alipay.payV2(describe, true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Errors from the payment-string request are ignored, with no toast and no retry.
     */
    @Override
    public void error(Throwable throwable) {

    }
}
