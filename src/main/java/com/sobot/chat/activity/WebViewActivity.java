/*
 * Shows one fixed text page. The int extra picks a title and a short body. The title goes into the
 * header and both are wrapped in a small HTML page loaded into the WebView. The back area just
 * finishes the activity.
 */
package com.sobot.chat.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.utilsTool.StatusBarUtil;

/**
 * 协议和说明页: extra "state" 选页面
 * 1 购票服务协议, 2 隐私政策, 3 退改规则, 4 购票须知, 6 实名须知
 */

public class WebViewActivity extends AppCompatActivity {

    private RelativeLayout back_iv;
    private TextView biaoTi;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // The status bar is tinted white to match the page header.
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        // A missing extra reads as 0 and falls to the default page, as do 5 and every other value
        // with no case.
        int state = getIntent().getIntExtra("state", 0);
        back_iv = (RelativeLayout) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        biaoTi = (TextView) findViewById(R.id.biaoTi);
        webView = (WebView) findViewById(R.id.webView);

        String title;
        String body;
        switch (state) {
            case 1:
                title = "购票服务协议";
                body = "下单即表示您同意本协议：请在付款前核对项目、日期、票种和数量，订单以支付成功为准。";
                break;
            case 2:
                title = "隐私政策";
                body = "我们只为登录、购票和售后收集您的手机号、实名信息和收货地址，不会提供给与服务无关的第三方。";
                break;
            case 3:
                title = "退改规则";
                body = "能否退改以商品页面的说明为准；可退的订单请在订单详情中申请退款，款项原路退回。";
                break;
            case 4:
                title = "购票须知";
                body = "每单限购数量以页面为准；实名制项目需填写与证件一致的信息，入场时请携带证件。";
                break;
            case 6:
                title = "实名须知";
                body = "实名制门票需填写与身份证一致的姓名和证件号，入场时核验，请确保信息准确。";
                break;
            default:
                title = "说明";
                body = "暂无内容。";
                break;
        }
        biaoTi.setText(title);
        // Null base and history URLs are passed because the page is built in memory from the
        // chosen strings, with the title repeated as an h3 heading above the paragraph.
        webView.loadDataWithBaseURL(null, "<html><body><h3>" + title + "</h3><p>" + body + "</p></body></html>",
                "text/html", "utf-8", null);
    }
}
