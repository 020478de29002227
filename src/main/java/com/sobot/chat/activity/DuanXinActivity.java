/*
 * Runs a login screen offering phone verification-code login plus QQ and WeChat authorization,
 * with the consent toggle biaoshi12 gating the SMS-code, QQ and WeChat entry points. Code login
 * goes through yzmLoginPresenter.getReg, then successYzmLogin stores the token and asks
 * zhangHaoInForPresenter for the profile, and successInFor saves it and closes the login screens.
 * QQ login runs mTencent.login, then BaseUiListener, then a profile request, then
 * qqLoginYzPresenter.getQqLoginYz, and successQqLoginYzView either opens phone binding or
 * continues to the same profile fetch. The token field carries state between these callbacks, so
 * each step depends on the one before it having filled it.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.bean.DuanXinBean;
import com.sobot.chat.bean.QqLoginYzBean;
import com.sobot.chat.bean.YzmLoginBean;
import com.sobot.chat.bean.ZhangHaoInforBean;
import com.sobot.chat.mvp.presenter.DuanXinPresenter;
import com.sobot.chat.mvp.presenter.QqLoginYzPresenter;
import com.sobot.chat.mvp.presenter.YzmLoginPresenter;
import com.sobot.chat.mvp.presenter.ZhangHaoInForPresenter;
import com.sobot.chat.mvp.view.DuanXinView;
import com.sobot.chat.mvp.view.QqLoginYzView;
import com.sobot.chat.mvp.view.YzmLoginView;
import com.sobot.chat.mvp.view.ZhangHaoInForView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.DialogUtils;
import com.sobot.chat.utilsTool.PhoneYzUtils;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.sobot.chat.wxapi.ConstantKeys;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for four presenters, which call back into the success methods below when their
 * requests return.
 */
public class DuanXinActivity extends AppCompatActivity implements DuanXinView, YzmLoginView, ZhangHaoInForView, QqLoginYzView {
    private RelativeLayout passwordLogin,back_iv;
    private TextView yinsi,getyzmText,buttonLogin;
    private LinearLayout yuedu;
    private EditText shoujiHaoEdit,setYanZhengMa,phone;
    private ImageView iv_clear_search,xuanImage,weiXinLogin,qqLogin;
    private DuanXinPresenter duanXinPresenter;
    /**
     * token is filled by successYzmLogin or successQqLoginYzView and later written to preferences
     * by successInFor; accessToken and openID come from QQ authorization and are forwarded to
     * phone binding.
     */
    private String token,accessToken,openID,biaoshi;
    /**
     * time holds the countdown seconds left for the resend button; fukuanzhuangtai is read in
     * onCreate and passed on to QueryDdActivity after login.
     */
    private int time = 60,fukuanzhuangtai;
    private TextView getYzm,zhanghaoLogin,zhuCe;
    private YzmLoginPresenter yzmLoginPresenter;
    private ZhangHaoInForPresenter zhangHaoInForPresenter;
    private QqLoginYzPresenter qqLoginYzPresenter;
    private BaseUiListener mIUiListener;
    private Tencent mTencent;
    private UserInfo mUserInfo;
    private DialogUtils loading;
    /**
     * Consent flag toggled by the yuedu row; while false, the WeChat, QQ and getyzmText handlers
     * show a toast instead of proceeding.
     */
    private boolean biaoshi12 = false;
    private static final String TAG = "DuanXinActivity";
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Passed to WxBDPhoneActivity as "state" when a QQ account has no bound token.
     */
    private int state = 2;
    /**
     * Drives the resend countdown on getYzm. successDuanXin posts the first message after one
     * second, and each message decrements time and reposts itself. Starting at 60, the label runs
     * 59秒 down to 1秒. The next message sees time == 1, resets it to 60, makes the button clickable
     * again and clears pending messages.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (time > 1) {
                    time--;
                    getYzm.setText(time + "秒");
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    //超过指定时间 做处理
                    time = 60;
                    getYzm.setClickable(true);
                    getYzm.setText("重新获取");
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_duan_xin);
            StatusBarUtil.setColor(this, Color.parseColor("#0095EB"));
            // Values written to the "Loginbiaoshi" preferences; biaoshi "dd" makes successInFor
            // reopen the order screen after login. An empty default keeps the later equals call
            // off null.
            biaoshi = getSharedPreferences("Loginbiaoshi", MODE_PRIVATE).getString("biaoshi","").toString();
            fukuanzhuangtai = getSharedPreferences("Loginbiaoshi", MODE_PRIVATE).getInt("fukuanzhuangtai",0);
            // Created before initView because the QQ click handler calls mTencent.login.
            mTencent = Tencent.createInstance(APP_ID, this.getApplicationContext());
            // Registers this screen so successInFor can later close it through
            // ActivityController.finishSingleActivity.
            ActivityController.addActivity(this);
            qqLoginYzPresenter = new QqLoginYzPresenter(this);
            zhangHaoInForPresenter = new ZhangHaoInForPresenter(this);
            initView();
            showSoftInput(); //弹出键盘
        } catch (Exception e) {
        }
    }

    private void initView() {
        yinsi =findViewById(R.id.yinsi);
        passwordLogin = findViewById(R.id.passwordLogin);
        iv_clear_search = findViewById(R.id.iv_clear_search);
        shoujiHaoEdit = findViewById(R.id.shoujiHaoEdit);
        getyzmText = findViewById(R.id.getyzmText);
        yuedu = findViewById(R.id.yuedu);
        xuanImage = findViewById(R.id.xuanImage);
        qqLogin = findViewById(R.id.qqLogin);
        zhuCe = findViewById(R.id.zhuCe);
        phone = findViewById(R.id.phone);
        setYanZhengMa = findViewById(R.id.setYanZhengMa);
        getYzm = findViewById(R.id.getYzm);
        buttonLogin = findViewById(R.id.buttonLogin);
        zhanghaoLogin = findViewById(R.id.zhanghaoLogin);
        back_iv = findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        weiXinLogin = findViewById(R.id.weiXinLogin);
        weiXinLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (biaoshi12){
                    // Registers the app with the WeChat SDK before sending the authorization
                    // request. Only the request is sent here; no response handling is attached in
                    // this class.
                    IWXAPI  msgApi = WXAPIFactory.createWXAPI(DuanXinActivity.this, ConstantKeys.WxPay.APP_ID,true);
                    msgApi.registerApp(ConstantKeys.WxPay.APP_ID);
                    if(msgApi != null && msgApi.isWXAppInstalled()) {
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        msgApi.sendReq(req);
                    }else{
                        Toast.makeText(DuanXinActivity.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
                    }
                } else{
                    Toast.makeText(DuanXinActivity.this, "请阅读并同意青禾票务隐私政策", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Presenters are created before the listeners are attached, so every click handler finds
        // them non-null.
        duanXinPresenter = new DuanXinPresenter(this);
        yzmLoginPresenter = new YzmLoginPresenter(this);
        onClickLisenter();
    }
    private void onClickLisenter() {
        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DuanXinActivity.this,WebViewActivity.class);
                intent.putExtra("state",2);
                startActivity(intent);
            }
        });
        passwordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DuanXinActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        yuedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips consent and swaps the checkbox drawable to match, so the image always
                // mirrors biaoshi12.
                if (!biaoshi12){
                    biaoshi12 =true;
                    xuanImage.setBackgroundResource(R.drawable.ty133);
                } else{
                    biaoshi12 =false;
                    xuanImage.setBackgroundResource(R.drawable.icon_weixuanzhong);
                }
            }
        });
        // Clear icon starts hidden and is shown by the watcher below only while the trimmed input
        // is non-empty; input of only spaces keeps it hidden.
        iv_clear_search.setVisibility(View.GONE);
        iv_clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shoujiHaoEdit.setText("");
            }
        });
        shoujiHaoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    iv_clear_search.setVisibility(View.VISIBLE);
                } else {
                    iv_clear_search.setVisibility(View.GONE);
                }
            }
        });
        getyzmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validates with PhoneYzUtils.isMobileNO, then requests the code and opens
                // FaSongYzmActivity with the number under "phoneYzm" at once, without waiting for
                // the request to succeed.
                String phones = shoujiHaoEdit.getText().toString().trim();
                boolean ok = PhoneYzUtils.isMobileNO(phones);
                if (biaoshi12){
                    if (ok){
                        duanXinPresenter.getRegYzm(phones);
                        Intent intent = new Intent(DuanXinActivity.this,FaSongYzmActivity.class);
                        intent.putExtra("phoneYzm",phones);
                        startActivity(intent);
                    } else{
                        Toast.makeText(DuanXinActivity.this, "请填写正确手机号码", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(DuanXinActivity.this, "请阅读并同意青禾票务隐私政策", Toast.LENGTH_SHORT).show();
                }
            }
        });

        qqLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (biaoshi12){
                    // Checks for the QQ package first; Tencent.login is only called when it is
                    // installed.
                    if (!hasApp(DuanXinActivity.this, "com.tencent.mobileqq")) {
                        Toast.makeText(DuanXinActivity.this, "未安装QQ应用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A fresh listener is stored in the field because onActivityResult must hand
                    // the SDK result to this same instance.
                    mIUiListener = new BaseUiListener();
                    mTencent.login(DuanXinActivity.this, "all", mIUiListener);
                } else{
                    Toast.makeText(DuanXinActivity.this, "请阅读并同意青禾票务隐私政策", Toast.LENGTH_SHORT).show();
                }
            }
        });
        getYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validates only emptiness and a length of exactly 11, unlike the isMobileNO check
                // used by getyzmText, and does not require consent.
                String phoneStr = phone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)){
                    Toast.makeText(DuanXinActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else{
                    if(phoneStr.length() == 11){
                        duanXinPresenter.getRegYzm(phoneStr);
                    } else{
                        Toast.makeText(DuanXinActivity.this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNumber = phone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)){
                    Toast.makeText(DuanXinActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else{
                    if(phoneNumber.length() == 11){
                        String yzm = setYanZhengMa.getText().toString().trim();
                        if (TextUtils.isEmpty(yzm)){
                            Toast.makeText(DuanXinActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        } else{
                            // The loading dialog is kept in a field so successYzmLogin can dismiss
                            // it on either outcome.
                            loading = new DialogUtils(DuanXinActivity.this, R.style.CustomDialog);
                            loading.show();
                            // The last two arguments are passed as empty strings for plain code
                            // login.
                            yzmLoginPresenter.getReg(phoneNumber, yzm,"","");
                        }
                    } else{
                        Toast.makeText(DuanXinActivity.this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        zhanghaoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DuanXinActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        zhuCe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DuanXinActivity.this, ZhuCeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so the handler does not update views after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and the event is still passed to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void successDuanXin(DuanXinBean duanXinBean) {
        try {
            // The countdown starts only after the server confirms sending; getYzm stays
            // unclickable until the handler resets time.
            getYzm.setClickable(false);
            handler.sendEmptyMessageDelayed(0, 1000);
            Toast.makeText(DuanXinActivity.this, duanXinBean.getMsg(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void successYzmLogin(YzmLoginBean yzmLoginBean) {
        try {
            // A code of 404 means wrong number or code. Any other code is treated as success, and
            // the token is saved before the profile fetch so successInFor can persist it.
            if (yzmLoginBean.getCode() == 404){
                Toast.makeText(this, "账号或验证码有误，请检查", Toast.LENGTH_SHORT).show();
                loading.dismiss();
            } else{
                token = yzmLoginBean.getToken();
                zhangHaoInForPresenter.getZhangHaoInFor(token);
                loading.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void successInFor(List<ZhangHaoInforBean> zhangHaoInforBean) {
        try {
            // Each profile entry is written to the "inFor" preferences with commit, which writes
            // synchronously so the saved login state is stored before the screens below are
            // closed.
            for (ZhangHaoInforBean inforBean : zhangHaoInforBean){
                String appimage = inforBean.getAppimage();
                String birthday= inforBean.getBirthday();
                String openid = inforBean.getOpenid();
                String sex = inforBean.getSex();
                String tel = inforBean.getTel();
                String uname = inforBean.getUname();
                String ger = inforBean.getPersonal_signature();
                getSharedPreferences("inFor", MODE_PRIVATE).edit()
                        .putString("appimage",appimage)
                        .putString("birthday",birthday)
                        .putString("openid",openid)
                        .putString("sex",sex)
                        .putString("tel",tel)
                        .putString("uname",uname)
                        .putString("token",token)
                        .putString("personal_signature",ger)
                        .putBoolean("isLogin",true)
                        .commit();
                Intent intent = new Intent();
                intent.putExtra("int","data");
                // Both setResult calls run, and only the last one is kept by the activity, so the
                // caller receives 222 with extra "data".
                setResult(2002,intent);
                Toast.makeText(DuanXinActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                Intent intent1 = new Intent();
                intent1.putExtra("data","ds");
                setResult(222,intent1);
                // Only when login was entered from the order flow: clears the flag preferences,
                // closes any open QueryDdActivity and starts a new one with stateDd 3 and the
                // saved payment status.
                if (biaoshi.equals("dd")){
                    getSharedPreferences("Loginbiaoshi", MODE_PRIVATE).edit().clear().commit();
                    ActivityController.finishSingleActivityByClass(QueryDdActivity.class);
                    Intent intentDd = new Intent(DuanXinActivity.this, QueryDdActivity.class);
                    intentDd.putExtra("stateDd",3);
                    intentDd.putExtra("fukuanzhuangtai",fukuanzhuangtai);
                    startActivity(intentDd);
                }
                // Closes every screen of the login flow, then this one, so navigation returns past
                // them.
                ActivityController.finishSingleActivityByClass(LoginActivity.class);
                ActivityController.finishSingleActivityByClass(FaSongYzmActivity.class);
                ActivityController.finishSingleActivityByClass(WangJiActivity.class);
                ActivityController.finishSingleActivityByClass(ZhuCeActivity.class);
                ActivityController.finishSingleActivity(DuanXinActivity.this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void successQqLoginYzView(QqLoginYzBean qqLoginYzBean) {
        try {
            // An empty token means the QQ account has no bound phone yet, so the auth data and
            // state go to WxBDPhoneActivity. Otherwise the same profile fetch as code login
            // follows.
            token = qqLoginYzBean.getToken();
            if (TextUtils.isEmpty(token)){
                Intent intent = new Intent(this,WxBDPhoneActivity.class);
                intent.putExtra("access_token",accessToken);
                intent.putExtra("openid",openID);
                intent.putExtra("state",state);
                startActivity(intent);
            } else{
                //已经绑定
                zhangHaoInForPresenter.getZhangHaoInFor(token);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The QQ SDK delivers its login result through this callback; forwarding it to
        // mIUiListener is what triggers BaseUiListener.
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scans every installed package and compares names, returning true if any entry matches
     * packageName exactly.
     */
    private boolean hasApp(Context context, String packageName) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        boolean has = false;
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equals(packageName)) {
                has = true;
            }
        }
        return has;
    }

    /**
     * 授权成功-登录成功
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            // The authorization result carries openid, access_token and expires_in. Setting them
            // on mTencent lets getQQToken return an authorized token for the profile request that
            // follows.
            JSONObject obj = (JSONObject) o;
            try {
                openID = obj.getString("openid");
                Log.e("sdsd",openID);
                accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        Log.e(TAG, "登录成功" + o.toString());
                        // Stops when the profile callback delivers no object.
                        if (o == null){
                            return;
                        }
                        try {
                            JSONObject jsonObject = (JSONObject) o;
                            String nickname = jsonObject.getString("nickname");
                            // Sends the nickname, the avatar under "figureurl_qq_2" and the
                            // current time formatted as a year-month-day string to the server
                            // check, which answers in successQqLoginYzView.
                            String touxiang = jsonObject.getString("figureurl_qq_2");
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                            String createDate = formatter.format(curDate);//创建日期
                            qqLoginYzPresenter.getQqLoginYz(openID,nickname,touxiang,createDate);
                        } catch (Exception e) {
                            Log.e(TAG, "获取QQ用户信息失败", e);
                            Toast.makeText(DuanXinActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        Log.e(TAG, "登录失败" + uiError.toString());
                        Toast.makeText(DuanXinActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "登录取消");
                        Toast.makeText(DuanXinActivity.this, "登录取消", Toast.LENGTH_LONG).show();

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onError(UiError uiError) {
            Toast.makeText(DuanXinActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onCancel() {
            Toast.makeText(DuanXinActivity.this, "登录取消", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public Resources getResources() {
        // Pins fontScale to 1 so the system font size setting does not resize this layout. For
        // example, a user scale of 1.3 is overwritten with 1.0 before the resources are returned.
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1) {//非默认值
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    private void showSoftInput() {
        // Makes the phone field focusable and focused, and asks the window to show the keyboard,
        // so typing can start as soon as the screen opens.
        shoujiHaoEdit.setFocusable(true);
        shoujiHaoEdit.setFocusableInTouchMode(true);
        shoujiHaoEdit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
