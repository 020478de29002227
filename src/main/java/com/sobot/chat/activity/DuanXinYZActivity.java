/*
 * Runs an SMS-code check for the phone number saved under "tel" in the "inFor" preferences. getYzm
 * asks DuanXinPresenter for a code only when the typed number is exactly 11 characters and equals
 * that saved value. buttonLogin sends the number and the typed code to YzmLoginPresenter.
 * successDuanXin locks getYzm and starts a Handler countdown, using the shared time field, that
 * unlocks it again. successYzmLogin opens NewPasswordActivity, and onDestroy drops any pending
 * countdown ticks.
 */
package com.sobot.chat.activity;

import android.content.Context;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.bean.DuanXinBean;
import com.sobot.chat.bean.YzmLoginBean;
import com.sobot.chat.mvp.presenter.DuanXinPresenter;
import com.sobot.chat.mvp.presenter.YzmLoginPresenter;
import com.sobot.chat.mvp.view.DuanXinView;
import com.sobot.chat.mvp.view.YzmLoginView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.StatusBarUtil;

/**
 * 手机短信验证
 *
 */
public class DuanXinYZActivity extends AppCompatActivity implements DuanXinView, YzmLoginView{

    private RelativeLayout back_iv;
    private TextView duanXinYZ, keFu;
    private EditText phone, setYanZhengMa;
    private TextView getYzm;
    private Button buttonLogin;
    private DuanXinPresenter duanXinPresenter;
    private YzmLoginPresenter yzmLoginPresenter;
    /**
     * Seconds left in the countdown; the handler lowers it one per tick and sets it back to 60
     * when the countdown ends.
     */
    private int time = 60;
    /**
     * Bound number read in onCreate; when the key is missing it is the empty string, so no
     * 11-character input can match it and getYzm never sends a request.
     */
    private String tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duan_xin_yz);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        SharedPreferences sp = getSharedPreferences("inFor", Context.MODE_PRIVATE);
        tel = sp.getString("tel", "").toString();
        ActivityController.addActivity(this);
        initView();
    }

    private void initView() {
        duanXinYZ = findViewById(R.id.duanXinYZ);
        keFu = findViewById(R.id.keFu);
        // Leaves for UpDatePassWordActivity and finishes this screen, so pressing back there does
        // not return here.
        duanXinYZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DuanXinYZActivity.this,UpDatePassWordActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Opens KeFuWebView on top without finishing, so back returns to this form.
        keFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DuanXinYZActivity.this,KeFuWebView.class);
                startActivity(intent);
            }
        });
        phone = findViewById(R.id.phone);
        setYanZhengMa = findViewById(R.id.setYanZhengMa);
        getYzm = findViewById(R.id.getYzm);
        buttonLogin = findViewById(R.id.buttonLogin);
        back_iv = findViewById(R.id.back_iv);
        // Both presenters take this activity as their view, and their results come back through
        // successDuanXin and successYzmLogin.
        duanXinPresenter = new DuanXinPresenter(this);
        yzmLoginPresenter = new YzmLoginPresenter(this);
        onClickLisenter();
    }

    private void onClickLisenter() {
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so surrounding spaces neither count toward the 11 characters nor
                // break the equals check against tel.
                String phone_str = phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone_str)){
                    Toast.makeText(DuanXinYZActivity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
                }else if (phone_str.length() == 11){
                    // A well-formed number that differs from the saved tel is refused, so codes go
                    // only to the bound number.
                    if(phone_str.equals(tel)){
                        duanXinPresenter.getRegYzm(phone_str);
                    }else {
                        Toast.makeText(DuanXinYZActivity.this,"请输入您绑定的手机号码",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(DuanXinYZActivity.this,"请输入正确手机号码",Toast.LENGTH_SHORT).show();
                }
            }
        });

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same empty and 11-character checks as getYzm, but this path does not compare the
                // number with tel.
                String phone_str = phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone_str)){
                    Toast.makeText(DuanXinYZActivity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
                }else if (phone_str.length() == 11){
                    String setYanZhengMa_str = setYanZhengMa.getText().toString().trim();
                    if (TextUtils.isEmpty(setYanZhengMa_str)){
                        Toast.makeText(DuanXinYZActivity.this,"请输入验证码", Toast.LENGTH_SHORT).show();
                    }else {
                        // The last two arguments are passed as empty strings for this verification
                        // flow.
                        yzmLoginPresenter.getReg(phone_str, setYanZhengMa_str, "", "");
                    }
                }else {
                    Toast.makeText(DuanXinYZActivity.this,"请输入正确手机号码",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Countdown driver: each what == 0 message lowers time and re-posts itself 1000 ms later.
     * Starting from 60, the label shows 59 down to 1. The tick that finds time at 1 resets time to
     * 60 and re-enables the button, about 60 seconds after the start.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                if (time > 1){
                    time--;
                    getYzm.setText(time+"秒");
                    handler.sendEmptyMessageDelayed(0,1000);
                }else {
                    time = 60;
                    getYzm.setClickable(true);
                    getYzm.setText("重新获取");
                    // Clears every queued tick, so a second chain started by a repeated
                    // successDuanXin also stops here.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    @Override
    public void successDuanXin(DuanXinBean duanXinBean) {
        // Blocks repeat requests until the countdown ends; the first tick comes one second later,
        // so the label keeps its old text for that second.
        getYzm.setClickable(false);
        handler.sendEmptyMessageDelayed(0,1000);
        Toast.makeText(this,duanXinBean.getMsg(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successYzmLogin(YzmLoginBean yzmLoginBean) {
        // This activity is not finished, so back from NewPasswordActivity returns here.
        startActivity(new Intent(DuanXinYZActivity.this, NewPasswordActivity.class));

    }

    @Override
    protected void onDestroy() {
        // Drops queued ticks so the handler does not update getYzm after the views are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 解决app字体大小随系统字体大小变化而变化问题
     *
     * @return Resources
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Edits the shared Configuration in place and pushes it back whenever fontScale is not 1.
        // For example, a system scale of 1.15 is reset to 1.0, so sp-sized text draws at its
        // default size.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

}
