/*
 * Confirms a new phone number by SMS code. The number arrives as the "mphone" extra and is shown
 * masked, and the entered code plus the stored token go to TXPresenter. A Handler drives a
 * 30-second resend countdown on chongXin, and resending requests a fresh code through
 * RegYzmPresenter. On a 200 reply, the new number replaces "tel" in the "inFor" preferences, and
 * the phone-change screen, the security screen and this screen are closed.
 */
package com.sobot.chat.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.bean.RegYanZhengMaBean;
import com.sobot.chat.mvp.presenter.RegYzmPresenter;
import com.sobot.chat.mvp.presenter.TXPresenter;
import com.sobot.chat.mvp.view.RegYamView;
import com.sobot.chat.mvp.view.TXView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UpDataPhoneYzActivity extends AppCompatActivity implements TXView, RegYamView {

    private EditText orderPass;
    private TextView buttonPassWord;
    private TextView shoujiPass;
    private String mphone;
    private TextView chongXin;
    /**
     * Seconds left on the resend countdown. The handler counts it down and resets it to 30 at the
     * end, so every countdown starts from the same value.
     */
    private int time = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_data_phone_yz);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        mphone = getIntent().getStringExtra("mphone");
        initView();
    }

    private void initView() {
        chongXin = (TextView) findViewById(R.id.chongXin);
        shoujiPass = (TextView) findViewById(R.id.shoujiPass);
        // settingphone masks the middle digits before the number goes into the HTML; for example,
        // "12345678901" shows as "123****8901".
        String aa = "已向<font color=\"#0176F0\">" + settingphone(mphone) + "</font>发送短信验证码";
        shoujiPass.setText(Html.fromHtml(aa));
        buttonPassWord = (TextView) findViewById(R.id.buttonPassWord);
        orderPass = (EditText) findViewById(R.id.orderPass);
        buttonPassWord.setBackgroundResource(R.drawable.wn_shape1);
        buttonPassWord.setTextColor(Color.parseColor("#9B9B9B"));

        // The banner already says a code was sent, so the countdown starts at once, with the first
        // tick after one second.
        handler.sendEmptyMessageDelayed(0, 1000);
        chongXin.setClickable(false);
        chongXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 重新开始倒计时
                chongXin.setClickable(false);
                // Restarts the countdown. time is already back at 30, because the handler reset it
                // when the previous countdown ended.
                handler.sendEmptyMessageDelayed(0, 1000);
                new RegYzmPresenter(UpDataPhoneYzActivity.this).getRegYzm(mphone);
            }
        });
        chongXin.setClickable(false);
        // The new phone, its SMS code and the token go to change_user_info.
        buttonPassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<>();
                map.put("tel", mphone);
                map.put("yzm", orderPass.getText().toString().trim());
                map.put("token", getSharedPreferences("inFor", MODE_PRIVATE).getString("token", ""));
                new TXPresenter(UpDataPhoneYzActivity.this).getTX(map);
            }
        });
        orderPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The confirm button's style follows the field: the filled style with white text
                // once any code is typed, and the grey style again when the field is cleared.
                if (!TextUtils.isEmpty(editable)) {

                    buttonPassWord.setBackgroundResource(R.drawable.wn_shape);
                    buttonPassWord.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    buttonPassWord.setBackgroundResource(R.drawable.wn_shape1);
                    buttonPassWord.setTextColor(Color.parseColor("#9B9B9B"));
                }
            }
        });
    }

    @Override
    public void successTX(String bindPhoneuBean) {
        try {
            JSONObject jsonObject = new JSONObject(bindPhoneuBean);
            Toast.makeText(this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
            // optInt yields 0 when code is missing, so only an explicit 200 updates the stored
            // number. The msg toast above appears either way.
            if (jsonObject.optInt("code") == 200) {
                // commit writes synchronously, so the new number is in "inFor" before the screens
                // close. UpDataHuoBanActivity reads this same key as the logged-in phone.
                getSharedPreferences("inFor", MODE_PRIVATE).edit().putString("tel", mphone).commit();
                // Closes the earlier screens of the phone-change flow along with this one.
                ActivityController.finishSingleActivityByClass(ChangePhoneActivity.class);
                ActivityController.finishSingleActivityByClass(AnQuanActivity.class);
                ActivityController.finishSingleActivity(this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void successRegYzm(RegYanZhengMaBean regYanZhengMaBean) {
        Toast.makeText(this, regYanZhengMaBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    public static String settingphone(String num) {
        String regex = "(\\d{3})\\d{4}(\\d{4})";
        // Keeps the first three and last four digits of an 11-digit run and replaces the four
        // between with stars. A number with fewer than 11 consecutive digits comes back unchanged.
        return num.replaceAll(regex, "$1****$2");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending countdown message, so no tick reaches chongXin after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Example: starting at 30, the ticks show 29s down to 1s. The tick after "1s"
                // finds time at 1, resets it to 30, enables resend and stops, so the wait lasts
                // about 30 seconds.
                if (time > 1) {
                    time--;
                    chongXin.setText("重新发送(" + time + "s)");
                    handler.sendEmptyMessageDelayed(0, 1000);
                    chongXin.setTextColor(Color.parseColor("#9F9F9F"));
                } else {
                    time = 30;
                    chongXin.setClickable(true);
                    chongXin.setText("重新发送");
                    chongXin.setTextColor(Color.parseColor("#0176F0"));
                    // No further message is posted in this branch, and removing queued ones also
                    // clears any extra tick left by a repeated start.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };
}
