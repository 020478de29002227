/*
 * Collects a contact phone, a ticket count and the menPaiHao text for one event and submits them
 * through QueHuopPresenter. Event details come from the Intent, while the token and stored phone
 * come from the inFor preferences. jiaJianQi keeps the count in numSum, which never drops below 1,
 * and mirrors it as a whole number in the sum view. The submit button sends the request only when
 * PhoneYzUtils.isMobileNO accepts the contact text. The presenter answers through
 * successQueHuoView or onError, and each shows a toast.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.bean.QueHuoDjBean;
import com.sobot.chat.mvp.presenter.QueHuopPresenter;
import com.sobot.chat.mvp.view.QueHuoView;
import com.sobot.chat.utilsTool.PhoneYzUtils;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class YcQueHuoActivity extends AppCompatActivity implements QueHuoView {
    private RelativeLayout back_iv;
    private QueHuopPresenter queHuopPresenter;
    private String token;
    private TextView diDian;
    private TextView jia;
    private TextView jian;
    private TextView sum;
    private String shorttitle;
    private String xqId;
    private RelativeLayout gouPiaoRelative;
    private EditText lianXiRen;
    /**
     * Kept as a double but only ever stepped by 1 from 1, so it always holds a whole value.
     */
    private double numSum = 1;
    private String numSum1;
    private String venue;
    private String uptime1;
    private int id;
    private String tel;
    private TextView priceQh;
    private TextView xinXi;
    private TextView mTime;
    private EditText menPaiHao;
    private String priceQhDj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yc_que_huo);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        SharedPreferences inFor = getSharedPreferences("inFor", MODE_PRIVATE);
        SharedPreferences inFor1 = getSharedPreferences("inFor", MODE_PRIVATE);
        // Both reads default to an empty string when the key is missing, so the token sent may be
        // empty.
        token = inFor1.getString("token", "");
        tel = inFor.getString("tel", "").toString();

        Intent intent = getIntent();
        venue = intent.getStringExtra("venue");
        uptime1 = intent.getStringExtra("uptime1");
        shorttitle = intent.getStringExtra("shorttitle1");
        xqId = intent.getStringExtra("xqId");
        // Defaults to 0 when the extra is absent; it is sent as text with the request.
        id = intent.getIntExtra("id", 0);
        priceQhDj = intent.getStringExtra("priceQhDj");

        // The presenter must exist before initView installs the click handler that uses it.
        initPresenter();
        initView();
        jiaJianQi();
    }

    private void initPresenter() {
        queHuopPresenter = new QueHuopPresenter(this);
    }

    private void initView() {
        gouPiaoRelative = (RelativeLayout) findViewById(R.id.gouPiaoRelative);
        jian = (TextView) findViewById(R.id.jian);
        jia = (TextView) findViewById(R.id.jia);
        sum = (TextView) findViewById(R.id.sum);
        back_iv = (RelativeLayout) findViewById(R.id.back_iv);
        lianXiRen = (EditText) findViewById(R.id.lianXiRen);
        priceQh = (TextView) findViewById(R.id.priceQh);
        xinXi = (TextView) findViewById(R.id.xinXi);
        mTime = (TextView) findViewById(R.id.mTime);
        diDian = (TextView) findViewById(R.id.diDian);
        menPaiHao = (EditText) findViewById(R.id.menPaiHao);

        xinXi.setText(shorttitle);
        mTime.setText(uptime1);
        diDian.setText(venue);
        // Prefixes the price with a small red currency sign through HTML; priceQhDj is appended
        // unchanged.
        String htmlPrice="<font color = \"#ff0000\"><small>¥</small></font>"+priceQhDj;
        priceQh.setText(Html.fromHtml(htmlPrice));
        // Prefills the contact field with the stored phone; the user can edit it before
        // submitting.
        lianXiRen.setText(tel);

        gouPiaoRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the count from the sum view rather than numSum, so the value sent is the
                // value shown.
                String sum1 = sum.getText().toString();
                // This local tel shadows the field, so the edited contact text, not the stored
                // phone, is checked and sent.
                String tel = lianXiRen.getText().toString();
                boolean mobileNO = PhoneYzUtils.isMobileNO(tel);
                String menPai = menPaiHao.getText().toString();
                if (mobileNO) {
                    // id becomes a string by concatenation, e.g. 12 is sent as "12".
                    queHuopPresenter.getQueHuo(xqId, tel, sum1, menPai, id + "", token, "Android");

                } else {
                    Toast.makeText(YcQueHuoActivity.this, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                }


            }
        });
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void jiaJianQi() {
        // Start state for a count of 1: the minus control is grey because the count cannot go
        // lower.
        jian.setTextColor(Color.parseColor("#cccccc"));
        jia.setTextColor(Color.parseColor("#000000"));
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numSum = numSum + 1;
                // setScale(0, DOWN) renders the double without a fraction, e.g. numSum 3.0 becomes
                // "3" rather than "3.0".
                BigDecimal bigDecimal = new BigDecimal(numSum);
                numSum1 = bigDecimal.setScale(0, RoundingMode.DOWN).toString();
                sum.setText(numSum1 + "");
                jia.setTextColor(Color.parseColor("#000000"));
                jian.setTextColor(Color.parseColor("#000000"));

            }
        });
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numSum = numSum - 1;
                // E.g. at 1 a click gives 0, so the toast shows and numSum goes back to 1 while
                // the displayed count stays; at 2 a click gives 1, which greys the minus control
                // again.
                if (numSum < 1) {
                    Toast.makeText(YcQueHuoActivity.this, "最少登记一张", Toast.LENGTH_SHORT).show();
                    numSum = 1;
                } else {
                    jia.setTextColor(Color.parseColor("#000000"));
                    jian.setTextColor(Color.parseColor("#000000"));
                    if (numSum <= 1) {
                        jian.setTextColor(Color.parseColor("#cccccc"));
                        jia.setTextColor(Color.parseColor("#000000"));
                    }
                    BigDecimal bigDecimal1 = new BigDecimal(numSum);
                    numSum1 = bigDecimal1.setScale(0, RoundingMode.DOWN).toString();
                    sum.setText(numSum1 + "");
                }

            }
        });
    }

    @Override
    public void successQueHuoView(QueHuoDjBean queHuoDjBean) {
        // Finishes only on code 200, but the server message is shown in every case, so a refusal
        // is still reported.
        if (queHuoDjBean.getCode() == 200) {
            finish();
        }
        Toast.makeText(YcQueHuoActivity.this, queHuoDjBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {
        // Any request error shows the same general message and leaves the screen open for another
        // try.
        Toast.makeText(YcQueHuoActivity.this, "登记失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
