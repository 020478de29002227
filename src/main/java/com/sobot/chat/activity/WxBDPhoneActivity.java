/*
 * Binds a phone number to an account reached through a third-party sign-in, and signs the user in
 * with an SMS code. The get-code button sends the number to DuanXinPresenter, and its success
 * callback starts a 60-second Handler countdown that locks the button. The login button sends the
 * number, the code and the openid extra to YzmLoginPresenter. Its success stores the token and
 * asks ZhangHaoInForPresenter for the profile. successInFor then saves that profile into the
 * "inFor" preferences, sets the activity result, may reopen QueryDdActivity, and finishes the
 * login screens, so the token field must be set before that callback runs.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.bean.DuanXinBean;
import com.sobot.chat.bean.YzmLoginBean;
import com.sobot.chat.bean.ZhangHaoInforBean;
import com.sobot.chat.mvp.presenter.DuanXinPresenter;
import com.sobot.chat.mvp.presenter.YzmLoginPresenter;
import com.sobot.chat.mvp.presenter.ZhangHaoInForPresenter;
import com.sobot.chat.mvp.view.DuanXinView;
import com.sobot.chat.mvp.view.YzmLoginView;
import com.sobot.chat.mvp.view.ZhangHaoInForView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.util.List;

public class WxBDPhoneActivity extends AppCompatActivity implements DuanXinView, YzmLoginView, ZhangHaoInForView {

    private RelativeLayout back_iv;
    private TextView textBiaoTi;
    private TextView zhuCe;
    private EditText phone;
    private EditText setYanZhengMa;
    private TextView getYzm;
    private TextView buttonLogin;
    private TextView zhanghaoLogin;
    private RequestQueue queue = NoHttp.newRequestQueue();
    private DuanXinPresenter duanXinPresenter;
    private YzmLoginPresenter yzmLoginPresenter;
    private String access_token;
    private String openid;
    private String headimgurl;
    private int state;
    private int time = 60;
    private String biaoshi;
    private int fukuanzhuangtai;
    private String token;

    /**
     * Drives the resend countdown by reposting a what-0 message to itself every second; the time
     * field is shared with successDuanXin, which sends the first message. For example, the first
     * tick turns 60 into 59, and the tick that finds time at 1 resets it and unlocks the button,
     * about 60 seconds after the code was sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (time > 1) {
                    time--;
                    getYzm.setText("重新发送(" + time + "s)");
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    // Resetting to 60 here lets the next successful send restart a full countdown,
                    // and removing pending messages stops any stray tick.
                    time = 60;
                    getYzm.setClickable(true);
                    getYzm.setText("重新发送");
                    getYzm.setTextColor(Color.parseColor("#0176EE"));
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_bdphone);
        // The "Loginbiaoshi" flag and payment state are read once here and used only after a
        // successful login; an absent biaoshi becomes "", which never matches "dd".
        SharedPreferences sp1 = getSharedPreferences("Loginbiaoshi", this.MODE_PRIVATE);
        biaoshi = sp1.getString("biaoshi", "").toString();
        fukuanzhuangtai = sp1.getInt("fukuanzhuangtai", 0);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        access_token = getIntent().getStringExtra("access_token");
        openid = getIntent().getStringExtra("openid");
        // A missing state extra defaults to 0, which takes the non-1 path for both the title and
        // the tag sent at login.
        state = getIntent().getIntExtra("state", 0);
        initeView();
    }

    private void initeView() {
        back_iv = findViewById(R.id.back_iv);
        textBiaoTi = findViewById(R.id.textBiaoTi);
        zhuCe = findViewById(R.id.zhuCe);
        phone = findViewById(R.id.phone);
        setYanZhengMa = findViewById(R.id.setYanZhengMa);
        getYzm = findViewById(R.id.getYzm);
        buttonLogin = findViewById(R.id.buttonLogin);
        zhanghaoLogin = findViewById(R.id.zhanghaoLogin);
        if (state == 1) {
            textBiaoTi.setText("您好，微信用户");
        } else {
            textBiaoTi.setText("您好，QQ用户");
        }
        // Both presenters get this activity as their view, so their results come back through
        // successDuanXin and successYzmLogin.
        duanXinPresenter = new DuanXinPresenter(this);
        yzmLoginPresenter = new YzmLoginPresenter(this);
        onClickLisenter();
    }

    private void onClickLisenter() {
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phones = phone.getText().toString().trim();
                if (TextUtils.isEmpty(phones)) {
                    Toast.makeText(WxBDPhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the trimmed length is checked, so any 11-character entry is sent; empty
                    // input and other lengths just show a toast.
                    if (phones.length() == 11) {
                        duanXinPresenter.getRegYzm(phones);
                    } else {
                        Toast.makeText(WxBDPhoneActivity.this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phones = phone.getText().toString().trim();
                if (TextUtils.isEmpty(phones)) {
                    Toast.makeText(WxBDPhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (phones.length() == 11) {
                        String yanzhem = setYanZhengMa.getText().toString().trim();
                        if (TextUtils.isEmpty(yanzhem)) {
                            Toast.makeText(WxBDPhoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        } else {
                            // State 1 sends an empty last argument and every other state sends
                            // "QQ"; the openid from the intent is sent either way.
                            if (state == 1) {
                                yzmLoginPresenter.getReg(phones, yanzhem, openid, "");
                            } else {
                                yzmLoginPresenter.getReg(phones, yanzhem, openid, "QQ");
                            }
                        }
                    } else {
                        Toast.makeText(WxBDPhoneActivity.this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void successDuanXin(DuanXinBean duanXinBean) {
        // The button stays unclickable and grey until the Handler's countdown ends; the first tick
        // is posted after one second, so the label first reads 59.
        getYzm.setClickable(false);
        getYzm.setTextColor(Color.parseColor("#9B989B"));
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void successYzmLogin(YzmLoginBean yzmLoginBean) {
        // The token is kept in a field because successInFor writes it to preferences alongside the
        // profile.
        token = yzmLoginBean.getToken();
        ZhangHaoInForPresenter zhangHaoInForPresenter = new ZhangHaoInForPresenter(this);
        zhangHaoInForPresenter.getZhangHaoInFor(token);
    }

    @Override
    public void successInFor(List<ZhangHaoInforBean> zhangHaoInforBeans) {
        // Each profile entry overwrites the same "inFor" keys, so with several entries the last
        // one wins; with an empty list nothing is saved and the screen stays open.
        for (ZhangHaoInforBean zhangHaoInforBean : zhangHaoInforBeans) {
            String appimage = zhangHaoInforBean.getAppimage();
            String birthday = zhangHaoInforBean.getBirthday();
            // This local openid comes from the server profile and shadows the field from the
            // intent, so the stored openid is the server's value.
            String openid = zhangHaoInforBean.getOpenid();
            String sex = zhangHaoInforBean.getSex();
            String tel = zhangHaoInforBean.getTel();
            String uname = zhangHaoInforBean.getUname();
            String personal_signature = zhangHaoInforBean.getPersonal_signature();
            // commit writes synchronously, so the profile and isLogin true are on disk before the
            // screens below are opened or finished.
            getSharedPreferences("inFor", this.MODE_PRIVATE)
                    .edit()
                    .putString("appimage", appimage)
                    .putString("birthday", birthday)
                    .putString("openid", openid)
                    .putString("sex", sex)
                    .putString("tel", tel)
                    .putString("token", token)
                    .putString("uname", uname)
                    .putString("personal_signature", personal_signature)
                    .putBoolean("isLogin", true)
                    .commit();
            Intent intent = new Intent();
            intent.putExtra("int", 1);
            setResult(2002, intent);

            // setResult keeps only the latest call, so the caller receives code 222 with "data"
            // rather than 2002.
            Intent intent3 = new Intent();
            intent3.putExtra("data", "ds");
            setResult(222, intent3);


            // When biaoshi is "dd", the flag is cleared so later logins do not repeat this branch.
            // Any existing QueryDdActivity is closed before a fresh one opens with stateDd 3 and
            // the saved payment state.
            if (biaoshi.equals("dd")) {
                getSharedPreferences("Loginbiaoshi", MODE_PRIVATE).edit().clear().commit();
                ActivityController.finishSingleActivityByClass(QueryDdActivity.class);
                Intent intent1 = new Intent(WxBDPhoneActivity.this, QueryDdActivity.class);
                intent1.putExtra("stateDd", 3);
                intent1.putExtra("fukuanzhuangtai", fukuanzhuangtai);
                startActivity(intent1);
            }
            Toast.makeText(WxBDPhoneActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
            // Closes each login-related screen that may sit in the back stack, then this one, so
            // back navigation does not return into the login flow.
            ActivityController.finishSingleActivityByClass(LoginActivity.class);
            ActivityController.finishSingleActivityByClass(DuanXinActivity.class);
            ActivityController.finishSingleActivityByClass(FaSongYzmActivity.class);
            ActivityController.finishSingleActivityByClass(WangJiActivity.class);
            ActivityController.finishSingleActivityByClass(ZhuCeActivity.class);
            ActivityController.finishSingleActivity(WxBDPhoneActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping queued countdown messages keeps the Handler from touching views of a destroyed
        // activity; the request queue is stopped as well.
        handler.removeCallbacksAndMessages(null);
        queue.stop();
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Pins the font scale at 1.0 so the system font-size setting does not resize this screen's
        // text; the update is skipped when the scale is already 1.0.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
