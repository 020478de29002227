/*
 * Confirmation screen with two actions: saveRelative restarts MainActivity as the root of a new
 * task and then clears the "gg" preferences, while back_iv just finishes this screen.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.sobot.chat.R;
import com.sobot.chat.utilsTool.StatusBarUtil;

/**
 * 发布成功
 *
 */
public class FaBuActivity extends AppCompatActivity {

    private RelativeLayout back_iv;
    private RelativeLayout saveRelative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_bu);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        initView();
        onClick();
    }

    private void initView() {
        back_iv = findViewById(R.id.back_iv);
        saveRelative = findViewById(R.id.saveRelative);


    }

    private void onClick() {
        saveRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FaBuActivity.this,MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity already in the task, so back
                // from MainActivity cannot reach this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                SharedPreferences gg = getSharedPreferences("gg", Context.MODE_PRIVATE);
                // Runs after startActivity returns; commit writes synchronously and removes every
                // key in "gg".
                gg.edit().clear().commit();
            }
        });
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
