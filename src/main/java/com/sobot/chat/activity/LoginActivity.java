/*
 * Drives the password login screen and hands off to QQ or WeChat sign-in, all gated by a
 * privacy-agreement toggle. A password login goes to LoginPresenter. Success lands in
 * successLogin, which saves the credentials and asks ZhangHaoInForPresenter for account details.
 * QQ login runs through the Tencent SDK: BaseUiListener receives the openid and token, fetches the
 * QQ profile and passes it to QqLoginYzPresenter, whose reply either opens phone binding or joins
 * the same account-details step. successInFor then stores the profile, picks the next screen from
 * the saved "biaoshi" flag, and closes the login-related activities.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.bean.LoginBean;
import com.sobot.chat.bean.QqLoginYzBean;
import com.sobot.chat.bean.ZhangHaoInforBean;
import com.sobot.chat.mvp.presenter.LoginPresenter;
import com.sobot.chat.mvp.presenter.QqLoginYzPresenter;
import com.sobot.chat.mvp.presenter.ZhangHaoInForPresenter;
import com.sobot.chat.mvp.view.LoginView;
import com.sobot.chat.mvp.view.QqLoginYzView;
import com.sobot.chat.mvp.view.ZhangHaoInForView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.DialogUtils;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.sobot.chat.wxapi.ConstantKeys;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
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

public class LoginActivity extends AppCompatActivity implements LoginView, ZhangHaoInForView, QqLoginYzView {
    private android.widget.RelativeLayout backiv; // 返回键
    private android.widget.ImageView shoujiDuanxinLogin; // 手机短信登录
    private android.widget.ImageView weiXinLogin; // 微信登录
    private android.widget.ImageView qqLogin; // qq登录
    private TextView duanXinLogin; // 注册
    private RelativeLayout showPwd; // 显示密码
    private ImageView imageYey; // 显示密码
    private EditText phone; // 手机号
    private EditText passWord; // 密码
    private Button buttonLogin;
    private LoginPresenter loginPresenter;
    /**
     * Server token from the password login or the QQ check. It is stored in the "inFor"
     * preferences once the account details arrive.
     */
    private String token;
    /**
     * Phone number and password last read from the inputs. successLogin saves these to
     * "userInfoLogin" so they can prefill the form next time.
     */
    private String phone1;
    private String paw;
    private android.widget.TextView WJPassword; // 忘记密码
    /**
     * Tracks whether the password is shown in plain text; showPwd flips it on each tap.
     */
    private boolean isCheck = false;
    private ZhangHaoInForPresenter zhangHaoInForPresenter;
    /**
     * Read from "Loginbiaoshi" preferences in onCreate, defaulting to "". Only the value "dd"
     * changes where successInFor navigates.
     */
    private String biaoshi; // 标识用来判断登录成功后去什么页面
    /**
     * Payment state read with a default of 0. It is only forwarded to QueryDdActivity when biaoshi
     * is "dd".
     */
    private int fukuanzhuangtai; //付款状态
    private DialogUtils loading; //加载dialog

    private ImageView xuanImage;
    private LinearLayout yuedu;
    /**
     * Privacy-agreement toggle. QQ, WeChat and password login each return early with a toast while
     * it is false.
     */
    private boolean biaoshi12 = false;
    private static final String TAG = "LoginActivity";

    private TextView yinsi;

    private static final String APP_ID = "YOUR_QQ_APP_ID";//QQ互联APPID
    private Tencent mTencent;
    private UserInfo mUserInfo;
    /**
     * Filled by BaseUiListener.onComplete and forwarded to WxBDPhoneActivity if the QQ check
     * returns no token.
     */
    private String openID;
    private BaseUiListener mIUiListener;
    private QqLoginYzPresenter qqLoginYzPresenter;
    /**
     * Never changed here; passed as the "state" extra to WxBDPhoneActivity for the QQ binding
     * path.
     */
    private int state = 2;
    private String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loging_acitivty);
        StatusBarUtil.setColor(LoginActivity.this, Color.parseColor("#0095EB"));

        //读取登录标识
        SharedPreferences getbiaoshi = getSharedPreferences("Loginbiaoshi", MODE_PRIVATE);
        // getString with a default never returns null here, so the later biaoshi.equals("dd") call
        // cannot throw on a missing key.
        biaoshi = getbiaoshi.getString("biaoshi", "").toString();
        fukuanzhuangtai = getbiaoshi.getInt("fukuanzhuangtai", 0);

        //加载dialog
        loading = new DialogUtils(this, R.style.CustomDialog);

        /* 获取Tencent实例 */
        mTencent = Tencent.createInstance(APP_ID, this.getApplicationContext());
        // Registers this activity so successInFor can later close it, and the other login pages,
        // through ActivityController.
        ActivityController.addActivity(this);
        qqLoginYzPresenter = new QqLoginYzPresenter(this);
        zhangHaoInForPresenter = new ZhangHaoInForPresenter(LoginActivity.this);
        initView();
    }

    /**
     * 重写返回键  跳转到短信登录页面并关闭当前页面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(LoginActivity.this, DuanXinActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds "userInfoLogin", which keeps the last successful phone and password under USER_NAME
     * and PASSWORD.
     */
    private SharedPreferences sp;

    private void initView() {
        sp = getSharedPreferences("userInfoLogin", 0);
        xuanImage = (ImageView) findViewById(R.id.xuanImage);
        yuedu = (LinearLayout) findViewById(R.id.yuedu);
        yinsi = (TextView) findViewById(R.id.yinsi);

        yuedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and swaps the checkbox drawable, so an even number of
                // taps leaves the agreement unaccepted.
                if (biaoshi12 == false) {
                    biaoshi12 = true;
                    xuanImage.setBackgroundResource(R.drawable.ty133);
                } else {
                    biaoshi12 = false;
                    xuanImage.setBackgroundResource(R.drawable.icon_weixuanzhong);
                }
            }
        });

        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                // Opens WebViewActivity with state 2, which is the privacy policy link on this
                // screen.
                intent.putExtra("state", 2);
                startActivity(intent);
            }
        });

        shoujiDuanxinLogin = (android.widget.ImageView) findViewById(R.id.shoujiDuanxinLogin);
        qqLogin = (android.widget.ImageView) findViewById(R.id.qqLogin);
        weiXinLogin = (android.widget.ImageView) findViewById(R.id.weiXinLogin);
        showPwd = (RelativeLayout) findViewById(R.id.showPwd);
        imageYey = (ImageView) findViewById(R.id.imageYey);
        duanXinLogin = (TextView) findViewById(R.id.duanXinLogin);
        phone = (EditText) findViewById(R.id.phone);
        passWord = (EditText) findViewById(R.id.passWord);
        buttonLogin = (Button) findViewById(R.id.buttonLogin);
        String userName = sp.getString("USER_NAME", "");
        String userPassword = sp.getString("PASSWORD", "");
        // Prefills only when a phone was saved. The password is filled only if one was saved as
        // well, and the cursor is placed after the phone number.
        if (!"".equals(userName)) {
            if (userName != null) {
                phone.setText(userName);
                phone.setSelection(userName.length());
                if (!"".equals(userPassword)) {
                    if (userPassword != null) {
                        passWord.setText(userPassword);
                        // These values are not reused on tap, because the login button reads both
                        // fields again before sending.
                        phone1 = phone.getText().toString().trim();//手机号
                        paw = passWord.getText().toString().trim();//密码
                    }
                }
            }
        }

        shoujiDuanxinLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, DuanXinActivity.class);
                startActivity(intent);
                finish();
            }
        });

        WJPassword = (TextView) findViewById(R.id.WJPassword);

        backiv = (RelativeLayout) findViewById(R.id.back_iv);
        backiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, DuanXinActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // 显示密码
        showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the password is hidden, the tap reveals it and switches the eye icon.
                // Otherwise it masks the password again.
                if (!isCheck) {
                    imageYey.setImageResource(R.drawable.eye);
                    // 如果当前是隐藏状态,点击之后设置为显示状态
                    passWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can reset the cursor, so it is moved back
                    // to the end of the text in both branches.
                    CharSequence text = passWord.getText();
                    // 切换状态之后把光标移到末尾
                    if (text instanceof Spannable) {
                        Spannable spText = (Spannable) text;
                        Selection.setSelection(spText, text.length());
                    }
                    isCheck = true;
                } else {
                    imageYey.setImageResource(R.drawable.eye_1);
                    // 如果当前是显示状态,点击之后设置为隐藏状态
                    passWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    CharSequence text = passWord.getText();
                    if (text instanceof Spannable) {
                        Spannable spText = (Spannable) text;
                        Selection.setSelection(spText, text.length());
                    }
                    isCheck = false;
                }
            }
        });

        qqLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement check runs first, so an unaccepted agreement shows its toast even when
                // QQ is missing.
                if (biaoshi12 == false) {
                    Toast.makeText(LoginActivity.this, "请阅读并同意示例应用隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 点击qq登陆
                if (!hasApp(LoginActivity.this, "com.tencent.mobileqq")) {
                    Toast.makeText(LoginActivity.this, "未安装QQ应用", Toast.LENGTH_SHORT).show();
                } else {
                    mIUiListener = new BaseUiListener();
                    //all表示获取所有权限
                    mTencent.login(LoginActivity.this, "all", mIUiListener);
                }
            }
        });

        weiXinLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (biaoshi12 == false) {
                    Toast.makeText(LoginActivity.this, "请阅读并同意示例应用隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                //点击微信登录
                IWXAPI api = WXAPIFactory.createWXAPI(LoginActivity.this, ConstantKeys.WxPay.APP_ID, true);
                api.registerApp(ConstantKeys.WxPay.APP_ID);
                if (!(api == null) && api.isWXAppInstalled()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                } else {
                    Toast.makeText(LoginActivity.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
                }
            }
        });

        loginPresenter = new LoginPresenter(this);
        //登录
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inputs are trimmed before validation, so surrounding spaces do not count toward
                // the length check.
                phone1 = phone.getText().toString().trim();//手机号
                paw = passWord.getText().toString().trim();//密码
                hideSoftInput(passWord.getWindowToken());
                // Checks run in order: empty phone, length other than 11, empty password, then the
                // agreement. The first failure shows a toast and stops. For example, "12345" has
                // length 5 and stops at the second check.
                if (TextUtils.isEmpty(phone1)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone1.length() != 11) {
                    Toast.makeText(LoginActivity.this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(paw)) {
                    Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (biaoshi12 == false) {
                    Toast.makeText(LoginActivity.this, "请阅读并同意示例应用隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is shown only after all checks pass. successLogin dismisses it on
                // both of its paths.
                loading.show();
                loginPresenter.getLogin(phone1, paw);
            }
        });

        WJPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WangJiActivity.class);
                startActivity(intent);
            }
        });

        duanXinLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ZhuCeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 隐藏软键盘
     *
     * @param token
     */
    public void hideSoftInput(IBinder token) {
        // With a null window token nothing is hidden. HIDE_NOT_ALWAYS leaves the keyboard open if
        // the user opened it explicitly.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void successLogin(LoginBean loginBean) {
        //返回404时提示错误信息
        if (loginBean.getCode() == 404) {
            Toast.makeText(LoginActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
            loading.dismiss();
            return;
        }
        // Saves the credentials that were just sent, which initView reads back to prefill the form
        // on the next visit.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("USER_NAME", phone1);
        editor.putString("PASSWORD", paw);
        editor.commit();
        token = loginBean.getToken();
        // Loads account details with the new token. The result comes back in successInFor.
        zhangHaoInForPresenter.getZhangHaoInFor(token);
        // The dialog closes as soon as the details request starts, not when the details arrive.
        loading.dismiss();
    }

    @Override
    public void successInFor(List<ZhangHaoInforBean> zhangHaoInforBeans) {
        // The whole save-and-navigate sequence runs once per element. An empty list saves nothing
        // and leaves this screen open.
        for (ZhangHaoInforBean de : zhangHaoInforBeans) {
            String appimage = de.getAppimage();
            String birthday = de.getBirthday();
            String openid = de.getOpenid();
            String sex = de.getSex();
            String tel = de.getTel();
            String uname = de.getUname();
            String signature = de.getPersonal_signature();
            // Stores the profile, the current token and isLogin=true in the "inFor" preferences.
            // commit writes them synchronously before navigation begins.
            SharedPreferences sp = getSharedPreferences("inFor", Context.MODE_PRIVATE);
            sp.edit().putString("appimage", appimage)
                    .putString("birthday", birthday)
                    .putString("openid", openid)
                    .putString("sex", sex)
                    .putString("tel", tel)
                    .putString("token", token)
                    .putString("uname", uname)
                    .putString("personal_signature", signature)
                    .putBoolean("isLogin", true)
                    .commit();
            //登录成功返回结果
            Intent intent1 = new Intent();
            intent1.putExtra("int", 1);
            // Android keeps only the last setResult call. Whoever started this activity therefore
            // receives code 222 with the "data" extra.
            setResult(2002, intent1);
            Intent intent111 = new Intent();
            intent111.putExtra("data", "ds");
            setResult(222, intent111);
            // For "dd", the one-shot Loginbiaoshi flags are cleared. Any open QueryDdActivity is
            // closed and started again with stateDd 3 and the saved payment state.
            if (biaoshi.equals("dd")) {
                getSharedPreferences("Loginbiaoshi", MODE_PRIVATE).edit().clear().commit();
                //订单页面
                ActivityController.finishSingleActivityByClass(QueryDdActivity.class);
                Intent intentOrderQuery = new Intent(this, QueryDdActivity.class);
                intentOrderQuery.putExtra("stateDd", 3);
                intentOrderQuery.putExtra("fukuanzhuangtai", fukuanzhuangtai);
                startActivity(intentOrderQuery);
            }
            //finish掉登录进来中间的页面
            ActivityController.finishSingleActivityByClass(DuanXinActivity.class);
            ActivityController.finishSingleActivityByClass(FaSongYzmActivity.class);
            ActivityController.finishSingleActivityByClass(WangJiActivity.class);
            ActivityController.finishSingleActivityByClass(ZhuCeActivity.class);
            //关闭掉这个页面
            ActivityController.finishSingleActivity(this);
            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * QQ登录校验结果  没有token时跳转到绑定手机号页面
     *
     * @param qqLoginYzBean
     */

    @Override
    public void successQqLoginYzView(QqLoginYzBean qqLoginYzBean) {
        // An empty token means the QQ account is not yet linked. The user is sent to bind a phone
        // with the QQ openid and access token.
        token = qqLoginYzBean.getToken();
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(LoginActivity.this, WxBDPhoneActivity.class);
            intent.putExtra("access_token", accessToken);
            intent.putExtra("openid", openID);
            intent.putExtra("state", state);
            startActivity(intent);
        } else {
            // 调用获取信息
            zhangHaoInForPresenter.getZhangHaoInFor(token);
        }
    }

    /**
     * 在QQ登录的onActivityResult中进行Tencent.onActivityResultData
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ登录的请求码
        if (requestCode == 11101) {
            // Results with this request code go to the Tencent SDK, which calls mIUiListener. If
            // no QQ login was started, that listener is still null.
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 进行判断应用是否安装
     */
    private boolean hasApp(Context context, String packageName) {
        // Flag 0 asks for basic package info only. The loop checks every package without stopping
        // early and returns true if any name matches.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        boolean b = false;
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equals(packageName)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * 固定字体缩放比例
     *
     * @return
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();    //防止系统字体影响
        // Forces a font scale of 1.0 by changing the configuration in place, so layouts ignore the
        // system font size setting.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * QQ登录回调
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // The SDK response is cast to JSONObject. A missing openid, access_token or expires_in
            // key throws JSONException, which is only printed, so the login silently stops.
            JSONObject object = (JSONObject) response;
            try {
                //获得的数据是JSON格式的，取出openID和accessToken
                openID = object.getString("openid");
                Log.e("sdsd", openID);
                accessToken = object.getString("access_token");
                String expires = object.getString("expires_in");
                // The openid and token must be set on the Tencent instance first, because
                // getQQToken and the UserInfo request use them.
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(), qqToken);
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(final Object response) {
                        Log.e(TAG, "登录成功" + response);
                        // A null profile response ends the flow without any message to the user.
                        if (response == null) {
                            return;
                        }
                        try {
                            JSONObject json = (JSONObject) response;
                            String nickname = json.getString("nickname");
                            String headimgurl = json.getString("figureurl_qq_2");
                            // The current local time, in this pattern, is sent with the openid,
                            // nickname and avatar URL to the QQ check.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                            Date curDate = new Date(System.currentTimeMillis());
                            String time=formatter.format(curDate);
                            //qq获取登录信息
                            qqLoginYzPresenter.getQqLoginYz(openID,nickname,headimgurl,time);
                        } catch (Exception e) {
                            Log.e(TAG, "获取QQ用户信息失败", e);
                            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(UiError e) {
                        Log.e(TAG, "登录失败" + e.toString());
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "登录取消");
                        Toast.makeText(LoginActivity.this, "登录取消", Toast.LENGTH_LONG).show();
                    }

                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError uiError) {
            // Authorization failures and cancellations from the SDK login only show a toast; no
            // state is changed.
            Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, "登录取消", Toast.LENGTH_SHORT).show();
        }
    }
}
