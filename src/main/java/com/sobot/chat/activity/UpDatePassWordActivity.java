/*
 * Changes the account password. onCreate reads the token and phone number from the "inFor"
 * preferences, shows the number, and registers the activity with ActivityController. Three text
 * watchers keep the submit button grey until the old, new and confirmation fields are all filled,
 * but the click handler runs its own checks whatever the button looks like. On code 200, every
 * "inFor" entry is cleared and this screen, SheZhiActivity and AnQuanActivity are closed through
 * ActivityController. The server message is shown in every case.
 */
package com.sobot.chat.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.bean.UpDateNewOlderPassWordBean;
import com.sobot.chat.mvp.presenter.UpDateNewOlderPassWordPresenter;
import com.sobot.chat.mvp.view.UpDateNewOlderPassWordView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.StatusBarUtil;

public class UpDatePassWordActivity extends AppCompatActivity implements UpDateNewOlderPassWordView {

    private String token;
    private String tel;
    private RelativeLayout back_iv;
    private TextView buttonPassWord;
    private EditText newPass;
    private EditText sureNewPass;
    private EditText orderPass;
    private TextView mPhone1;
    private boolean isChecks =false;
    private UpDateNewOlderPassWordPresenter upDateNewOlderPassWordPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_date_pass_word);

        //设置状态栏颜色
        StatusBarUtil.setColor(UpDatePassWordActivity.this, Color.parseColor("#ffffff"));
        //获取保存的用户信息
        SharedPreferences inFor = getSharedPreferences("inFor", 0);
        //获取token
        token = inFor.getString("token","").toString();
        //获取手机号
        tel = inFor.getString("tel","").toString();

        // Registered so that the success callback's ActivityController.finishSingleActivity call
        // can close this instance.
        ActivityController.addActivity(this);
        initView();
    }
    private void initView() {
        mPhone1 = (TextView) findViewById(R.id.mPhone1);
        orderPass = (EditText) findViewById(R.id.orderPass);
        newPass = (EditText) findViewById(R.id.newPass);
        sureNewPass = (EditText) findViewById(R.id.sureNewPass);
        buttonPassWord = (TextView) findViewById(R.id.buttonPassWord);
        // Starts grey because all three fields begin empty; the watchers switch it to wn_shape
        // with white text only once all three hold text.
        buttonPassWord.setBackgroundResource(R.drawable.wn_shape1);
        buttonPassWord.setTextColor(Color.parseColor("#9B9B9B"));
        back_iv = (RelativeLayout) findViewById(R.id.back_iv);
        mPhone1.setText(tel);
        upDateNewOlderPassWordPresenter = new UpDateNewOlderPassWordPresenter(this);
        onClick();
    }

    private void onClick() {
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        buttonPassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderPass1 = orderPass.getText().toString().trim();
                String newPass1 = newPass.getText().toString().trim();
                String sureNewPass1 = sureNewPass.getText().toString().trim();
                // Checked in the order old, new, confirm, each trimmed, and only the first blank
                // one is reported; after that the two new entries must match exactly. For example,
                // "abc1" and "abc1 " trim to the same value and pass, while "abc1" and "abC1" do
                // not.
                if(TextUtils.isEmpty(orderPass1)){
                    Toast.makeText(UpDatePassWordActivity.this, "请填写旧密码", Toast.LENGTH_SHORT).show();
                }else
                if(TextUtils.isEmpty(newPass1)){
                    Toast.makeText(UpDatePassWordActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
                }else
                    if(TextUtils.isEmpty(sureNewPass1)){
                        Toast.makeText(UpDatePassWordActivity.this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                    }else{
                        //进行判断
                        if(sureNewPass1.equals(newPass1)){
                            // sureNewPass1 equals newPass1 here, so the value sent is the one both
                            // fields agree on.
                            upDateNewOlderPassWordPresenter.getUpDateNewOlderPassWord(orderPass1,sureNewPass1,token);
                        }else{
                            Toast.makeText(UpDatePassWordActivity.this, "两次新密码不一样，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
            }
        });

        sureNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Checks its own field through s and reads the other two directly, so typing in any
            // one field tests all three again. The single | evaluates both sides but gives the
            // same result as ||.
            @Override
            public void afterTextChanged(Editable s) {
                //根据输入判断按钮是否改变颜色
                if (TextUtils.isEmpty(s.toString().trim())|TextUtils.isEmpty(orderPass.getText().toString().trim())
                        ||TextUtils.isEmpty(newPass.getText().toString().trim()))
                {
                    buttonPassWord.setBackgroundResource(R.drawable.wn_shape1);
                    buttonPassWord.setTextColor(Color.parseColor("#9B9B9B"));
                } else {
                    buttonPassWord.setBackgroundResource(R.drawable.wn_shape);
                    buttonPassWord.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });

        newPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Same test as the confirmation watcher, with the roles of newPass and sureNewPass
            // swapped.
            @Override
            public void afterTextChanged(Editable s) {
                //根据输入判断按钮是否改变颜色
                if (TextUtils.isEmpty(s.toString().trim())|TextUtils.isEmpty(orderPass.getText().toString().trim())
                        ||TextUtils.isEmpty(sureNewPass.getText().toString().trim()))
                {
                    buttonPassWord.setBackgroundResource(R.drawable.wn_shape1);
                    buttonPassWord.setTextColor(Color.parseColor("#9B9B9B"));
                } else {
                    buttonPassWord.setBackgroundResource(R.drawable.wn_shape);
                    buttonPassWord.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });

        orderPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Same test again, this time seen from the old-password field.
            @Override
            public void afterTextChanged(Editable s) {
                //根据输入判断按钮是否改变颜色
                if (TextUtils.isEmpty(s.toString().trim())|TextUtils.isEmpty(sureNewPass.getText().toString().trim())
                        ||TextUtils.isEmpty(newPass.getText().toString().trim()))
                    {
                    buttonPassWord.setBackgroundResource(R.drawable.wn_shape1);
                    buttonPassWord.setTextColor(Color.parseColor("#9B9B9B"));
                   } else {
                    buttonPassWord.setBackgroundResource(R.drawable.wn_shape);
                    buttonPassWord.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }

    @Override
    public void successUpDateNewOlderPassWordView(UpDateNewOlderPassWordBean updateNewOlderPassWordBean) {
        if(updateNewOlderPassWordBean.getCode()==200){

            // clear removes every key in "inFor", the token included, not just password data;
            // commit finishes the write before the screens are closed.
            SharedPreferences inFor = getSharedPreferences("inFor", 0);
            //清空sp保存的数据
            inFor.edit().clear().commit();

            // These three closes run only on code 200; on any other code the user stays here and
            // sees the message.
            ActivityController.finishSingleActivityByClass(SheZhiActivity.class);
            ActivityController.finishSingleActivity(UpDatePassWordActivity.this);
            ActivityController.finishSingleActivityByClass(AnQuanActivity.class);
        }

        // Shown for every response, so a rejected change displays the server's own reason.
        Toast.makeText(this, updateNewOlderPassWordBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {
        // Covers failed requests; the fields keep their input for another try.
        Toast.makeText(UpDatePassWordActivity.this, "修改失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }


    public Resources getResources() {   // 禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        // Pinning fontScale at 1 keeps the form's text at the size the layout sets, whatever the
        // system font setting is.
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = (float) 1;  //0.85 小、1 标准大小、1.15 大、1.3149635416666667  超大
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
