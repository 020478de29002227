/*
 * Registration screen: the user enters a phone number, an SMS code and the password twice, and
 * must tick the agreement box before submitting. The code button checks the phone number and asks
 * RegYzmPresenter for a code. A 200 reply locks the button and starts a countdown that the Handler
 * drives by re-posting itself once a second. The register button checks the inputs in order, keeps
 * the phone and password in tel and pwd, shows the loading dialog and calls RegPresenter.
 * successReg later reads tel and pwd back, so they must be set before getReg. getResources pins
 * the font scale to 1.0.
 */
package com.sobot.chat.activity;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.bean.RegBean;
import com.sobot.chat.bean.RegYanZhengMaBean;
import com.sobot.chat.mvp.presenter.RegPresenter;
import com.sobot.chat.mvp.presenter.RegYzmPresenter;
import com.sobot.chat.mvp.view.RegView;
import com.sobot.chat.mvp.view.RegYamView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.DialogUtils;
import com.sobot.chat.utilsTool.PhoneYzUtils;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.regex.Pattern;

/**
 * 注册: phone, SMS code (VerificationCode) and password go to getregister. On success the phone
 * and password are remembered in "userInfoLogin" and password login opens with them filled in.
 */
public class ZhuCeActivity extends AppCompatActivity implements RegYamView, RegView {

    private RelativeLayout back_iv;
    private EditText phone, setYanZhengMa, passWord, surePassWord;
    private TextView getYzm, yinsi;
    private Button buttonZhuCe;
    private LinearLayout yuedu;
    private ImageView xuanImage;
    /**
     * Whether the agreement box is ticked. It starts unticked, flips on each tap of yuedu, and
     * must be true before the register button will send anything.
     */
    private boolean biaoshi12 = false;
    private RegYzmPresenter regYzmPresenter;
    private RegPresenter regPresenter;
    private DialogUtils loading;
    /**
     * Phone and password of the last submitted request, written just before getReg so that
     * successReg can save them after a 200 reply.
     */
    private String tel, pwd;
    /**
     * Seconds left in the code countdown. It is reset to 60 when the countdown ends.
     */
    private int time = 60;

    /**
     * Each what==0 message is one tick. Starting from 60, the first tick shows 59秒 and re-posts
     * itself, down to 1秒. The tick after that finds time at 1, resets it to 60, re-enables the
     * button and shows 重新获取, so one run lasts about 60 seconds.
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
                    // Drops any tick still queued, so the countdown stops here.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_ce);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        // Registered so a finished login can close this screen by class.
        ActivityController.addActivity(this);
        loading = new DialogUtils(this, R.style.CustomDialog);
        regYzmPresenter = new RegYzmPresenter(this);
        regPresenter = new RegPresenter(this);
        initView();
    }

    private void initView() {
        back_iv = findViewById(R.id.back_iv);
        phone = findViewById(R.id.phone);
        setYanZhengMa = findViewById(R.id.setYanZhengMa);
        getYzm = findViewById(R.id.getYzm);
        passWord = findViewById(R.id.passWord);
        surePassWord = findViewById(R.id.surePassWord);
        yuedu = findViewById(R.id.yuedu);
        xuanImage = findViewById(R.id.xuanImage);
        yinsi = findViewById(R.id.yinsi);
        buttonZhuCe = findViewById(R.id.buttonZhuCe);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        yuedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag and swaps the checkbox drawable so the picture matches the
                // flag.
                if (!biaoshi12) {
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
                Intent intent = new Intent(ZhuCeActivity.this, WebViewActivity.class);
                // State 2 makes WebViewActivity show the privacy page.
                intent.putExtra("state", 2);
                startActivity(intent);
            }
        });
        getYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phones = phone.getText().toString().trim();
                // A code is requested only for a number that PhoneYzUtils accepts; any other input
                // gets a toast and no request.
                if (PhoneYzUtils.isMobileNO(phones)) {
                    regYzmPresenter.getRegYzm(phones);
                } else {
                    Toast.makeText(ZhuCeActivity.this, "请填写正确手机号码", Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttonZhuCe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phones = phone.getText().toString().trim();
                String yzm = setYanZhengMa.getText().toString().trim();
                String pass = passWord.getText().toString().trim();
                String surePass = surePassWord.getText().toString().trim();
                // The checks run in order and stop at the first failure, each with its own toast.
                // The password rules run last, through mimaOk, which shows its own message.
                if (!PhoneYzUtils.isMobileNO(phones)) {
                    Toast.makeText(ZhuCeActivity.this, "请填写正确手机号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(yzm)) {
                    Toast.makeText(ZhuCeActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (!biaoshi12) {
                    Toast.makeText(ZhuCeActivity.this, "请阅读并同意隐私政策", Toast.LENGTH_SHORT).show();
                } else if (mimaOk(ZhuCeActivity.this, pass, surePass)) {
                    tel = phones;
                    pwd = pass;
                    // successReg dismisses this dialog when the reply arrives.
                    loading.show();
                    // Arguments are passed as phone, password, then code.
                    regPresenter.getReg(phones, pass, yzm);
                }
            }
        });
    }

    /**
     * The password rules of the set-password screens: 6 to 16 characters with letters and digits,
     * typed the same twice. Shows the reason and returns false when a rule fails.
     */
    static boolean mimaOk(Context context, String pass, String surePass) {
        // why stays null only when every rule passes; the first failing rule sets it. For example,
        // "abc123" with "abc124" passes the length and both patterns and fails only the equality
        // check, while "abcdefgh" fails the digit rule.
        String why = null;
        if (TextUtils.isEmpty(pass)) {
            why = "请输入密码";
        } else if (pass.length() > 16 || pass.length() < 6) {
            why = "密码长度为6-16位";
        } else if (!Pattern.compile("[a-zA-Z]").matcher(pass).find() || !Pattern.compile("[0-9]").matcher(pass).find()) {
            why = "密码中必须包含数字以及字母";
        } else if (!pass.equals(surePass)) {
            why = "两次密码不一样，请重试";
        }
        if (why != null) {
            Toast.makeText(context, why, Toast.LENGTH_SHORT).show();
        }
        return why == null;
    }

    @Override
    public void successRegYzm(RegYanZhengMaBean regYanZhengMaBean) {
        // Any other code (e.g. the phone already has an account) only shows the message.
        if (regYanZhengMaBean.getCode() == 200) {
            // Blocks repeat requests until the countdown ends and the handler re-enables the
            // button.
            getYzm.setClickable(false);
            handler.sendEmptyMessageDelayed(0, 1000);
        }
        Toast.makeText(this, regYanZhengMaBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successReg(RegBean regBean) {
        // Dismissed whatever the code is, because the reply ends the request.
        loading.dismiss();
        Toast.makeText(this, regBean.getMsg(), Toast.LENGTH_SHORT).show();
        if (regBean.getCode() == 200) {
            // Password login reads these at creation, so it is opened anew with them.
            getSharedPreferences("userInfoLogin", MODE_PRIVATE).edit()
                    .putString("USER_NAME", tel)
                    .putString("PASSWORD", pwd)
                    .commit();
            // Earlier login screens are closed first, so the new LoginActivity is the only one
            // left. This screen then closes itself through the controller it joined in onCreate.
            ActivityController.finishSingleActivityByClass(LoginActivity.class);
            ActivityController.finishSingleActivityByClass(DuanXinActivity.class);
            startActivity(new Intent(this, LoginActivity.class));
            ActivityController.finishSingleActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks so none runs after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Whenever the system font scale is not 1.0, it is overwritten with 1.0 and written back,
        // so text on this screen keeps its designed size whatever the user's font setting.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
