/*
 * Shows the one-tap phone login screen and wires its controls. The yinsi link opens
 * WebViewActivity with a state extra of 2, the qitaLogin row opens DuanXinActivity, and the back
 * area finishes the activity. Tapping the yuedu row toggles biaoshi and swaps xuanImage between
 * two drawables.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.utilsTool.StatusBarUtil;

//一键登录
public class YiJianPhoneLoginActivity extends AppCompatActivity {
    private RelativeLayout back_iv;
    private TextView yinsi;
    /**
     * Starts false, matching the icon_weixuanzhong drawable set in initView; the yuedu listener
     * keeps the flag and the image in step.
     */
    private boolean biaoshi = false;
    private ImageView xuanImage;
    private LinearLayout yuedu;
    private LinearLayout qitaLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_jian_phone_login);
        StatusBarUtil.setColor(this, Color.parseColor("#0095EB"));
        initView();

    }

    private void initView() {
        //一键登陆
        yinsi = (TextView) findViewById(R.id.yinsi);
        back_iv = (RelativeLayout) findViewById(R.id.back_iv);
        xuanImage = (ImageView) findViewById(R.id.xuanImage);
        yuedu = (LinearLayout) findViewById(R.id.yuedu);
        qitaLogin = (LinearLayout) findViewById(R.id.qitaLogin);
        // The initial image must match biaoshi being false, or the first tap would show the wrong
        // state.
        xuanImage.setBackgroundResource(R.drawable.icon_weixuanzhong);
        onClick();
    }

    private void onClick() {
        //隐私政策
        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiJianPhoneLoginActivity.this, WebViewActivity.class);
                intent.putExtra("state", 2);
                startActivity(intent);
            }
        });
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        qitaLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YiJianPhoneLoginActivity.this, DuanXinActivity.class);
                startActivity(intent);
            }
        });
        yuedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag, e.g. false becomes true and shows ty133, and a second
                // tap restores icon_weixuanzhong.
                if (!biaoshi) {
                    biaoshi = true;
                    xuanImage.setBackgroundResource(R.drawable.ty133);
                } else {
                    biaoshi = false;
                    xuanImage.setBackgroundResource(R.drawable.icon_weixuanzhong);
                }
            }
        });
    }
}
