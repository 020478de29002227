/*
 * Shows a list of collections for a chosen city, fetched through GengDuoHJPresenter and delivered
 * back through the GengDuoHJView callbacks. The starting city comes from the "TransferValue"
 * preferences. Tapping the city bar opens CityListDataActivity, and its result clears the list and
 * fetches again. A success fills the RecyclerView, while an error swaps it for the empty-state
 * text.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.adapter.GendDuoHjAdapter;
import com.sobot.chat.bean.GengDuoHJBean;
import com.sobot.chat.mvp.presenter.GengDuoHJPresenter;
import com.sobot.chat.mvp.view.GengDuoHJView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GengDuoHeJiActivity extends AppCompatActivity implements GengDuoHJView {

    private GengDuoHJPresenter gengDuoHJPresenter;
    private RecyclerView gengduoHeJiRv;
    /**
     * Backing list for the adapter; success appends to it, so each new fetch relies on it having
     * been cleared first.
     */
    private List<GengDuoHJBean> scenicBeans = new ArrayList<>();
    private RelativeLayout citySelect;
    private String dateCityValue;
    private TextView citiText;
    private RelativeLayout back_iv1;
    private TextView noDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geng_duo_he_ji);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        SharedPreferences transferValue = getSharedPreferences("TransferValue", Context.MODE_PRIVATE);
        // Empty when nothing has been stored, and still passed to the presenter as is.
        dateCityValue = transferValue.getString("dateCityValue", "");
        gengDuoHJPresenter = new GengDuoHJPresenter(this);
        // The views are set up before the first fetch, so they exist by the time a callback
        // touches noDate or the list.
        initView();
        initPresenter();
    }

    private void initPresenter() {
        gengDuoHJPresenter.getHeJiShow(dateCityValue);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 800 (the city picker) is handled, and the result code is not checked,
        // so any returned Intent is taken as a new city read from extra "data".
        if (requestCode == 800 && data != null) {
            // Cleared before the new fetch so the next success does not append the new city's
            // items after the old ones.
            scenicBeans.clear();
            dateCityValue = data.getStringExtra("data");
            citiText.setText(dateCityValue);
            initPresenter();
        }
    }

    private void initView() {
        noDate=(TextView) findViewById(R.id.noDate);
        citiText = (TextView) findViewById(R.id.citiText);
        back_iv1=(RelativeLayout)findViewById(R.id.back_iv1);
        citySelect = (RelativeLayout) findViewById(R.id.citySelect);
        gengduoHeJiRv = (RecyclerView) findViewById(R.id.gengduoHeJiRv);
        citiText.setText(dateCityValue);
        RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        gengduoHeJiRv.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
        back_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        citySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GengDuoHeJiActivity.this, CityListDataActivity.class);
                intent.putExtra("isCity", 8);
                // The picker's answer comes back through onActivityResult under the same request
                // code 800.
                startActivityForResult(intent, 800);
            }
        });
    }

    @Override
    public void successGendDuoHj(List<GengDuoHJBean> gengDuoHJBean) {
        // Each success builds a fresh adapter over the shared list instead of notifying the old
        // one. It also shows the list again in case an earlier error hid it.
        noDate.setVisibility(View.GONE);
        gengduoHeJiRv.setVisibility(View.VISIBLE);
        scenicBeans.addAll(gengDuoHJBean);
        GendDuoHjAdapter gendDuoHjAdapter = new GendDuoHjAdapter(this, scenicBeans);
        gengduoHeJiRv.setAdapter(gendDuoHjAdapter);
    }

    @Override
    public void errorGend() {
        // Empties the data and shows the no-data text in place of the list.
        scenicBeans.clear();
        noDate.setVisibility(View.VISIBLE);
        gengduoHeJiRv.setVisibility(View.GONE);
    }
}
