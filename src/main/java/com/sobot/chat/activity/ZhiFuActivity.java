/*
 * Shows a payment screen for one order and pays it through WeChat or Alipay. onCreate reads the
 * order details from intent extras and starts a fifteen-minute countdown from the order's creation
 * time. It then sends a signed unified-order XML request to WeChat on a background thread and
 * stores the decoded reply in the shared volatile map. The user switches isSelect between the two
 * methods and taps submit to ask WxPayPresenter for payment data. The successWxPay callback either
 * builds a signed PayReq from map for the WeChat SDK, or runs an Alipay PayTask on a worker thread
 * whose result returns through mHandler. Throughout, state chooses between the 景区 order (orderId,
 * createTime) and the 演出 order (orderIdYc, createTimeYc).
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.sobot.chat.R;
import com.sobot.chat.bean.HuiDiaoBean;
import com.sobot.chat.bean.SetDataBean;
import com.sobot.chat.bean.WxPaybean;
import com.sobot.chat.mvp.presenter.HuiDiaoPresenter;
import com.sobot.chat.mvp.presenter.WxPayPresenter;
import com.sobot.chat.mvp.view.HuiDiaoView;
import com.sobot.chat.mvp.view.WxPayView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.MyDialog;
import com.sobot.chat.utilsTool.MyDialogT;
import com.sobot.chat.utilsTool.PayResult;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.sobot.chat.utilsTool.TimerTextView;
import com.sobot.chat.utilsTool.WeChatField;
import com.sobot.chat.wxapi.ConstantKeys;
import com.sobot.chat.wxapi.WXPayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class ZhiFuActivity extends AppCompatActivity implements WxPayView, HuiDiaoView {

    private RelativeLayout back_iv;
    private TextView biaoTi;
    private HuiDiaoPresenter huiDiaoPresenter;
    private ImageView weiYuan, weiYuan1, zhiYuan, zhiYuan1;
    private WxPayPresenter wxPayPresenter;
    private IWXAPI iwxapi;
    private LinearLayout relayZhiFuBao, relayWeiXin;
    /**
     * Payment method: 1 is WeChat and 2 is Alipay. The two row listeners set it, and both the
     * submit listener and successWxPay read it.
     */
    private int isSelect;
    private String shuLiang;
    private TextView zongPrice;
    private String zongJia;
    private String stringSignTemp;
    private String stringA;
    private String appid;
    private String mchid;
    private String nonce_str;
    private String prepay_id;
    private String sign;
    private String return_code;
    /**
     * A value of 1 selects the 景区 order built from orderIdJq and createTimeJq; any other value
     * selects the 演出 order.
     */
    private int state;
    private List<SetDataBean.DataBean.OrdinarySeatBean> ordinarySeatBean;
    private List<SetDataBean.DataBean.CombineSeatBean> combineSeatBean;
    /**
     * The what value that marks Alipay results posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Holds the decoded WeChat unified-order reply. The wxPay background thread writes it and
     * successWxPay reads it on the main thread; volatile makes that write visible across the two
     * threads.
     */
    private volatile Map<String, String> map;

    /**
     * orderId1 and orderIdYc1 copy whichever id is sent as out_trade_no. createTime and
     * createTimeYc are epoch seconds held as text.
     */
    private String orderId1, orderIdYc, orderIdYc1, createTime, createTimeYc, notify_urlJq, notify_urlYc, aidJq, aidYc, shortTitle;

    private TimerTextView timerText;
    private String title;
    private MyDialogT myDialog;
    /**
     * Outcome code passed to DfkActivity: 1 paid, -1 cancelled, -2 failed.
     */
    private int ddState;
    private long sDataTime;
    private TextView textSubmit;
    private int seat;
    private String dataBeans;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        // Extras must be read before initView, because initView and wxPay branch on state and
        // parse createTime or createTimeYc.
        seat = getIntent().getIntExtra("seat", 0);
        dataBeans = getIntent().getStringExtra("dataBeans");
        // The zongJia extra must be present, since toString on a null extra throws. Spaces are
        // stripped so BigDecimal in wxPay can parse the value, e.g. " 12.50" becomes "12.50".
        zongJia = getIntent().getStringExtra("zongJia").toString().replaceAll(" ", "");
        sDataTime = getIntent().getLongExtra("sDataTime", 0);
        shuLiang = getIntent().getStringExtra("shuLiang");
        // The 景区 order id is kept in orderId; wxPay copies it to orderId1 later.
        orderId = getIntent().getStringExtra("orderIdJq");
        createTime = getIntent().getStringExtra("createTimeJq");
        orderIdYc = getIntent().getStringExtra("orderIdYc");
        createTimeYc = getIntent().getStringExtra("createTimeYc");
        state = getIntent().getIntExtra("state", 0);
        aidJq = getIntent().getStringExtra("aid");
        aidYc = getIntent().getStringExtra("aidYc");
        title = getIntent().getStringExtra("title");
        shortTitle = getIntent().getStringExtra("shortTitle");
        initView();
        initPresenter();
        // The WeChat unified order is requested here, before the user picks a method. By the time
        // successWxPay runs with WeChat selected, map may already hold the prepay reply.
        wxPay(orderId, orderIdYc);
        // Registers this screen with ActivityController, which the confirm dialog later uses to
        // close it.
        ActivityController.addActivity(this);
    }

    /**
     * 微信支付
     *
     * @param orderId   景区订单号
     * @param orderIdYc 演出订单号
     *             <p>
     *             需设置商品名称
     *             微信通知url
     *             微信支付的金额
     *             <p>
     *             使用微信提供的 jar包做的支付 不是后台直接返回的数据
     */
    private void wxPay(String orderId, String orderIdYc) {
        // Random nonce for the unified-order request only. successWxPay signs the nonce_str that
        // WeChat returns, not this value.
        String nonceStrChar = WeChatField.getRandomString();
        String bodyGoodsName = shortTitle;
        // state 1 selects the 景区 order id and callback URL; any other value selects the 演出 ones.
        if (state == 1){
            orderId1 = orderId;
        }else {
            orderIdYc1 = orderIdYc;
        }
        //微信支付的金额
        String totalFee = "" + new BigDecimal(String.valueOf(zongJia)).movePointRight(2).intValue();

        //服务器通知的url
        if (state == 1) {
            notify_urlJq = "https://m.ticketshop.example/ScenicWechatPayAsynchronousCallback";
        } else {
            notify_urlYc = "https://m.ticketshop.example/ShowcaseWechatPayAsynchronousCallback";
        }
        String ipAddress = WeChatField.getIPAddress(this);
        // WeChat's signing rule concatenates parameters in ascending key order, and the TreeMap
        // supplies that order.
        SortedMap<String, String> paramsOne = new TreeMap<String, String>();
        //应用ID
        paramsOne.put("appid", "YOUR_WECHAT_APP_ID");
        //商户号
        paramsOne.put("mch_id", "YOUR_WECHAT_MCH_ID");
        //随机字符串
        paramsOne.put("nonce_str", nonceStrChar);
        //支付说明
        paramsOne.put("attach", "会员");
        //商品说明
        paramsOne.put("body", bodyGoodsName);

        //商户订单号
        if (state == 1) {
            paramsOne.put("out_trade_no", orderId1);
        } else {
            paramsOne.put("out_trade_no", orderIdYc1);
        }
        //总金额
        paramsOne.put("total_fee", totalFee);

        //交易类型 APP 接口
        paramsOne.put("trade_type", "APP");
        if (state == 1) {
            paramsOne.put("notify_url", notify_urlJq);
        } else {
            paramsOne.put("notify_url", notify_urlYc);
        }

        //终端IP
        paramsOne.put("spbill_create_ip", ipAddress);

        // The signature covers every parameter put above, so a field added after this line would
        // go out unsigned. parseString2Xml then wraps the parameters and the signature into the
        // XML body.
        String stringA1 = WeChatField.getSign(paramsOne);
        String parseString2Xml = WeChatField.parseString2Xml(paramsOne, stringA1);

        // The HTTP call runs off the main thread because Android rejects network access on it. Its
        // only output is the assignment to map.
        Runnable payRunnable = new Runnable() {

            @SuppressWarnings({"deprecation", "unused"})
            @Override
            public void run() {
                try {
                    //获取xml数据
                    byte[] xmldata = parseString2Xml.getBytes("UTF-8");
                    URL url = new URL(com.sobot.chat.mvp.utils.Http.base("https://api.mch.weixin.qq.com/pay/unifiedorder"));
                    //打开http 连接
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try {
                    // Only a connect timeout is set; reading the reply has no timeout.
                    connection.setConnectTimeout(5000);
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Connection", "Keep-Alive");
                    connection.setRequestProperty("Charset", "UTF-8");
                    connection.setRequestProperty("Content-Length", String.valueOf(xmldata.length));
                    connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
                    connection.setRequestProperty("X-ClientType", "2");
                    // The body is written and closed first; getResponseCode then sends the request
                    // and waits for the status.
                    connection.getOutputStream().write(xmldata);
                    connection.getOutputStream().flush();
                    connection.getOutputStream().close();
                    // Only status 200 is decoded. Any other code leaves map unchanged, so
                    // successWxPay shows 交易失败 if map is still null.
                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = connection.getInputStream();
                        try {
                        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        // Reads in 1 KB chunks until end of stream, so the whole reply is gathered
                        // before decoding.
                        while ((len = inputStream.read(buffer)) != -1) {
                            outStream.write(buffer, 0, len);
                        }
                        String result = outStream.toString("UTF-8");
                        System.out.println(result);
                        Log.e("微信返回数据", result);
                        outStream.close();
                        inputStream.close();
                        Log.e("----result--->", result);
                        Log.e("----下单返回--->", result);
                        // Writing the volatile field publishes the reply to the main thread, where
                        // successWxPay reads return_code, return_msg, prepay_id and nonce_str.
                        map = WeChatField.decodeXml(result);
                        Set<Map.Entry<String, String>> entries = map.entrySet();
                        } finally {
                            inputStream.close();
                        }
                    } else {
                        Log.e("ssss1", "----------请求url失败-");
                    }
                    } finally {
                        connection.disconnect();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        long timerNow = System.currentTimeMillis();
        timerText = findViewById(R.id.timerText);
        if (state == 1){
            // createTime is epoch seconds as text, and appending "000" turns it into milliseconds,
            // e.g. "12" becomes 12000. A null or non-digit value makes parseLong throw inside
            // onCreate.
            long dateToString = Long.parseLong(createTime+"000");
            Log.e("cczzz",createTime+"=="+dateToString);
            // The millis are formatted to text here and parsed back in expriredDate. Both steps
            // use the same pattern and default time zone, so the round trip keeps the instant.
            expriredDate(getDateToString(dateToString, "yyyy-MM-dd HH:mm:ss"));
        }else {
            expriredDate(getDateToString(Long.parseLong(createTimeYc+"000"), "yyyy-MM-dd HH:mm:ss"));
        }
        textSubmit = findViewById(R.id.textSubmitZhiFu);
        relayZhiFuBao = findViewById(R.id.relayZhiFuBao);
        relayWeiXin = findViewById(R.id.relayWeiXin);
        weiYuan = findViewById(R.id.weiYuan);
        weiYuan1 = findViewById(R.id.weiYuan1);
        zhiYuan = findViewById(R.id.zhiYuan);
        zhiYuan1 = findViewById(R.id.zhiYuan1);
        zongPrice = findViewById(R.id.zongPrice);
        back_iv = findViewById(R.id.back_iv);
        biaoTi = findViewById(R.id.biaoTi);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog();
            }
        });
        zongPrice.setText(zongJia);
        //支付方式选择
        onClick();
        // Alipay stays the default method until the user taps the WeChat row.
        isSelect = 2;
        biaoTi.setText(shortTitle);
        wxPayPresenter = new WxPayPresenter(this);
        // Sends the order id, order-type label, title and method label to the presenter.
        // successWxPay reads isSelect again when it runs and does not use the label sent here.
        textSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 1) {
                    if (isSelect == 1) {
                        wxPayPresenter.getYcForYou(orderId, "景区", shortTitle, "微信", "android");
                    } else {
                        wxPayPresenter.getYcForYou(orderId, "景区", shortTitle, "支付宝", "android");
                    }
                }else {
                    if (isSelect == 1) {
                        wxPayPresenter.getYcForYou(orderIdYc, "演出", shortTitle, "微信", "android");
                    } else {
                        wxPayPresenter.getYcForYou(orderIdYc, "演出", shortTitle, "支付宝", "android");
                    }
                }

            }
        });
    }

    /**
     * 监听返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press opens the dialog, so holding the key does not
        // stack dialogs. The method returns false for every key and never calls super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dialog();
        }
        return false;
    }

    /**
     * Confirm closes the order-flow activities by class through ActivityController and then this
     * screen. Cancel only dismisses the dialog and leaves the countdown running.
     */
    private void dialog() {
        myDialog = new MyDialogT(ZhiFuActivity.this, R.style.Theme_Dialog);
        myDialog.setTitle(" ");
        myDialog.setMessage("您还有未完成的订单，确定退出吗？");
        //点击确定要执行的方法
        myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                ActivityController.finishSingleActivityByClass(JQDingDanActivity.class);
                ActivityController.finishSingleActivityByClass(YcDingDanActivity.class);
                ActivityController.finishSingleActivityByClass(YcPiaoMianSelectActivity.class);
                ActivityController.finishSingleActivityByClass(SelectSelectionActivity.class);
                ActivityController.finishSingleActivity(ZhiFuActivity.this);
                myDialog.dismiss();
            }
        });
        //点击取消要执行的方法
        myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /*
               * 将时间戳转换为时间
               */

    public String getDateToString(long time, String timeFormat) {
        // time is epoch milliseconds, and the output uses the device's default time zone. A new
        // SimpleDateFormat is made on each call because that class is not thread-safe.
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(timeFormat);
        return sf.format(d);
    }


    /**
     * 失效时间
     *
     * @param
     */
    public String expriredDate(String data) {
        // Adds fifteen minutes (15 × 60 × 1000 = 900000 ms) to the order's creation instant and
        // passes that absolute deadline to Timer. If parsing fails, no countdown starts. The
        // method always returns null.
        String endTime = data;
        long diff = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(endTime);
            long ts = date.getTime();
            diff = (ts + 15 * 60 * 1000);
            Timer(diff);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 倒计时
     *
     * @param
     */
    private void Timer(long diff) {
        // The value passed here is an absolute epoch time in milliseconds, not a remaining
        // duration.
        timerText.setLastMillis(diff);
        timerText.setContentBeforAfter("支付时间剩余", "");
        timerText.setOutOfDateText("已过期");
        timerText.start();
    }

    /**
     * 点击的响应监听
     */
    private void onClick() {
        // Each row sets isSelect and swaps two pairs of indicator images so that exactly one
        // method shows as chosen: weiYuan with zhiYuan1 for WeChat, zhiYuan with weiYuan1 for
        // Alipay.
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
     * 初始化Presenter
     */
    private void initPresenter() {
        huiDiaoPresenter = new HuiDiaoPresenter(this);
    }

    /**
     * 根据所选方式发起微信或支付宝支付
     *
     * @param paybean
     */
    @Override
    public void successWxPay(WxPaybean paybean) {
        // isSelect 1 pays with WeChat using the reply in map. Any other value pays with Alipay
        // using the order string from the presenter's bean.
        if (isSelect == 1) {
            // Returns silently when the WeChat app is not installed.
            if (!WXPayUtil.isWxAppInstalled(ZhiFuActivity.this)) {
                return;
            }
            iwxapi = WXAPIFactory.createWXAPI(ZhiFuActivity.this, null);
            iwxapi.registerApp(ConstantKeys.WxPay.APP_ID);
            // map is still null if the unified-order thread has not finished or has failed.
            if (map == null) {
                Toast.makeText(ZhiFuActivity.this, "交易失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Requires return_code SUCCESS and return_msg OK. A missing key makes
                // equalsIgnoreCase throw, and the catch turns that into the 交易失败 toast.
                if (map.get("return_code").equalsIgnoreCase("SUCCESS")) {
                    if (map.get("return_msg").equalsIgnoreCase("OK")) {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayReq req = new PayReq();
                                req.appId = "YOUR_WECHAT_APP_ID";
                                req.partnerId = "YOUR_WECHAT_MCH_ID";
                                req.prepayId = map.get("prepay_id");
                                req.nonceStr = map.get("nonce_str");
                                if (state == 1) {
                                    // The order's creation time in seconds serves as the request
                                    // timestamp. The same value goes into the signed map, so the
                                    // PayReq and its sign agree.
                                    req.timeStamp = createTime;
                                } else {
                                    req.timeStamp = createTimeYc;
                                }
                                req.packageValue = "Sign=WXPay";
                                // These are the lowercase parameter names that are signed for the
                                // client request, and they differ from the PayReq field names. The
                                // TreeMap keeps them in the key order getSign expects.
                                SortedMap<String, String> paramsMap = new TreeMap<String, String>();
                                paramsMap.put("appid", "YOUR_WECHAT_APP_ID");
                                paramsMap.put("partnerid", "YOUR_WECHAT_MCH_ID");
                                paramsMap.put("prepayid", map.get("prepay_id"));
                                paramsMap.put("noncestr", map.get("nonce_str"));
                                if (state == 1) {
                                    paramsMap.put("timestamp", createTime);
                                } else {
                                    paramsMap.put("timestamp", createTimeYc);
                                }

                                paramsMap.put("package", "Sign=WXPay");
                                req.sign = WeChatField.getSign(paramsMap);

                                // Packs nine values joined by "==" in a fixed order; any code that
                                // splits extData depends on that order.
                                req.extData = orderId + "==" + aidJq + "==" + orderIdYc + "==" + aidYc + "==" + state + "==" + shuLiang + "==" + zongJia + "==" + dataBeans + "==" + seat;
                                iwxapi.sendReq(req);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        Toast.makeText(ZhiFuActivity.this, "签名失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ZhiFuActivity.this, "交易失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ZhiFuActivity.this, "交易失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            // describe from the bean is the order string passed unchanged to payV2.
            final String describe = paybean.getDescribe();
            Log.e("asdas1", describe);
            // 异步调用
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow ends, so it runs on a worker thread, and
                    // true asks the SDK to show its loading view. The result map is posted to
                    // mHandler.
                    PayTask alipay = new PayTask(ZhiFuActivity.this);
                    Map<String, String> result = alipay.payV2(describe, true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /*
     * 固定字体缩放比例
     * */
    @Override
    public Resources getResources() {
        // Pins fontScale to 1 so the system font-size setting does not enlarge text on this
        // screen. The configuration is updated only when the scale differs.
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1) {//非默认值
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;  //设置正常字体大小的倍数
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 支付宝回调
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("resultStatus", "resultStatus-------------------" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, DfkActivity receives ddState 1 plus the quantity and total,
                        // and this screen closes.
                        ddState = 1;
                        Intent intent6 = new Intent(ZhiFuActivity.this, DfkActivity.class);
                        intent6.putExtra("ddState", ddState);
                        intent6.putExtra("orderIdYc", orderIdYc);
                        intent6.putExtra("orderIdJq", orderId);
                        intent6.putExtra("state", state + "");
                        intent6.putExtra("aidJq", aidJq);
                        intent6.putExtra("shuLiang", shuLiang);
                        intent6.putExtra("zongJia", zongJia);
                        startActivity(intent6);
                        finish();
                        Toast.makeText(ZhiFuActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // The pending-confirmation status only shows a toast and keeps this screen
                        // open for another try.
                        Toast.makeText(ZhiFuActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else if (TextUtils.equals(resultStatus, "6001")) {

                        // The cancel status and every other status both open DfkActivity and close
                        // this screen, with ddState -1 and -2 respectively. Neither passes
                        // shuLiang or zongJia.
                        ddState = -1;
                        Intent intent1 = new Intent(ZhiFuActivity.this, DfkActivity.class);
                        intent1.putExtra("orderIdYc", orderIdYc);
                        intent1.putExtra("orderIdJq", orderId);
                        intent1.putExtra("aidJq", aidJq);
                        intent1.putExtra("state", state + "");
                        intent1.putExtra("ddState", ddState);
                        startActivity(intent1);
                        finish();
                        Log.e("error", "error: ========" + payResult);
                        Toast.makeText(ZhiFuActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    } else {
                        ddState = -2;
                        Intent intent2 = new Intent(ZhiFuActivity.this, DfkActivity.class);
                        intent2.putExtra("orderIdYc", orderIdYc);
                        intent2.putExtra("orderIdJq", orderId);
                        intent2.putExtra("aidJq", aidJq);
                        intent2.putExtra("state", state + "");
                        intent2.putExtra("ddState", ddState);
                        startActivity(intent2);
                        finish();
                        // 其他值判断为支付失败
                        Toast.makeText(ZhiFuActivity.this, "支付失败" + payResult, Toast.LENGTH_SHORT).show();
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
    public void successCgXq(HuiDiaoBean huiDiaoBean) {
        // Only code 200 opens DfkActivity with ddState 1. Unlike the Alipay handler, this path
        // does not finish this screen.
        if (huiDiaoBean.getCode() == 200) {
            Intent intent = new Intent(ZhiFuActivity.this, DfkActivity.class);
            intent.putExtra("ddState", 1);
            intent.putExtra("orderIdYc", orderIdYc);
            intent.putExtra("orderIdJq", orderId);
            intent.putExtra("state", state + "");
            intent.putExtra("aidJq", aidJq);
            intent.putExtra("shuLiang", shuLiang);
            intent.putExtra("zongJia", zongJia);
            startActivity(intent);
        }
    }

}
