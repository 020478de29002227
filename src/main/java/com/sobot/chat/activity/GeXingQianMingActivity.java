/*
 * Lets the user edit a personal signature of up to MAX_LENGTH characters and hands it back to the
 * calling activity. onCreate loads any saved signature from the "inFor" preferences before
 * initView fills the box, so that order matters. A TextWatcher shares before_length and cursor
 * between its callbacks to trim over-long input and keep the "n/100" counter current. The submit
 * button returns the trimmed text as extra "data3" with result code 111.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.sobot.chat.utilsTool.StatusBarUtil;

public class GeXingQianMingActivity extends AppCompatActivity {


    private RelativeLayout iv_back;
    private TextView tiJiao;
    private EditText edit;
    /**
     * Used both by the trimming in afterTextChanged and as the counter's denominator, so changing
     * it changes both.
     */
    private int MAX_LENGTH = 100; // 可以根据 UI 的要求进行修改
    private TextView jianTing;
    // 记录文本输入框的变化前字数
    private int before_length;
    private String personal_signature;
    //记录当前光标的位置
    private int cursor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ge_xing_qian_ming);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        SharedPreferences inFor = getSharedPreferences("inFor", Context.MODE_PRIVATE);
        personal_signature = inFor.getString("personal_signature", "").toString();
        initView();
    }

    private void initView() {
        tiJiao = (TextView) findViewById(R.id.tiJiao);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit = (EditText) findViewById(R.id.edit);
        // With nothing saved, the default sentence is set as real text rather than a hint, so it
        // counts toward the counter and is returned by submit if left unchanged.
        if (TextUtils.isEmpty(personal_signature)) {
            edit.setText("这个人很懒，什么也木有留下");
        } else {
            edit.setText(personal_signature);
        }
        jianTing = (TextView) findViewById(R.id.jianTing);
        // Sets the counter's starting value; every later update comes from onTextChanged.
        jianTing.setText(edit.getText().toString().length() + "/" + MAX_LENGTH);
        tiJiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取输入内容
                String nickName = edit.getText().toString().trim();
                //实例化一个 Intent 对象
                Intent intent = new Intent();
                //将数据传递
                intent.putExtra("data3", nickName);
                //第一个参数：结果码；第二个参数：Intent 对象
                setResult(111, intent);
                //结束
                finish();
            }
        });
        edit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
                int nmb = editable.length();
                // Example with MAX_LENGTH 100: 5 characters pasted at cursor 10 into 98 gives nmb
                // 103 and an overflow of 3. Then del_sta is 10+5-3 = 12 and the end is 10+5 = 15,
                // so the last 3 pasted characters are cut, keeping 100.
                if (nmb > MAX_LENGTH) {
                    //因为是在回调函数,实际输入已经结束!!!
                    //需要清除掉超过MAX_LENGTH的长度文本
                    int delStarLength = nmb - MAX_LENGTH;
                    //判断当前的光标在哪
                    // 光标位置+增加的长度-超出的长度=删除起点
                    int del_sta = cursor + (nmb - before_length) - delStarLength;
                    // Despite its name this is the exclusive end index of the deletion, i.e. the
                    // end of the span just inserted.
                    int del_length = cursor + nmb - before_length;
                    //最后的显示为删除掉多余的字符
                    Editable delEdit = editable.delete(del_sta, del_length);
                    edit.setText(delEdit.toString());
                    // Puts the caret where the cut began, just after the part of the insertion
                    // that was kept.
                    edit.setSelection(del_sta);
                    Toast.makeText(GeXingQianMingActivity.this, "已超出最大字数限制", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saved before the change so afterTextChanged can tell how many characters this
                // edit added.
                before_length = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //记录本次输入的起始位置
                cursor = start;
                // Recounts the box's whole text on every change, so the counter also follows
                // deletions and the trimming above.
                String string = edit.getText().toString();
                jianTing.setText(string.length() + "/" + MAX_LENGTH);
            }
        });
    }
}
