/*
 * Shows the user's notifications in two RecyclerViews, one for push data and one for SMS data,
 * with pull-to-refresh. onCreate reads the token from the "inFor" preferences, builds the views
 * and the presenter, then requests the list. MessagePresenter answers through successMessage,
 * which appends the results to the two backing lists and installs fresh adapters. A refresh clears
 * both lists before asking again, because successMessage appends rather than replaces.
 */
package com.sobot.chat.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.adapter.MessageAdapter;
import com.sobot.chat.adapter.TuiJianAdapter;
import com.sobot.chat.bean.TongZhiListBean;
import com.sobot.chat.mvp.presenter.MessagePresenter;
import com.sobot.chat.mvp.view.MessageView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends AppCompatActivity implements MessageView {

    private RecyclerView messageRecy,tuijianRecy;
    private SmartRefreshLayout smatLayout;
    private List<TongZhiListBean.PushDataBean> pushDataBeans = new ArrayList<>();
    private List<TongZhiListBean.SmsDataBean> smsDataBeans = new ArrayList<>();
    private String token;
    private RelativeLayout back_iv1;
    private View xian;
    private MessagePresenter messagePresenter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        SharedPreferences sharedPreferences = getSharedPreferences("inFor", MODE_PRIVATE);
        // A missing token reads as the empty string, which is still sent with the request.
        token = sharedPreferences.getString("token", "").toString();
        initView();
        // The presenter must exist before onDate, which calls it straight away.
        initPresenter();
        onDate();
    }
    private void onDate(){
        messagePresenter.getMessage(token,"android");
    }
    private void initPresenter() {
        messagePresenter = new MessagePresenter(this);
    }
    private void initView() {
        smatLayout = (SmartRefreshLayout) findViewById(R.id.smatLayout);
        back_iv1 = (RelativeLayout) findViewById(R.id.back_iv1);
        tuijianRecy = (RecyclerView)findViewById(R.id.tuijianRecy);
        messageRecy = (RecyclerView) findViewById(R.id.messageRecy);
        messageRecy.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(MessageActivity.this, RecyclerView.VERTICAL, false));
        tuijianRecy.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(MessageActivity.this, RecyclerView.VERTICAL, false));
        smatLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing first prevents duplicate rows, since successMessage adds with addAll.
                // Adapters are notified only when one has already been set.
                pushDataBeans.clear();
                smsDataBeans.clear();
                if (tuijianRecy.getAdapter() != null) {
                    tuijianRecy.getAdapter().notifyDataSetChanged();
                }
                if (messageRecy.getAdapter() != null) {
                    messageRecy.getAdapter().notifyDataSetChanged();
                }
                onDate();
                // finishRefresh runs as soon as the request is issued, so the indicator stops
                // without waiting for the response.
                refreshlayout.finishRefresh();
            }
        });
        back_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });
    }

    /**
     * 通知列表
     * @param tongZhiListBean
     */
    @Override
    public void successMessage(TongZhiListBean tongZhiListBean) {
            // Only a code of 200 changes the screen. Other codes leave it as it was, and so do
            // errors, since errorall is empty.
            if (tongZhiListBean.getCode() == 200) {
                List<TongZhiListBean.PushDataBean> push_data = tongZhiListBean.getPush_data();
                List<TongZhiListBean.SmsDataBean> sms_data = tongZhiListBean.getSms_data();
                pushDataBeans.addAll(push_data);
                // With null or empty SMS data, messageRecy keeps whatever adapter it had.
                // Otherwise a new MessageAdapter is built over smsDataBeans and also given
                // getSms_num().
                if (sms_data == null || sms_data.size() == 0) {
                } else {
                    smsDataBeans.addAll(sms_data);
                    MessageAdapter messageAdapter = new MessageAdapter(MessageActivity.this, smsDataBeans, tongZhiListBean.getSms_num());
                    messageRecy.setAdapter(messageAdapter);
                }
                // The push-data adapter is recreated on every successful response, even when
                // push_data was empty.
                TuiJianAdapter tuiJianAdapter = new TuiJianAdapter(MessageActivity.this,pushDataBeans);
                tuijianRecy.setAdapter(tuiJianAdapter);
            }
    }
    @Override
    public Resources getResources() {
        // Pins fontScale to 1 as in the other activities, so this screen's text ignores the system
        // font-size setting.
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1) {
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }
    @Override
    public void errorall() {

    }
}
