/*
 * Lists the user's companions, loaded by the phone number saved in the "inFor" preferences, and
 * links to the screens that add and manage them. The query runs in onResume, so the list reloads
 * whenever the activity returns to the foreground, for example after AddHuoBanActivity or
 * HuoBanGuanLiActivity closes. SelectYouKePresenter delivers the result to successSelectYouKe,
 * which switches between the list and an empty-state layout.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.adapter.QueryHuoBanAdapter;
import com.sobot.chat.bean.SelectYouKeBean;
import com.sobot.chat.mvp.presenter.DeleteAddressPresenter;
import com.sobot.chat.mvp.presenter.QueryAddressPresenter;
import com.sobot.chat.mvp.presenter.SelectYouKePresenter;
import com.sobot.chat.mvp.view.SelectYouKeView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的伙伴
 */
public class MyHuoBanActivity extends AppCompatActivity implements SelectYouKeView {

    private RelativeLayout noDate,saveRelative,back_iv;
    private RecyclerView queryRecycler;
    private TextView addAddress;
    private QueryAddressPresenter queryAddressPresenter;
    private SelectYouKePresenter selectYouKePresenter;
    private DeleteAddressPresenter deleteAddressPresenter;
    private String token,loginTel;
    /**
     * Receives each loaded list and is cleared in onResume before every query.
     */
    private List<SelectYouKeBean.ListBean> queryAddressBeanList = new ArrayList<>();
    private QueryHuoBanAdapter queryAddressAdapter;
    /**
     * Only sum is initialised, to 1; sure keeps the default 0. sum is passed to every
     * QueryHuoBanAdapter.
     */
    private int sure,sum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_huo_ban);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        SharedPreferences sharedPreferences = getSharedPreferences("inFor", MODE_PRIVATE);
        token = sharedPreferences.getString("token", "").toString();
        // Missing entries read as empty strings; of these two, only loginTel is sent with the
        // query.
        loginTel = sharedPreferences.getString("tel", "").toString();
        initView();
        initPresenter();
    }
    private void initPresenter() {
        // Created in onCreate, which Android runs before onResume, so the presenter exists when
        // the first query is issued.
        selectYouKePresenter = new SelectYouKePresenter(this);
    }
    private void initView() {
        addAddress = (TextView) findViewById(R.id.addAddress);
        saveRelative = (RelativeLayout) findViewById(R.id.saveRelative);
        noDate =  (RelativeLayout) findViewById(R.id.noDate);
        back_iv =  (RelativeLayout) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHuoBanActivity.this.finish();
            }
        });
        queryRecycler = (RecyclerView) findViewById(R.id.queryRecycler);
        queryRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(MyHuoBanActivity.this, RecyclerView.VERTICAL, false));
        // addAddress, visible only when the list has entries, opens the management screen;
        // saveRelative opens the add screen.
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyHuoBanActivity.this, HuoBanGuanLiActivity.class);
                startActivity(intent);
            }
        });
        saveRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyHuoBanActivity.this, AddHuoBanActivity.class);
                startActivity(intent);
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first because successSelectYouKe appends with addAll; without this each return
        // to the screen would duplicate entries.
        queryAddressBeanList.clear();
        selectYouKePresenter.getSelectYouKe(loginTel);
    }

    @Override
    public void successSelectYouKe(SelectYouKeBean bean) {
        // A null or empty list shows the noDate layout and hides both the list and the management
        // link.
        if (bean.getList()==null||bean.getList().size() == 0) {
            queryRecycler.setVisibility(View.GONE);
            noDate.setVisibility(View.VISIBLE);
            addAddress.setVisibility(View.GONE);
        } else {
            queryRecycler.setVisibility(View.VISIBLE);
            addAddress.setVisibility(View.VISIBLE);
            noDate.setVisibility(View.GONE);
            List<SelectYouKeBean.ListBean> list = bean.getList();
            queryAddressBeanList.addAll(list);
            // The adapter gets the response list itself rather than queryAddressBeanList, and a
            // new adapter replaces the old one on every load.
            queryAddressAdapter = new QueryHuoBanAdapter(this, list, sum);
            queryRecycler.setAdapter(queryAddressAdapter);
        }
    }
    @Override
    public Resources getResources() {
        // Pins fontScale to 1 so the system font-size setting does not resize this screen's text.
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

    /**
     * Errors are ignored, so a failed query leaves the views as the previous load set them.
     */
    @Override
    public void onerrorBl() {

    }
}
