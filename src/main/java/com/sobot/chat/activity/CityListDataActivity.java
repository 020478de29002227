/*
 * Lets the user pick a city. The last stored city (dateCityValue) is shown at the top and a list
 * loaded from the server below it, and a tap on either ends in xuanZe. xuanZe returns the name in
 * extra "data" with RESULT_OK. When the caller passed no isCity extra (value 0), it also posts the
 * plain String on the default EventBus, then finishes. Row taps are mapped to cityEntities by
 * adapter position, so that list must hold exactly what the adapter shows.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.adapter.CityAdapter;
import com.sobot.chat.bean.CityEntity;
import com.sobot.chat.mvp.presenter.CityPresenter;
import com.sobot.chat.mvp.view.CityView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择: 选中的城市名通过 extra "data" 返回; 没带 isCity 的 (首页、演出、景区三个 tab) 再发到 EventBus
 */

public class CityListDataActivity extends AppCompatActivity implements CityView {

    private RelativeLayout back_iv;
    private TextView dangQianCity;
    private RecyclerView cityRecycler;
    private CityPresenter cityPresenter;
    /**
     * The same list object is handed to CityAdapter, so clearing and refilling it in
     * successCityData keeps tap positions and shown rows in step.
     */
    private List<CityEntity> cityEntities = new ArrayList<>();
    private int isCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list_data);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        // 0 when the extra is absent, which turns on the EventBus broadcast in xuanZe.
        isCity = getIntent().getIntExtra("isCity", 0);
        initView();
        cityPresenter = new CityPresenter(this);
        cityPresenter.getCity();
    }

    private void initView() {
        back_iv = (RelativeLayout) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 当前城市
        dangQianCity = (TextView) findViewById(R.id.dangQianCity);
        final String dateCityValue = getSharedPreferences("TransferValue", Context.MODE_PRIVATE).getString("dateCityValue", "");
        if (TextUtils.isEmpty(dateCityValue)) {
            // With no stored city the label shows a placeholder and gets no click listener, so it
            // cannot be chosen.
            dangQianCity.setText("未定位");
        } else {
            dangQianCity.setText(dateCityValue);
            dangQianCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    xuanZe(dateCityValue);
                }
            });
        }

        cityRecycler = (RecyclerView) findViewById(R.id.cityRecycler);
        cityRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // CityAdapter 没有点击回调, 点击挂在每一行上
        cityRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                // A listener is set each time a row attaches, so recycled views always act on
                // their current position.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = cityRecycler.getChildAdapterPosition(view);
                        // getChildAdapterPosition gives -1 for a row with no bound position; the
                        // bounds check also covers a list that is shorter than expected.
                        if (position >= 0 && position < cityEntities.size()) {
                            xuanZe(cityEntities.get(position).getName());
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Cleared on detach; the next attach sets a fresh listener.
                view.setOnClickListener(null);
            }
        });
    }

    @Override
    public void successCityData(List<CityEntity> cityEntity) {
        cityEntities.clear();
        cityEntities.addAll(cityEntity);
        cityRecycler.setAdapter(new CityAdapter(this, cityEntities));
    }

    // 返回选中的城市
    private void xuanZe(String city) {
        // An empty name is ignored and the screen stays open.
        if (TextUtils.isEmpty(city)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", city);
        setResult(RESULT_OK, intent);
        // With a non-zero isCity only the activity result carries the choice; with 0 every
        // EventBus subscriber for String also receives the city.
        if (isCity == 0) {
            EventBus.getDefault().post(city);
        }
        finish();
    }
}
