/*
 * Shows a list of items for one city, loaded six at a time through JqGengDuoPresenter, which
 * reports back through successJqGengDuo or onErrorJx. The city is first read from the
 * "TransferValue" preferences. It can be replaced by the result of CityListDataActivity (request
 * code 900), which clears the list and reloads it. Pull-to-refresh on smatLayout also restarts
 * from "0", and load-more on smatRefreshLayout moves page forward by 6. The status bar is made
 * transparent and titleBar grows by its height. On API 23+ the bar fades from transparent to white
 * as sc_view scrolls.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.adapter.GnegDuoReMenAdapter;
import com.sobot.chat.bean.JqGengDuoBean;
import com.sobot.chat.customView.VerticalScrollView;
import com.sobot.chat.mvp.presenter.JqGengDuoPresenter;
import com.sobot.chat.mvp.view.JqGengDuoView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class gengDuoHotActivity extends AppCompatActivity implements JqGengDuoView, OnLoadMoreListener {

    private SmartRefreshLayout smatLayout;
    private RelativeLayout back_iv;
    private TextView cityText;
    private SmartRefreshLayout smatRefreshLayout;
    /**
     * City sent as the first argument of every request and shown in cityText.
     */
    private String dateCityValue;
    /**
     * True only between onLoadMore and its success or error callback. It tells those callbacks to
     * stop the load-more animation and, on error, to undo the page step.
     */
    private boolean isLoadMore;
    private JqGengDuoPresenter jqGengDuoPresenter;
    /**
     * Second request argument for load-more. It goes up 6 per load-more, back 6 after a failed
     * one, and to 0 on refresh or a city change. For example, two successful load-mores leave it
     * at 12.
     */
    private int page = 0;
    private RelativeLayout cityOnClick;
    /**
     * The adapter gets this same list object, so results are appended here and it is only cleared,
     * never replaced. That lets notifyDataSetChanged see every change.
     */
    private List<JqGengDuoBean> hotJingDianBeans = new ArrayList<>();
    private RecyclerView forYouRecycler;
    private GnegDuoReMenAdapter gnegDuoReMenAdapter;
    private RelativeLayout titleBar;
    private VerticalScrollView sc_view;
    private ImageView image;
    private ImageView images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geng_duo_hot);
        StatusBarUtil.setTransparent(this);
        SharedPreferences sp_fabu = getSharedPreferences("TransferValue", Context.MODE_PRIVATE);
//        判断城市
        dateCityValue = sp_fabu.getString("dateCityValue", "");
        // Created before initPresenter runs, because that method uses it right away.
        jqGengDuoPresenter = new JqGengDuoPresenter(this);

        iniView();
        // Must run after iniView, because it reads titleBar's layout params.
        ShiPei();
        initPresenter();
    }

    private void initPresenter() {
        // Always asks for "0" whatever page holds, so every caller sets page back to 0 first to
        // keep load-more in step.
        jqGengDuoPresenter.getJqGengDuo(dateCityValue, "0", "6");

    }

    private TextView gen;

    private void iniView() {
        smatRefreshLayout = findViewById(R.id.smatRefreshLayout);
        smatRefreshLayout.setOnLoadMoreListener(this);

        smatLayout = findViewById(R.id.smatLayout);
        smatLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                // The old rows are dropped before the new request, so the refreshed results are
                // not appended after them.
                hotJingDianBeans.clear();
                initPresenter();
                // The spinner is closed at once rather than when the response arrives.
                refreshLayout.finishRefresh();
            }
        });

        cityText = findViewById(R.id.cityText);
        cityText.setText(dateCityValue);
        back_iv = findViewById(R.id.back_iv);
        titleBar = findViewById(R.id.title_bar);
        sc_view = findViewById(R.id.sc_view);
        image = findViewById(R.id.image);
        images = findViewById(R.id.images);
        gen = findViewById(R.id.gen);
        cityOnClick = findViewById(R.id.cityOnClick);
        forYouRecycler = findViewById(R.id.forYouRecycler);
        forYouRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        onClick();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Move forward one batch, matching the page size of "6" sent below.
        page = page + 6;
        jqGengDuoPresenter.getJqGengDuo(dateCityValue, page + "", "6");
    }

    @Override
    public void onErrorJx(Throwable e) {
        // Errors from the first load, a refresh or a city change go through no branch, so they
        // leave nothing to undo. A failed load-more rolls page back so the next try asks for the
        // same batch.
        if (isLoadMore) {
            page = page - 6;
            smatRefreshLayout.finishLoadMore();
            isLoadMore = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 900 is the request code used by the city click below. Without returned data the current
        // city and list are kept.
        if (requestCode == 900 && data != null) {
            page = 0;
            hotJingDianBeans.clear();
            dateCityValue = data.getStringExtra("data");//包含INTENT中的data
            cityText.setText(dateCityValue);
            initPresenter();
        }
    }

    private void onClick() {
        cityOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(gengDuoHotActivity.this, CityListDataActivity.class);
                intent.putExtra("isCity", 9);
                startActivityForResult(intent, 900);

            }
        });
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The gen label starts fully transparent so it only shows up as the bar fades in.
        int Color_0 = Color.argb(0, 0, 0, 0);
        gen.setTextColor(Color_0);
        // View.setOnScrollChangeListener needs API 23. Below that the bar keeps its starting
        // colors.
        if (Build.VERSION.SDK_INT >= 23) {
            sc_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // i1 is the new vertical scroll position.
                    int height = titleBar.getMeasuredHeight();
                    if (i1 <= 0) {
                        titleBar.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        cityText.setTextColor(Color.argb(255, 255, 255, 255));
                        images.setColorFilter(Color.argb(255, 255, 255, 255));
                        image.setColorFilter(Color.argb(255, 255, 255, 255));
                        gen.setTextColor(Color.argb(0, 0, 0, 0));

                    } else if (i1 > 0 && i1 <= height) {
                        // For example, a height of 200 and a scroll of 50 give a scale of 0.25 and
                        // an alpha of 50. Alpha reaches 200 when scroll equals height, and past
                        // that the else branch sets 255. If height is still 0, any positive scroll
                        // goes to the else branch, so there is no divide by zero.
                        float scale = (float) i1 / height;
                        float alpha = (200 * scale);
                        titleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                        cityText.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                        images.setColorFilter(Color.argb((int) alpha, 0, 0, 0));
                        image.setColorFilter(Color.argb((int) alpha, 0, 0, 0));
                        gen.setTextColor(Color.argb((int) alpha, 0, 0, 0));

                    } else {
                        titleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        cityText.setTextColor(Color.argb(255, 0, 0, 0));
                        images.setColorFilter(Color.argb(255, 0, 0, 0));
                        image.setColorFilter(Color.argb(255, 0, 0, 0));
                        gen.setTextColor(Color.argb(255, 0, 0, 0));

                    }

                }

            });
        }
    }

    /**
     * 适配顶部背景,将状态栏设置为透明,计算状态栏高度将布局高度增加
     */
    private void ShiPei() {
        // Below KitKat the status bar stays as it is and the title bar is not resized.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        makeStatusBarTransparent();
        final ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
                || layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            // A wrap or match height is only known after layout, so the change is posted. It then
            // adds the status bar height to both the height and the top padding, which keeps the
            // bar's content below the status bar.
            titleBar.post(new Runnable() {
                @Override
                public void run() {
                    layoutParams.height = titleBar.getHeight()
                            + getStatusBarHeight();
                    titleBar
                            .setPadding(
                                    titleBar.getPaddingLeft(),
                                    titleBar.getPaddingTop()
                                            + getStatusBarHeight(),
                                    titleBar.getPaddingRight(),
                                    titleBar.getPaddingBottom());
                }
            });
        } else {
            // A fixed height can be grown right away.
            layoutParams.height = layoutParams.height + getStatusBarHeight();
            titleBar
                    .setPadding(
                            titleBar.getPaddingLeft(),
                            titleBar.getPaddingTop() + getStatusBarHeight(),
                            titleBar.getPaddingRight(),
                            titleBar.getPaddingBottom());
        }
    }

    private void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = getWindow();

        // On Lollipop and later the layout is drawn behind the status bar and the bar is painted
        // transparent. KitKat only has the translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // Reads the platform's "status_bar_height" dimension from system resources and returns it
        // in pixels.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    @Override
    public void successJqGengDuo(List<JqGengDuoBean> jqGengDuoBeans) {
        // New rows are appended to the shared list. The adapter is built on the first result, and
        // later results only trigger notifyDataSetChanged.
        hotJingDianBeans.addAll(jqGengDuoBeans);
        if (isLoadMore) {
            smatRefreshLayout.finishLoadMore();
            isLoadMore = false;
        }
        if (gnegDuoReMenAdapter == null) {
            gnegDuoReMenAdapter = new GnegDuoReMenAdapter(this, hotJingDianBeans);
            forYouRecycler.setAdapter(gnegDuoReMenAdapter);
        } else {
            gnegDuoReMenAdapter.notifyDataSetChanged();
        }
    }
}
