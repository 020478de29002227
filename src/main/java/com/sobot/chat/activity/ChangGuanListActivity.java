/*
 * Lists venues for a chosen city in batches of 6, with pull-to-refresh and load-more. The city
 * comes from the "TransferValue" preferences at start and can be changed through
 * CityListDataActivity, which returns it under "data". initGet sends the city and a record offset
 * to YcCgPresenter, which answers through successYcCg or onErroe via YcCgView. Results are
 * appended to one list shown by YcCgAdapter. Refresh and city change both reset the offset, clear
 * the list and re-enable load-more before requesting again.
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.adapter.YcCgAdapter;
import com.sobot.chat.bean.CGBean;
import com.sobot.chat.bean.MsgModel;
import com.sobot.chat.mvp.presenter.YcCgPresenter;
import com.sobot.chat.mvp.view.YcCgView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangGuanListActivity  extends AppCompatActivity implements OnLoadMoreListener, YcCgView  {
    private RecyclerView allYanCGRecycler;
    private TextView cityText;
    private String dateCityValue;
    private RelativeLayout cityOnClick;
    /**
     * Set by onLoadMore so the next success or error knows to close the load-more indicator.
     */
    private boolean isLoadMore;
    /**
     * Cleared and appended in place. The adapter is created with it once and afterwards is only
     * notified of changes.
     */
    private List<MsgModel.MsgBean> yanChuListBeanArrayList = new ArrayList<>();
    private YcCgAdapter ycCgAdapter;
    private SmartRefreshLayout smatRefreshLayoutBig, smatRefreshLayoutCG;
    private CGBean sendBean;
    /**
     * Offset of the first record to fetch, sent as "head" rather than a page number. It grows by 6
     * per load-more, for example 0, 6, 12.
     */
    private int page = 0;
    private RelativeLayout back_iv;
    private YcCgPresenter ycCgPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_guan_list);
        //地区选择
        SharedPreferences shareTransferValue = getSharedPreferences("TransferValue", Context.MODE_PRIVATE);
        dateCityValue = shareTransferValue.getString("dateCityValue", "");
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        intiView();
        //初始化presenter
        initPresenter();
        //接口请求
        initGet();

    }

    //初始化view
    private void intiView() {
        cityOnClick = (RelativeLayout) findViewById(R.id.cityOnClick);
        cityText = (TextView) findViewById(R.id.cityText);
        cityText.setText(dateCityValue);

        back_iv = (RelativeLayout) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cityOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChangGuanListActivity.this, CityListDataActivity.class);
                // Request code 1000 is matched in onActivityResult, and isCity 10 is passed to the
                // city screen as it stands.
                intent.putExtra("isCity", 10);
                startActivityForResult(intent, 1000);
            }
        });
        //刷新
        smatRefreshLayoutCG = (SmartRefreshLayout) findViewById(R.id.smatRefreshLayoutCG);
        smatRefreshLayoutBig = (SmartRefreshLayout) findViewById(R.id.smatRefreshLayoutBig);
        allYanCGRecycler = (RecyclerView) findViewById(R.id.allYanCGRecycler);
        smatRefreshLayoutCG.setOnLoadMoreListener(this);
        smatRefreshLayoutBig.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Empties the shown list before the new first batch arrives.
                yanChuListBeanArrayList.clear();
                if (ycCgAdapter != null) ycCgAdapter.notifyDataSetChanged();
                // Re-enables load-more in case an earlier short batch had turned it off.
                smatRefreshLayoutCG.setNoMoreData(false);
                page = 0;
                //请求数据接口
               initGet();
                // Runs right after the request is sent, so the refresh indicator closes without
                // waiting for the response.
                refreshlayout.finishRefresh();

            }
        });
        //场馆列表
        allYanCGRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void initPresenter() {
        //新建场馆列表的presenter的对象
        ycCgPresenter = new YcCgPresenter(this);
    }
    //接口请求
    private void initGet() {
        Map map = new HashMap();
        map.put("city", dateCityValue);
        map.put("head", page + "");
        // tail is the batch size. successYcCg compares each response against the same 6 to detect
        // the end.
        map.put("tail", "6");
        //请求数据接口
        ycCgPresenter.getYcGuanZhu(map);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // A null result keeps the current city, offset and list.
            if (null != data) {
                smatRefreshLayoutCG.setNoMoreData(false);
                page = 0;
                yanChuListBeanArrayList.clear();
                if (ycCgAdapter != null) ycCgAdapter.notifyDataSetChanged();
                dateCityValue = data.getStringExtra("data");
                cityText.setText(dateCityValue);
                //请求数据接口
                initGet();
            }

        }
    }
    //加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        // Moves the offset to the next batch. onErroe moves it back if the request fails.
        page += 6;
        //请求数据接口
        initGet();
    }

    @Override
    public void onErroe() {
        // Only a failed load-more is rolled back. The offset goes back by 6, for example from 12
        // to 6, so the next load-more asks for the same batch again.
        if (isLoadMore) {
            page -= 6;
            smatRefreshLayoutCG.finishLoadMore();
            isLoadMore = false;
        }
    }
    //场馆列表接口请求成功
    @Override
    public void successYcCg(String responseData) {
        // Used below to turn each venue's untyped show field into typed items.
        Gson gson = new GsonBuilder().create();
        MsgModel msgModel = getMsg(responseData);
        List<MsgModel.MsgBean> msgBeans = msgModel.getMsg();
        // Results are appended, so the list holds every batch loaded since the last reset. The
        // adapter is created once and notified of the whole list on each response.
        yanChuListBeanArrayList.addAll(msgBeans);
        if (isLoadMore) {
            smatRefreshLayoutCG.finishLoadMore();
            isLoadMore = false;
        }
        // A batch shorter than the 6 records asked for as "tail" means the end was reached.
        if (msgBeans.size() < 6) {
            smatRefreshLayoutCG.setNoMoreData(true);
        }

        for (MsgModel.MsgBean list : yanChuListBeanArrayList) {
            // Gson stores a JSON array in an untyped field as an ArrayList of maps. Such a list is
            // written back to JSON and parsed again as ShowBean items, which are then stored
            // through setShowBeanList. This runs over the whole accumulated list on each response,
            // not only the new batch.
            if (list.getShow() instanceof ArrayList) {
                list.setShowBeanList((List<MsgModel.MsgBean.ShowBean>) gson.fromJson(gson.toJson(list.getShow()), new TypeToken<List<MsgModel.MsgBean.ShowBean>>() {
                }.getType()));
            } else {
                String json = gson.toJson(list.getShow());

            }
        }


        if (ycCgAdapter == null) {
            ycCgAdapter = new YcCgAdapter(this, yanChuListBeanArrayList);
            allYanCGRecycler.setAdapter(ycCgAdapter);
        } else {
            ycCgAdapter.notifyDataSetChanged();
        }
    }
    //解析返回的json
    private static MsgModel getMsg(String responseString) {
        // Malformed JSON makes Gson throw JsonSyntaxException, and nothing here catches it.
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(responseString, MsgModel.class);
    }

}
