/*
 * Feedback screen that limits the feedback text to MAX_LENGTH characters, shows a live "count/max"
 * counter, and sends the feedback through FanKuiPresenter. onCreate reads the saved token, binds
 * the views and builds the presenter. The text watcher keeps the counter current and trims any
 * input that goes past the limit. The submit button checks both fields before calling the
 * presenter, and successFanKuiView receives the result. getResources pins the font scale to 1.0.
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
import com.sobot.chat.bean.FanKuiBean;
import com.sobot.chat.mvp.presenter.FanKuiPresenter;
import com.sobot.chat.mvp.view.FanKuiView;
import com.sobot.chat.utilsTool.StatusBarUtil;

//反馈意见
public class FnaKuiYiJianActivity extends AppCompatActivity implements FanKuiView {

    private RelativeLayout iv_back;
    private EditText edit;
    private TextView jianTing;
    /**
     * The counter text and the truncation in afterTextChanged both use this limit.
     */
    private int MAX_LENGTH = 200;
    /**
     * Set in beforeTextChanged and read in afterTextChanged to work out how many characters the
     * current edit inserted.
     */
    private int before_length;
    /**
     * Start offset of the current edit, set in onTextChanged; afterTextChanged uses it to locate
     * the inserted text.
     */
    private int cursor =0;
    private TextView tiJiao;
    private EditText lianXiFangShi;//联系方式
    private String token;
    private FanKuiPresenter fanKuiPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fna_kui_yi_jian);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        SharedPreferences sharedPreferences=getSharedPreferences("inFor",MODE_PRIVATE);
        // Falls back to an empty string when no token is stored, and that value still goes to the
        // presenter on submit.
        token = sharedPreferences.getString("token", "").toString();
        initView();
        initPresenter();
    }
    private void initPresenter() {
        fanKuiPresenter = new FanKuiPresenter(this);
    }
    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        edit = findViewById(R.id.edit);
        jianTing = findViewById(R.id.jianTing);
        tiJiao = findViewById(R.id.tiJiao);
        lianXiFangShi= findViewById(R.id.lianXiFangShi);
        //为EditText设置内容改变监听
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                before_length=s.length();

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //记录本次改动的起点
                cursor = start;

                //当前edittext输入内容变化时通知textview更新自己的内容显示

                String inputContent = edit.getText().toString();
                int curlength = inputContent.length();
                jianTing.setText(curlength + "/" + MAX_LENGTH);


            }
            @Override
            public void afterTextChanged(Editable s) {
                int afterLength;
                afterLength=s.length();
                if (afterLength > MAX_LENGTH){
                    //edittext可以输入字数大于最大字数限制
                    int  deleteLength= afterLength-MAX_LENGTH;
                    int changeLength=afterLength-before_length;
                    // Only the tail of the inserted text is removed. Example: length 195, 10
                    // characters pasted at cursor 50, so afterLength 205, deleteLength 5,
                    // changeLength 10; this deletes 55 to 60 and keeps the first 5 pasted
                    // characters.
                    int deleteStartCursor=cursor+(changeLength-deleteLength);  //计算删除起点
                    int deleteEndCursor=cursor+changeLength;  //计算删除终点
                    s  = s.delete(deleteStartCursor,deleteEndCursor);//清除超过的内容
                    // setText runs this watcher again, but the length is now exactly MAX_LENGTH,
                    // so the check above fails and no further trimming happens.
                    edit.setText(s.toString());
                    // Places the caret right after the kept part of the inserted text.
                    edit.setSelection(deleteStartCursor);
                    Toast.makeText(FnaKuiYiJianActivity.this,"已超出最大字数限制",Toast.LENGTH_SHORT).show();
                }
            }
        });
        onClick();
    }

    private void onClick() {
        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tiJiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = edit.getText().toString().trim();
                String trim = lianXiFangShi.getText().toString().trim();
                // Both values are trimmed first, so input that is only whitespace counts as empty
                // and gets a toast instead of a request.
                if(!TextUtils.isEmpty(s)){
                    if(!TextUtils.isEmpty(trim)){
                        // Passes the fixed first argument "3", the feedback text, the contact
                        // details and the stored token.
                        fanKuiPresenter.getFanKui("3",s,trim,token);
                    }else{
                        Toast.makeText(FnaKuiYiJianActivity.this, "请填写联系方式", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(FnaKuiYiJianActivity.this, "反馈不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    //反馈
    @Override
    public void successFanKuiView(FanKuiBean fanKuiBean) {
        // Only code 200 clears both fields; the server message is toasted whatever the code.
        if(fanKuiBean.getCode() == 200){
            lianXiFangShi.setText("");
            edit.setText("");
        }
        Toast.makeText(this, fanKuiBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Changes the configuration in place so text ignores the system font-size setting; it only
        // updates when the scale is not already 1.0.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration c = resources.getConfiguration();
            c.fontScale = 1.0f;
            resources.updateConfiguration(c, resources.getDisplayMetrics());
        }
        return resources;
    }
}
