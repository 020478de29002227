/*
 * Starts a phone-number change. It shows the stored number masked by AnQuanActivity.settingphone,
 * checks the new number's format and asks RegYzmPresenter for an SMS code for it. On a reply with
 * code 200 it opens UpDataPhoneYzActivity with the number in "mphone"; any other reply shows the
 * server's message. The number is copied into newPhone at click time, so the asynchronous reply
 * forwards the number that was actually sent even if the field was edited meanwhile. getResources
 * pins the font scale to 1.0, so the system font-size setting does not resize this screen's text.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.bean.RegYanZhengMaBean;
import com.sobot.chat.mvp.presenter.RegYzmPresenter;
import com.sobot.chat.mvp.view.RegYamView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.DialogUtils;
import com.sobot.chat.utilsTool.PhoneYzUtils;
import com.sobot.chat.utilsTool.StatusBarUtil;

/**
 * 更换手机号: shows the bound phone (masked) and takes the new one. The SMS code goes to the new
 * phone through VerificationCode, which refuses a phone that already has an account; once sent,
 * UpDataPhoneYzActivity asks for the code with the new phone in "mphone".
 */
public class ChangePhoneActivity extends AppCompatActivity implements RegYamView {

    private RelativeLayout back_iv;
    private TextView mPhone, buttonNext;
    private EditText phone;
    private RegYzmPresenter regYzmPresenter;
    private DialogUtils loading;
    private String newPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        SharedPreferences inFor = getSharedPreferences("inFor", MODE_PRIVATE);
        // Yields an empty string when no phone is stored, and that empty value is what gets masked
        // and shown.
        String tel = inFor.getString("tel", "").toString();
        // Registered so a finished phone change can close this screen by class.
        ActivityController.addActivity(this);
        loading = new DialogUtils(this, R.style.CustomDialog);
        regYzmPresenter = new RegYzmPresenter(this);
        back_iv = findViewById(R.id.back_iv);
        mPhone = findViewById(R.id.mPhone);
        phone = findViewById(R.id.phone);
        buttonNext = findViewById(R.id.buttonNext);
        mPhone.setText("当前手机号：" + AnQuanActivity.settingphone(tel));
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phones = phone.getText().toString().trim();
                // A badly formatted number only shows a toast; no request is sent and newPhone
                // keeps its previous value.
                if (PhoneYzUtils.isMobileNO(phones)) {
                    newPhone = phones;
                    // The loading dialog stays up until successRegYzm dismisses it.
                    loading.show();
                    regYzmPresenter.getRegYzm(phones);
                } else {
                    Toast.makeText(ChangePhoneActivity.this, "请填写正确手机号码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void successRegYzm(RegYanZhengMaBean regYanZhengMaBean) {
        loading.dismiss();
        // Only code 200 moves on; the user stays here on any other code and can try again.
        if (regYanZhengMaBean.getCode() == 200) {
            Intent intent = new Intent(this, UpDataPhoneYzActivity.class);
            intent.putExtra("mphone", newPhone);
            startActivity(intent);
        } else {
            Toast.makeText(this, regYanZhengMaBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // The configuration is only rewritten when the scale differs. For example, a user setting
        // of 1.15 is forced back to 1.0 and applied to this Resources object before it is
        // returned.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
