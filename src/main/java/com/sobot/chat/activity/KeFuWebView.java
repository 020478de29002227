/*
 * Shows a fixed customer-service notice. It tints the status bar white, lets the back row close
 * the screen, and renders a short inline HTML page in the WebView, so nothing is fetched from the
 * network.
 */
package com.sobot.chat.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sobot.chat.R;
import com.sobot.chat.utilsTool.StatusBarUtil;

/**
 * 在线客服
 */

public class KeFuWebView extends AppCompatActivity {

    private RelativeLayout back_iv;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_fu_web_view);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        back_iv = (RelativeLayout) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.webView);
        // The page is passed as a UTF-8 string with no base or history URL, so it renders as local
        // data.
        webView.loadDataWithBaseURL(null, "<html><body><h3>在线客服</h3>"
                        + "<p>客服服务时间 9:00-21:00，如有疑问请拨打客服电话 400-000-0000。</p></body></html>",
                "text/html", "utf-8", null);
    }
}
