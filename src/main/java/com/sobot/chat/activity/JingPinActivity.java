/*
 * Shows a vertical list. onCreate sets up the RecyclerView and back button, then asks
 * TuiListPresenter for data with the argument "android", and the presenter delivers the items
 * through successTuiList.
 */
package com.sobot.chat.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.sobot.chat.R;
import com.sobot.chat.adapter.TuiListAdapter;
import com.sobot.chat.bean.TuiJianListBean;
import com.sobot.chat.mvp.presenter.TuiListPresenter;
import com.sobot.chat.mvp.view.TuiListView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.List;

//精品
public class JingPinActivity extends AppCompatActivity implements TuiListView {

    private RecyclerView tuiJianListRecy;
    private RelativeLayout back_iv1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jing_pin);
        StatusBarUtil.setColor(JingPinActivity.this, Color.parseColor("#ffffff"));
        // The views are set up before the request, so successTuiList finds the RecyclerView
        // already assigned.
        initView();
        initPresenter();
    }

    private void initPresenter() {
        TuiListPresenter tuiListPresenter = new TuiListPresenter(this);
        tuiListPresenter.getYcBanner("android");
    }

    private void initView() {
        tuiJianListRecy = findViewById(R.id.tuiJianListRecy);
        back_iv1 = findViewById(R.id.back_iv1);
        tuiJianListRecy.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        back_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void successTuiList(List<TuiJianListBean> list) {
        // Each delivery replaces the adapter with a new one built over the given list.
        TuiListAdapter adapter = new TuiListAdapter(this, list);
        tuiJianListRecy.setAdapter(adapter);
    }
}
