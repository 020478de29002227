/*
 * Loads one fixed web page with JavaScript and DOM storage turned on, with a title taken from the
 * "project" extra. Certain link taps become a JQdetailsActivity launch carrying an "aid" extra.
 * The back arrow and the hardware back key follow the same rule: step back through the WebView
 * history, and finish only when there is none.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.helper.Logger;

import com.sobot.chat.R;
import com.sobot.chat.utilsTool.StatusBarUtil;

/**
 * Shows a fixed page in a WebView. A link tapped in it that carries a spot id in its fifth path
 * segment opens the scenic spot detail screen.
 */
public class ProjectActivity extends AppCompatActivity {
    private RelativeLayout iv_back;
    private TextView textTv;
    private WebView web_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        StatusBarUtil.setColor(ProjectActivity.this, Color.parseColor("#ffffff"));
        // May be null if the extra is absent; setText then shows an empty title.
        String project = getIntent().getStringExtra("project");
        web_view = findViewById(R.id.web_view);
        textTv = findViewById(R.id.textTv);
        iv_back = findViewById(R.id.iv_back);
        textTv.setText(project);
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        web_view.loadUrl("https://m.ticketsite.example/boat_festival_special");
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // the scenic spot id is cut out of the fifth path segment
                String[] segments = url.split("/");
                if (segments.length < 5 || segments[4].length() < 13) {
                    return url.contains("protocol://android");
                }
                String aId1 = segments[4];
                // The 13-character minimum keeps both cuts in range. For a 20-character segment,
                // dropping the last 5 leaves 15, and substring(8) keeps characters 8 to 14, giving
                // a 7-character id.
                String aId2=aId1.substring(0, aId1.length() - 5);
                String aId3=aId2.substring(8);
                Intent intent = new Intent(ProjectActivity.this, JQdetailsActivity.class);
                intent.putExtra("aid", ""+aId3);
                startActivity(intent);
                Logger.e("getSettings", "url:" +aId3);
                // The detail screen is started for every such URL before this check. Returning true
                // stops the WebView loading the link itself.
                if (url.contains("protocol://android")) {
                    String substring = url.substring(url.indexOf("{"), url.indexOf("}"));
                    String substring2 = substring.substring(substring.indexOf(":"));
                    String jsonStr = substring2.substring(1);
                    return true;
                } else
                    return false;
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (web_view.canGoBack()) {
                    web_view.goBack();//返回上一页面
                } else {
                    finish();
                }
            }
        });
    }
    //设置回退
    //覆盖Android的返回键
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handled on key release and only for the first event, not for repeats. Returning true
        // stops the default back handling from also running.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (web_view.canGoBack()) {
                web_view.goBack();//返回上一页面
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
