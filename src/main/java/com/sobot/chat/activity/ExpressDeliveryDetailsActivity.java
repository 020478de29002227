/*
 * Shows tracking details for the shipment named by the kuaiDiName and danHao Intent extras. It
 * picks a logo by matching kuaiDiName against seven fixed names and shows both values. It asks
 * postWuLiuPresenter for data through getSaveJq, once on start and again on each pull-to-refresh.
 * successWuLiu builds a LogisticsAdapter from the returned data and routes the adapter's showTel
 * callback to a bottom popup that can open the dialer. While that popup is open, the window is
 * dimmed.
 */
package com.sobot.chat.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.adapter.LogisticsAdapter;
import com.sobot.chat.bean.WuLiuBean;
import com.sobot.chat.mvp.presenter.postWuLiuPresenter;
import com.sobot.chat.mvp.view.postWuLiuView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

public class ExpressDeliveryDetailsActivity extends AppCompatActivity implements postWuLiuView{

    private RelativeLayout back_iv;
    private RelativeLayout phone_rl;
    private TextView textName, textNum;
    private RecyclerView rvLogisticsDetail;
    /**
     * Replaced on every PopupWindow call; addBackground attaches its dismiss listener to whichever
     * instance is current, so the field must be set first.
     */
    private PopupWindow popupWindow;
    private String kuaiDiName, danHao;
    private ImageView image;
    private SmartRefreshLayout smatRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_delivery_details);
        StatusBarUtil.setColor(this, Color.parseColor("#95E095"));
        // All setup sits in one try block with an empty catch. If anything throws, such as equals
        // on a null kuaiDiName when the extra is absent, every later step is skipped silently.
        try {
            kuaiDiName = getIntent().getStringExtra("kuaiDiName");
            danHao = getIntent().getStringExtra("danHao");
            back_iv = findViewById(R.id.back_iv);
            phone_rl = findViewById(R.id.phone_rl);
            textName = findViewById(R.id.textName);
            textNum = findViewById(R.id.textNum);
            rvLogisticsDetail = findViewById(R.id.rvLogisticsDetail);
            image = findViewById(R.id.image);
            smatRefreshLayout = findViewById(R.id.smatRefreshLayout);

            // When no name matches, the image keeps whatever the layout gives it.
            if (kuaiDiName.equals("圆通")){
                image.setImageResource(R.mipmap.yt);
            }else if (kuaiDiName.equals("邮政")){
                image.setImageResource(R.mipmap.yz);
            }else if (kuaiDiName.equals("顺丰")){
                image.setImageResource(R.mipmap.sf);
            }else if (kuaiDiName.equals("申通")){
                image.setImageResource(R.mipmap.shent);
            }else if (kuaiDiName.equals("百世")){
                image.setImageResource(R.mipmap.baishi);
            }else if (kuaiDiName.equals("京东")){
                image.setImageResource(R.mipmap.jingd);
            }else if (kuaiDiName.equals("中通")){
                image.setImageResource(R.mipmap.zt);
            }
            textName.setText(kuaiDiName);

            textNum.setText(danHao);

            onClick();

            // First request is sent right away; refreshes repeat the same call.
            initPresenter();

            // finishRefresh runs straight after the request is issued, not when successWuLiu
            // delivers data, so the spinner stops before the list changes.
            smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    initPresenter();
                    refreshlayout.finishRefresh();
                }
            });

            RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(ExpressDeliveryDetailsActivity.this);
            rvLogisticsDetail.setLayoutManager(recyclerViewNoBugLinearLayoutManager);

        }catch (Exception e){
        }
    }

    private void initPresenter() {
        // A new presenter is made for each call and not kept, so every refresh is an independent
        // request.
        postWuLiuPresenter postWuLiuPresenter = new postWuLiuPresenter(this);
        postWuLiuPresenter.getSaveJq(danHao, kuaiDiName);
    }

    private void onClick() {
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        phone_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExpressDeliveryDetailsActivity.this, KeFuWebView.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void successWuLiu(WuLiuBean wuLiuBean) {
        // Logs the raw data under the "sxlo" tag.
        Log.e("sxlo",  wuLiuBean.getData()+"");
        // Each response builds a new adapter that replaces the old one, so a refresh rebuilds the
        // list instead of adding to it.
        LogisticsAdapter logisticsAdapter = new LogisticsAdapter(this, wuLiuBean.getData(), 2, kuaiDiName, "", null, null, null, null, 0, danHao, "", "");
        // When a row reports a phone number through showTel, the dial popup opens for that number.
        logisticsAdapter.RequestListener(new LogisticsAdapter.ShowListener() {
            @Override
            public void showTel(String phoneNumber) {
                PopupWindow(phoneNumber);
            }
        });
        rvLogisticsDetail.setAdapter(logisticsAdapter);
    }

    /**
     * Inflates ke_fu_phone at full width and content height. The popup is focusable, so it takes
     * key input such as back.
     */
    private void PopupWindow(String tel) {
        LayoutInflater inflater= (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.ke_fu_phone, null,false);
        //设置popwindow弹出窗体的宽高
        popupWindow=new PopupWindow(view,ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setFocusable(true);
        // Must run after popupWindow is assigned, because it registers the dismiss listener on
        // that instance.
        addBackground();
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        RelativeLayout nanRelatve = view.findViewById(R.id.nanRelatve);
        RelativeLayout cancelRelatve = view.findViewById(R.id.cancelRelatve);
        TextView phoneText = view.findViewById(R.id.phoneText);
        phoneText.setText(tel);

        nanRelatve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the number into the dialer, so the user still confirms
                // the call; the popup closes afterward, which restores the dimmed window.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        cancelRelatve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The popup is pinned to the bottom edge with zero offsets, and the layout animation style
        // is set above.
        popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
    }

    //设置添加屏幕的背景透明度
    private void addBackground() {
        // Dims the whole activity window. Dialing, cancel and any other dismissal all go through
        // the one listener below, which puts alpha back to 1.
        WindowManager.LayoutParams params=getWindow().getAttributes();
        //参数值0.0~1.0,值越小背景越暗,相应的前面的内容就越容易被看清
        params.alpha=0.5f;
        getWindow().setAttributes(params);
        //恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

}
