/*
 * Edits the user's nickname. onCreate takes the current nickname, sex and birthday from intent
 * extras and the token from the "inFor" preferences. Saving sends the new nickname, together with
 * the unchanged sex and birthday, through UpDateGRZLPresenter. On success the values returned by
 * the server overwrite uname, sex and birthday in "inFor" and the screen closes; on error it stays
 * open with a toast.
 */
package com.sobot.chat.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.bean.UpDateGRZLBean;
import com.sobot.chat.mvp.presenter.UpDateGRZLPresenter;
import com.sobot.chat.mvp.view.UpDateGRZLView;
import com.sobot.chat.utilsTool.StatusBarUtil;

public class UpDateNiChengActivity extends AppCompatActivity implements UpDateGRZLView {

    private EditText niCheng;
    private TextView seave;
    private RelativeLayout iv_back;
    private String birthDay;
    private String sexXing;
    private String uname;
    /**
     * Copies of the extras. Sex and birthday are sent again untouched, so a nickname edit does not
     * change them.
     */
    private String birthDay111;
    private String sexXing111;
    private String uname111;
    private String token;
    private UpDateGRZLPresenter upDateGRZLPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_date_ni_cheng);
        //设置状态栏颜色
        StatusBarUtil.setColor(UpDateNiChengActivity.this, Color.parseColor("#ffffff"));
        SharedPreferences inFor = getSharedPreferences("inFor", 0);
        //获取之前保存的数据
        uname111 = getIntent().getStringExtra("uname111");
        birthDay111 = getIntent().getStringExtra("birthDay111");
        sexXing111 = getIntent().getStringExtra("sexXing111");
        // Read after the extras; an absent token yields the empty string.
        token = inFor.getString("token","").toString();
        initView();
        initPresenter();
    }

    private void initPresenter() {
        upDateGRZLPresenter = new UpDateGRZLPresenter(this);
    }

    private void initView() {
        niCheng = (EditText) findViewById(R.id.niCheng);
        niCheng.setText(uname111);
        seave = (TextView) findViewById(R.id.seave);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        // The presenter is created only after this call in onCreate. The save listener reads it
        // only when clicked, and by then it has been set.
        onClick();
    }

    private void onClick() {
        seave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取文本框的数据
                String string = UpDateNiChengActivity.this.niCheng.getText().toString().trim();
                // Input made only of spaces trims to empty and is rejected before any request is
                // made.
                if(TextUtils.isEmpty(string)){
                    Toast.makeText(UpDateNiChengActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                }else{
                    //进行网络请求
                    upDateGRZLPresenter.getUpDateGRZL(sexXing111,string,birthDay111,token);
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setSuccessupDateGRZLView(UpDateGRZLBean upDateGRZLBean) {

        // The stored values come from the response, not from the form, so whatever the server
        // returns is what "inFor" holds afterwards.
        String uname = upDateGRZLBean.getUname();
        String sex = upDateGRZLBean.getSex();
        String birthday = upDateGRZLBean.getBirthday();

        //将数据保存到sp
        SharedPreferences inFor = getSharedPreferences("inFor", 0);
        // commit writes synchronously, so the values are stored before finish runs.
        inFor.edit().putString("uname", uname)
                .putString("sex", sex)
                .putString("birthday", birthday)
                .commit();

        finish();
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {
        // The form keeps its text, so the user can try again.
        Toast.makeText(UpDateNiChengActivity.this, "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    public Resources getResources() {   // 禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = (float) 1;  //0.85 小、1 标准大小、1.15 大、1.3149635416666667  超大
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
