/*
 * Resets a forgotten password with three presenter requests over two panels of one layout.
 * Requesting a code starts a 60-second countdown on a Handler that keeps the button disabled.
 * Submitting phone and code shows the loading dialog and, on success, swaps the code panel for the
 * password panel. The password step reuses the phone and code captured at verification, so it is
 * only reachable after that check passes.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.bean.WjYzmBean;
import com.sobot.chat.bean.WjYzmSureBean;
import com.sobot.chat.bean.ZhaoHuiPassWordBean;
import com.sobot.chat.mvp.presenter.WjYzmPresenter;
import com.sobot.chat.mvp.presenter.WjYzmSurePresenter;
import com.sobot.chat.mvp.presenter.ZhaoHuiPassWordPresenter;
import com.sobot.chat.mvp.view.WjYzmSureView;
import com.sobot.chat.mvp.view.WjYzmView;
import com.sobot.chat.mvp.view.ZhaoHuiPassWordView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.DialogUtils;
import com.sobot.chat.utilsTool.PhoneYzUtils;
import com.sobot.chat.utilsTool.StatusBarUtil;

/**
 * 忘记密码, in two steps on one screen: phone and SMS code (ForgetThePassword, then
 * ForgetThePasswordyzm checks the code), then the new password (Retrieve_Password). On success the
 * new password is remembered in "userInfoLogin" and password login opens with it filled in.
 */
public class WangJiActivity extends AppCompatActivity implements WjYzmView, WjYzmSureView, ZhaoHuiPassWordView {

    private RelativeLayout back_iv;
    private LinearLayout yzmLayout, passLayout;
    private EditText phone, setYanZhengMa, passWord, surePassWord;
    private TextView getYzm;
    private Button buttonNext, buttonSure;
    private WjYzmPresenter wjYzmPresenter;
    private WjYzmSurePresenter wjYzmSurePresenter;
    private ZhaoHuiPassWordPresenter zhaoHuiPassWordPresenter;
    private DialogUtils loading;
    /**
     * tel and yzm are set only when the code is submitted for checking, and the password request
     * sends these rather than the current field text; pwd is kept so the accepted password can be
     * remembered after success.
     */
    private String tel, yzm, pwd;
    /**
     * Seconds left before another code may be requested; set back to 60 when the countdown ends.
     */
    private int time = 60;

    /**
     * Each what-0 message decrements time, shows it and posts the next tick a second later.
     * Starting from 60, the label reads 59秒 down to 1秒, and the tick after that resets time to 60,
     * re-enables the button and shows 重新获取.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (time > 1) {
                    time--;
                    getYzm.setText(time + "秒");
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    time = 60;
                    getYzm.setClickable(true);
                    getYzm.setText("重新获取");
                    // Clears any tick still queued so the countdown cannot resume on its own.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wang_ji);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        // Registered so a finished login can close this screen by class.
        ActivityController.addActivity(this);
        loading = new DialogUtils(this, R.style.CustomDialog);
        wjYzmPresenter = new WjYzmPresenter(this);
        wjYzmSurePresenter = new WjYzmSurePresenter(this);
        zhaoHuiPassWordPresenter = new ZhaoHuiPassWordPresenter(this);
        initView();
    }

    private void initView() {
        back_iv = findViewById(R.id.back_iv);
        yzmLayout = findViewById(R.id.yzmLayout);
        passLayout = findViewById(R.id.passLayout);
        phone = findViewById(R.id.phone);
        setYanZhengMa = findViewById(R.id.setYanZhengMa);
        getYzm = findViewById(R.id.getYzm);
        buttonNext = findViewById(R.id.buttonNext);
        passWord = findViewById(R.id.passWord);
        surePassWord = findViewById(R.id.surePassWord);
        buttonSure = findViewById(R.id.buttonSure);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The phone is validated by PhoneYzUtils before the code request; no loading dialog is
        // shown, matching successWjYzm, which dismisses none.
        getYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phones = phone.getText().toString().trim();
                if (PhoneYzUtils.isMobileNO(phones)) {
                    wjYzmPresenter.getWjYzm(phones);
                } else {
                    Toast.makeText(WangJiActivity.this, "请填写正确手机号码", Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phones = phone.getText().toString().trim();
                String code = setYanZhengMa.getText().toString().trim();
                // The phone is checked again because it may have been edited since the code was
                // sent, and an empty code is refused before any request.
                if (!PhoneYzUtils.isMobileNO(phones)) {
                    Toast.makeText(WangJiActivity.this, "请填写正确手机号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(code)) {
                    Toast.makeText(WangJiActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    tel = phones;
                    yzm = code;
                    loading.show();
                    wjYzmSurePresenter.getWjYzm(phones, code);
                }
            }
        });
        buttonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = passWord.getText().toString().trim();
                // The request is sent only if ZhuCeActivity.mimaOk accepts the password and its
                // confirmation; it carries tel and yzm from the verified step.
                if (ZhuCeActivity.mimaOk(WangJiActivity.this, pass, surePassWord.getText().toString().trim())) {
                    pwd = pass;
                    loading.show();
                    zhaoHuiPassWordPresenter.getZhaoHuiPassWord(tel, yzm, pass);
                }
            }
        });
    }

    @Override
    public void successWjYzm(WjYzmBean wjYzmBean) {
        // Any other code (e.g. no account for this phone) only shows the message.
        if (wjYzmBean.getCode() == 200) {
            // The label stays unclickable until the countdown ends, which blocks repeat requests;
            // the first tick comes one second after success.
            getYzm.setClickable(false);
            handler.sendEmptyMessageDelayed(0, 1000);
        }
        Toast.makeText(this, wjYzmBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successWjYamSure(WjYzmSureBean wjYzmSureBean) {
        loading.dismiss();
        if (wjYzmSureBean.getCode() == 200) {
            // Both panels belong to this screen, so switching visibility keeps the phone and code
            // fields and the captured tel and yzm.
            yzmLayout.setVisibility(View.GONE);
            passLayout.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, wjYzmSureBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successZhaoHuiPassWordView(ZhaoHuiPassWordBean zhaoHuiPassWordBean) {
        loading.dismiss();
        Toast.makeText(this, zhaoHuiPassWordBean.getMsg(), Toast.LENGTH_SHORT).show();
        if (zhaoHuiPassWordBean.getCode() == 200) {
            // Password login reads these at creation, so it is opened anew with them.
            getSharedPreferences("userInfoLogin", MODE_PRIVATE).edit()
                    .putString("USER_NAME", tel)
                    .putString("PASSWORD", pwd)
                    .commit();
            // A LoginActivity already registered with ActivityController is finished first, so the
            // one started next is the only one left.
            ActivityController.finishSingleActivityByClass(LoginActivity.class);
            startActivity(new Intent(this, LoginActivity.class));
            // This screen then closes through ActivityController, where it registered in onCreate.
            ActivityController.finishSingleActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued countdown ticks so the Handler does not update getYzm after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Same font-scale pinning as the settings screen: any scale other than 1.0 is reset to 1.0 in
     * this activity's Resources before they are returned.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
