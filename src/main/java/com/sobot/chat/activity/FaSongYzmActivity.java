/*
 * Checks the phone number passed in the "phoneYzm" extra with a six-digit code. A countdown starts
 * as soon as the views are built; finishing the code entry calls YzmLoginPresenter.getReg. On
 * success, the returned token is used to fetch account info through ZhangHaoInForPresenter.
 * successInFor stores that info in "inFor", sets results, may reopen QueryDdActivity, and finishes
 * the login-flow screens and itself. A resend goes through DuanXinPresenter, and successDuanXin
 * restarts the countdown.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
import com.sobot.chat.utilsTool.DialogUtils;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.tuo.customview.VerificationCodeView;

import java.util.List;

/**
 * 发送验证码
 *
 */
public class FaSongYzmActivity extends AppCompatActivity implements YzmLoginView, ZhangHaoInForView, DuanXinView {

    private RelativeLayout genghuan;
    private TextView shoujiHaoEdit, getyzmText;
    private RelativeLayout back_iv;
    private VerificationCodeView icv;
    private YzmLoginPresenter yzmLoginPresenter;
    private ZhangHaoInForPresenter zhangHaoInForPresenter;
    /**
     * token is set in successYzmLogin and read in successInFor, so the login result must arrive
     * before the account info request that uses it.
     */
    private String token, phoneYzm;
    private DialogUtils loading;
    /**
     * Countdown seconds, lowered by the handler and reset to 60 when it ends.
     */
    private int time = 60;
    private DuanXinPresenter duanXinPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_song_yzm);
        ActivityController.addActivity(this);
        StatusBarUtil.setColor(FaSongYzmActivity.this, Color.parseColor("#0095EB"));
        Intent intent = getIntent();
        phoneYzm = intent.getStringExtra("phoneYzm");
        // Shown when six digits are entered, and dismissed in both branches of successYzmLogin.
        loading = new DialogUtils(this, R.style.CustomDialog);
        initView();
        // Runs after initView; listeners set there use the presenters only when they fire, after
        // onCreate has created them.
        initPresenter();
    }

    private void initPresenter() {
        yzmLoginPresenter = new YzmLoginPresenter(this);
        zhangHaoInForPresenter = new ZhangHaoInForPresenter(this);
        duanXinPresenter = new DuanXinPresenter(this);
    }

    private void initView() {
        genghuan = findViewById(R.id.genghuan);
        back_iv = findViewById(R.id.back_iv);
        shoujiHaoEdit = findViewById(R.id.shoujiHaoEdit);
        icv = findViewById(R.id.icv);
        getyzmText = findViewById(R.id.getyzmText);

        // The countdown starts immediately, with the first tick after 1 s. The resend control
        // stays greyed and disabled until the handler re-enables it.
        handler.sendEmptyMessageDelayed(0, 1000);
        getyzmText.setClickable(false);
        getyzmText.setBackgroundColor(Color.parseColor("#F0EDF1"));

        shoujiHaoEdit.setText(phoneYzm);
        getyzmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled and greyed before the request so a quick second tap cannot send again;
                // successDuanXin then restarts the countdown.
                getyzmText.setClickable(false);
                getyzmText.setBackgroundColor(Color.parseColor("#F0EDF1"));
                duanXinPresenter.getRegYzm(phoneYzm);
            }
        });
        getyzmText.setClickable(false);

        icv.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Proceeds only when the content is exactly six characters; with five characters
                // nothing happens.
                if (icv.getInputContent().length() == 6) {
                    loading.show();
                    String yzm_et = icv.getInputContent();
                    yzmLoginPresenter.getReg(phoneYzm, yzm_et, "", "");
                }
            }

            @Override
            public void deleteContent() {

            }
        });

        genghuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void successYzmLogin(YzmLoginBean yzmLoginBean) {
        // 404 in the bean means the code was rejected; any other code is treated as success.
        if (yzmLoginBean.getCode() == 404) {
            Toast.makeText(this, "验证码有误，请检查", Toast.LENGTH_SHORT).show();
            loading.dismiss();
        } else {
            token = yzmLoginBean.getToken();
            // The token goes straight into the account info request, whose result arrives in
            // successInFor.
            zhangHaoInForPresenter.getZhangHaoInFor(token);
            loading.dismiss();
        }
    }

    @Override
    public void successInFor(List<ZhangHaoInforBean> zhangHaoInforBean) {
        try {
            String appimage = "";
            String birthday = "";
            String openid = "";
            String sex = "";
            String tel = "";
            String uname = "";
            String presonImage = "";

            // Runs once per record. With several records, each one overwrites the same keys (the
            // last wins) and the finishing steps repeat. An empty list writes nothing and leaves
            // this screen open.
            for (ZhangHaoInforBean bean : zhangHaoInforBean) {
                appimage = bean.getAppimage();
                birthday = bean.getBirthday();
                openid = bean.getOpenid();
                sex = bean.getSex();
                tel = bean.getTel();
                uname = bean.getUname();
                presonImage = bean.getPersonal_signature();
                SharedPreferences sp = getSharedPreferences("inFor", Context.MODE_PRIVATE);
                sp.edit().putString("appimage", appimage).putString("birthday", birthday).putString("openid", openid)
                        .putString("sex", sex).putString("tel", tel).putString("uname", uname).putString("token", token)
                        .putString("personal_signature", presonImage).putBoolean("isLogin", true).commit();
                Intent intent = new Intent();
                intent.putExtra("int", "data");
                // A later setResult replaces this one, so the caller ends up with result code 222
                // and the "data" extra.
                setResult(2002, intent);
                Toast.makeText(FaSongYzmActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent();
                intent2.putExtra("data", "ds");
                setResult(222, intent2);
                SharedPreferences biaoshi = getSharedPreferences("Loginbiaoshi", MODE_PRIVATE);
                // When the flag equals "dd", any open QueryDdActivity is finished and a fresh one
                // started. It gets stateDd 3 and the stored fukuanzhuangtai, which defaults to 0.
                // The flag store is then cleared so this happens once.
                if (biaoshi.getString("biaoshi", "").equals("dd")) {
                    ActivityController.finishSingleActivityByClass(QueryDdActivity.class);
                    Intent intentDd = new Intent(FaSongYzmActivity.this, QueryDdActivity.class);
                    intentDd.putExtra("stateDd", 3);
                    intentDd.putExtra("fukuanzhuangtai", biaoshi.getInt("fukuanzhuangtai", 0));
                    startActivity(intentDd);
                    biaoshi.edit().clear().commit();
                }
                // Closes the other login and registration screens by class, then this one.
                ActivityController.finishSingleActivityByClass(DuanXinActivity.class);
                ActivityController.finishSingleActivityByClass(LoginActivity.class);
                ActivityController.finishSingleActivityByClass(WangJiActivity.class);
                ActivityController.finishSingleActivityByClass(ZhuCeActivity.class);
                ActivityController.finishSingleActivity(FaSongYzmActivity.this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same countdown as the SMS screen: the label reads "(Ns)" from 59 down to 1, then the tick at
     * time 1 resets to 60. That reset re-enables the button, restores its colour, and clears
     * queued ticks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (time > 1) {
                    time--;
                    getyzmText.setText("重新发送(" + time + "s)");
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    time = 60;
                    getyzmText.setClickable(true);
                    getyzmText.setText("重新发送");
                    getyzmText.setBackgroundColor(Color.parseColor("#0176EE"));
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    @Override
    public void successDuanXin(DuanXinBean duanXinBean) {
        // The button was already disabled on tap; this starts a fresh 60-second countdown chain.
        getyzmText.setClickable(false);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Drops queued ticks so nothing updates getyzmText after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
