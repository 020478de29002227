/*
 * Shows the account-security screen. It shows the saved phone number with its middle digits
 * masked, and has rows that open the phone-change screen, open the password-change screen, go
 * back, or open the deregistration dialog. The phone number is read once from the "inFor"
 * preferences in onCreate and masked by settingphone. In the dialog, btn_cancel shows a loading
 * dialog and starts a countdown on the handler. When the countdown runs out, the dialog text turns
 * into a red failure notice. The handler writes to textCont, which pop sets, so pop must run
 * before any countdown tick arrives.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.DialogUtils;
import com.sobot.chat.utilsTool.StatusBarUtil;

public class AnQuanActivity extends AppCompatActivity {

    private RelativeLayout yongHuXiYi;
    private RelativeLayout keFuDianHua;
    private View back_iv;
    private RelativeLayout guanYuWoMen;
    private TextView mPhone;
    private TextView textCont;
    private String tel;
    private BaseDialog dialog;
    private BaseDialog.Builder builder;
    private DialogUtils loading;
    /**
     * Ticks left in the countdown. With the start value of 3, the failure branch runs on the third
     * message, about three seconds after the click, because each tick is posted one second after
     * the last.
     */
    private int time = 3;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Each message with what 0 is one tick. For example, 3 becomes 2 and reposts, 2
                // becomes 1 and reposts, and at 1 the else branch runs.
                if (time > 1) {
                    time--;
                    handler.sendEmptyMessageDelayed(0,1000);
                }else{
                    Toast.makeText(AnQuanActivity.this,"注销失败",Toast.LENGTH_SHORT).show();
                    textCont.setText("注销失败！请您到我的页面点击联系客服进行账号注销。由此给您带来的不便，敬请谅解");
                    textCont.setTextColor(Color.parseColor("#ff0000"));
                    // Closes the loading dialog and clears any queued messages, so no further tick
                    // runs.
                    loading.dismiss();
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_an_quan);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        // Mode 0 is private mode. An absent "tel" key yields an empty string, which settingphone
        // returns unchanged.
        SharedPreferences infor = getSharedPreferences("inFor", 0);
        loading = new DialogUtils(this, R.style.CustomDialog);
        tel = infor.getString("tel", "").toString();
        ActivityController.addActivity(this);
        initView();
    }

    //初始化
    private void initView() {
        yongHuXiYi = (RelativeLayout) findViewById(R.id.yongHuXiYi);
        keFuDianHua = (RelativeLayout) findViewById(R.id.keFuDianHua);
        back_iv = findViewById(R.id.back_iv);
        guanYuWoMen = (RelativeLayout) findViewById(R.id.guanYuWoMen);
        mPhone = (TextView) findViewById(R.id.mPhone);
        String s = settingphone(tel);
        mPhone.setText(s);
        onClick();
    }

    //点击事件
    private void onClick() {
        //注销账号弹框
        yongHuXiYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        //更换手机号
        keFuDianHua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AnQuanActivity.this, ChangePhoneActivity.class);
                startActivity(intent);
            }
        });
        //返回
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //修改密码
        guanYuWoMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AnQuanActivity.this, UpDatePassWordActivity.class);
                startActivity(intent);
            }
        });
    }
    //弹出框
    private void pop() {
        builder = new BaseDialog.Builder(this);
        builder.setContentView(R.layout.dialog_zhu_xiao);
        builder.setOnclicListener(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading dialog and posts the first tick one second later. By then
                // textCont has been set, because pop assigns it right after show().
                loading.show();
                handler.sendEmptyMessageDelayed(0,1000);
            }
        });
        builder.setOnclicListener(R.id.btn_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button only closes the dialog and starts no countdown.
                dialog.dismiss();
            }
        });
        dialog = builder.show();
        // Looked up in the shown dialog's own layout, so it can only be found after builder.show()
        // returns.
        textCont = (TextView) dialog.findViewById(R.id.textCont);
        //设置弹框的大小
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // For example, a display 1080 pixels wide gives a dialog 810 pixels wide.
        p.width = (int) (d.getWidth() * 0.75);    // 宽度设置为屏幕的0.75
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks, so the handler does not touch the dialog or show a Toast after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //隐藏中间的电话号
    public static String settingphone(String tel) {
        // The first run of 11 digits is split into groups of 3, 4 and 4. The middle four become
        // asterisks, so "12345678901" becomes "123****8901". Strings with no such run come back
        // unchanged.
        String regex = "(\\d{3})\\d{4}(\\d{4})";
        String replacesrt = tel.replaceAll(regex, "$1****$2");
        return replacesrt;
    }
}
