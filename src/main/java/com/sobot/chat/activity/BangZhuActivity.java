/*
 * Shows a static help page from its layout under a white status bar; the only behaviour is that
 * the back area closes the screen.
 */
package com.sobot.chat.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.sobot.chat.R;
import com.sobot.chat.utilsTool.StatusBarUtil;

/**
 * 帮助中心: a static page of questions and answers, open to everyone.
 */
public class BangZhuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_zhu);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        RelativeLayout back_iv = findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
