/*
 * Hosts a web seat-selection page for one performance and hands the chosen seats to the order
 * screen. onCreate copies the order details passed by the previous screen into fields, then asks
 * DmTokenPresenter for a token and request id for the item and performance ids. On a 200 reply,
 * successDmToken loads the seat page with those values and intercepts navigation. A URL carrying
 * seatInfoV2= is turned into an intent to YcDingDanActivity that forwards the stored order fields
 * plus the token, request id and seat data.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.DmTokenBean;
import com.sobot.chat.mvp.presenter.DmTokenPresenter;
import com.sobot.chat.mvp.view.DmTokenView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.StatusBarUtil;

public class SelectSelectionActivity extends AppCompatActivity implements DmTokenView {

    private RelativeLayout back_iv;
    private int itemid;
    private TextView biaoTi;
    private int dmId;
    private String timeId,priceId;
    private int seat,isDistinction;
    private String qupiaolei,idcards,shorttitle,venue,xqId,priceTitle,price1,zongJia;
    private String priceY,dataTime,uptime;
    private WebView webViewDm;
    private String numSum1;
    private double numSum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_selection);
        ActivityController.addActivity(this);
        StatusBarUtil.setColor(SelectSelectionActivity.this, Color.parseColor("#ffffff"));
        itemid=getIntent().getIntExtra("itemid",0);
        dmId=getIntent().getIntExtra("dmId",0);
        seat=getIntent().getIntExtra("seat",0);
        qupiaolei=getIntent().getStringExtra("qupiaolei");
        idcards=getIntent().getStringExtra("idcards");
        priceY=getIntent().getStringExtra("priceY");
        isDistinction=getIntent().getIntExtra("isDistinction",0);
        uptime=getIntent().getStringExtra("uptime1");
        dataTime=getIntent().getStringExtra("dataTime");
        shorttitle=getIntent().getStringExtra("shorttitle");
        venue=getIntent().getStringExtra("venue");
        xqId=getIntent().getStringExtra("xqId");
        timeId=getIntent().getStringExtra("timeId");
        priceId=getIntent().getStringExtra("priceId");
        priceTitle=getIntent().getStringExtra("priceTitle");
        price1=getIntent().getStringExtra("price1");
        zongJia=getIntent().getStringExtra("zongJia");
        numSum=getIntent().getDoubleExtra("numSum",0);
        initView();
        initPresenter();

    }

    private void initView() {
        webViewDm=findViewById(R.id.webViewDm);
        biaoTi=findViewById(R.id.biaoTi);
        // The title bar shows the performance time string passed in as dataTime.
        biaoTi.setText(dataTime);
        back_iv=findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPresenter() {
        // The ids are sent as strings; when the extras are missing, both are sent as "0".
        new DmTokenPresenter(SelectSelectionActivity.this).getCancleKiaShow(""+itemid,""+dmId);
    }

    @Override
    public void successDmToken(DmTokenBean dmTokenBean) {

        // Any other code leaves the web view blank and nothing is shown to the user.
        if(dmTokenBean.getCode()==200){

            WebSettings webSettings = webViewDm.getSettings();
            // JavaScript and DOM storage are enabled before loadUrl so the seat page's scripts can
            // run and store state from its first load.
            webSettings.setJavaScriptEnabled(true);//启用js
            webSettings.setDomStorageEnabled(true);//启用DOM存储
            webViewDm.loadUrl("https://m.damai.cn/app/dmfe/select-seat-biz/kylin.html?"+"performId="+dmId+"&projectId="+itemid+"&token="+dmTokenBean.getToken()+"&requestId="+dmTokenBean.getRequest_id());
            webViewDm.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // 只拦截带选座结果的地址
                    int index = url.indexOf("seatInfoV2=");
                    // Returning false lets the WebView load every URL without the seat marker
                    // itself.
                    if (index < 0) {
                        return false;
                    }
                    // Keeps everything from the marker onward and strips the marker. For example,
                    // "...?seatInfoV2=abc&x=1" yields "abc&x=1", so any later parameters stay
                    // attached to the seat data.
                    String substring = url.substring(index);
                    String replace = substring.replace("seatInfoV2=", "");

                    Intent intent1 =new Intent(SelectSelectionActivity.this,YcDingDanActivity.class);

                    intent1.putExtra("isDistinction",isDistinction);
                    intent1.putExtra("shorttitle",shorttitle);
                    intent1.putExtra("seat",seat);
                    intent1.putExtra("uptime1",uptime);
                    intent1.putExtra("venue",venue);
                    intent1.putExtra("xqId",xqId);
                    intent1.putExtra("timeId",""+timeId);
                    intent1.putExtra("priceId",""+priceId);
                    intent1.putExtra("qupiaolei",qupiaolei);
                    intent1.putExtra("idcards",idcards);
                    intent1.putExtra("price1",price1);
                    intent1.putExtra("priceTitle",priceTitle);
                    intent1.putExtra("zongJia",zongJia);
                    intent1.putExtra("numSum",numSum);
                    intent1.putExtra("priceY",priceY);
                    intent1.putExtra("itemid",itemid);
                    intent1.putExtra("performid",dmId);
                    // The token and request id from the same reply that opened the page are
                    // forwarded so the order screen can match this seat selection.
                    intent1.putExtra("token",dmTokenBean.getToken());
                    intent1.putExtra("request_id",dmTokenBean.getRequest_id());
                    intent1.putExtra("seat_info",replace);
                    intent1.putExtra("dataTime",dataTime);
                    startActivity(intent1);
                    // Returning true stops the WebView from loading the seat-result URL, since the
                    // order screen takes over from here.
                    return true;
                }
            });

        }
    }
}
