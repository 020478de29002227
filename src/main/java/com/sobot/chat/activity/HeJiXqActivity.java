/*
 * Shows the entries of one collection, identified by the "juheid" extra, in a vertical list.
 * onCreate reads the id, sets up the views, then asks HeJiXqPresenter to load it. The presenter
 * answers through successHeJiXq, which hands the items to a new adapter.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.sobot.chat.R;
import com.sobot.chat.adapter.HeJiXqAdapter;
import com.sobot.chat.bean.HeJiXqBean;
import com.sobot.chat.mvp.presenter.HeJiXqPresenter;
import com.sobot.chat.mvp.view.HeJiXqView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.List;

public class HeJiXqActivity extends AppCompatActivity implements HeJiXqView {

    private RecyclerView rv_xq;
    private int juheid;
    private RelativeLayout back_iv1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_he_ji_xq);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        Intent intent = getIntent();
        // Defaults to 0 when the caller passes no id, and that value is still sent to the
        // presenter.
        juheid = intent.getIntExtra("juheid", 0);
        initView();
        initPresenter();
    }

    private void initPresenter() {
        // The presenter is kept only for this call and reports back to this activity as its
        // HeJiXqView.
        HeJiXqPresenter heJiXqPresenter = new HeJiXqPresenter(this);
        heJiXqPresenter.getHeJiShow(juheid);
    }

    private void initView() {
        back_iv1 = (RelativeLayout) findViewById(R.id.back_iv1);
        rv_xq = (RecyclerView) findViewById(R.id.rv_xq);
        RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The list gets its layout manager here, before successHeJiXq supplies the adapter, so the
        // items can be laid out when they arrive.
        rv_xq.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
        back_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void successHeJiXq(List<HeJiXqBean> heJiXqBeans) {
        // Each result replaces the adapter outright with the delivered list.
        HeJiXqAdapter heJiXqAdapter = new HeJiXqAdapter(this, heJiXqBeans);
        rv_xq.setAdapter(heJiXqAdapter);
    }
}
