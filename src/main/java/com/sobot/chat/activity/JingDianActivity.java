/*
 * Builds a city-scoped attractions screen with a five-column category grid, a large and a small
 * image banner, a horizontal hot list and a paged vertical list. Each section is filled when a
 * presenter calls back into one of the view methods this activity implements. The city starts as
 * the value stored in the "TransferValue" preferences and is later replaced by the result of
 * CityListDataActivity under request code 400. Pull-to-refresh and a city change both clear the
 * two appended lists, reset page to 0, and call initPresenter then PostPresenter. Load-more only
 * advances page and calls PostPresenter.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.adapter.FenLeiAdapter;
import com.sobot.chat.adapter.ForYouAdapter;
import com.sobot.chat.adapter.HotJDAdapter;
import com.sobot.chat.bean.FenLeiBean;
import com.sobot.chat.bean.ForYouBean;
import com.sobot.chat.bean.HotJingDianBean;
import com.sobot.chat.bean.JingQuBean;
import com.sobot.chat.bean.JingQuLittleBannerBean;
import com.sobot.chat.mvp.presenter.FenLeiPresenter;
import com.sobot.chat.mvp.presenter.ForYouPresenter;
import com.sobot.chat.mvp.presenter.HotJingDianPresenter;
import com.sobot.chat.mvp.presenter.JingQuLittleBannerPresenter;
import com.sobot.chat.mvp.presenter.JingQuPresenterBanner;
import com.sobot.chat.mvp.view.FenLeiView;
import com.sobot.chat.mvp.view.ForYouView;
import com.sobot.chat.mvp.view.HotJingDianView;
import com.sobot.chat.mvp.view.JingQuBannerView;
import com.sobot.chat.mvp.view.JingQuLittleBannerView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

//景点
public class JingDianActivity extends AppCompatActivity implements JingQuBannerView, JingQuLittleBannerView, HotJingDianView, ForYouView, OnLoadMoreListener, FenLeiView, View.OnClickListener {

    /**
     * Outer layout; its pull-to-refresh reloads every section (see refish).
     */
    private SmartRefreshLayout smatRefreshLayoutWai;
    private LinearLayout title_bar, allJingDian;
    private XBanner JingQuBanner, bannerLittle;
    private TextView noDate, cityText;
    private RecyclerView hotJingDianRecycler, forYouRecycler, fenLeiRecycler;
    private RelativeLayout iv_back, much_scenic, cityWh;
    /**
     * Inner layout that drives load-more for the for-you list; onError sets its no-more-data flag,
     * and refresh or a city change clears it.
     */
    private SmartRefreshLayout smatRefreshLayout;
    private EditText editSearch;
    /**
     * Second argument of getForYou. It starts at 0 and grows by 6 on each load-more, the same 6
     * sent as the size, so requests go 0, 6, 12 and so on. It is reset to 0 whenever the list is
     * cleared.
     */
    private int page = 0;
    /**
     * Backing list shared with forYouAdapter; results are appended, so it must be cleared before a
     * reload or old rows stay ahead of the new ones.
     */
    private List<ForYouBean> forYouBeanList = new ArrayList<>();
    private List<JingQuBean> jingQuBeans = new ArrayList<>();
    private List<JingQuLittleBannerBean> jingQuLittleBannerBeans = new ArrayList<>();
    /**
     * Backing list for the hot adapter; getHotJingDian appends to it, so refresh and city change
     * clear it first.
     */
    private List<HotJingDianBean> hotJingDianBeans = new ArrayList<>();
    private ForYouPresenter forYouPresenter;
    /**
     * Set only by onLoadMore, so that successForYout knows to finish the load-more indicator;
     * first-page and refresh results leave it false.
     */
    private boolean isLoadMore; //是否加载更多
    /**
     * Created on the first for-you result and reused afterwards; later results only notify it.
     */
    private ForYouAdapter forYouAdapter;
    /**
     * City passed to every presenter request and to the search screen; it is an empty string if
     * nothing is stored under the preference key.
     */
    private String dateCityValue;
    private FenLeiPresenter fenLeiPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jing_dian);
        StatusBarUtil.setColor(JingDianActivity.this, Color.parseColor("#ffffff"));
        ActivityController.addActivity(this);
        // Views and listeners come first, including the refresh and search handlers.
        initView();
        // Must exist before initPresenter, which calls getFenLei on it.
        fenLeiPresenter = new FenLeiPresenter(this);
        initPresenter();
        // Relies on the forYouPresenter that initPresenter has just created.
        PostPresenter();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the city picker started with request code 400, and only when it returned
        // an intent.
        if (requestCode == 400 && data != null) {
            // Clears both appended lists and notifies their adapters so stale rows disappear
            // before the new city's data arrives; the banners and the grid need no clearing
            // because their success methods replace the data wholesale.
            hotJingDianBeans.clear();
            if (hotJingDianRecycler.getAdapter() != null) {
                hotJingDianRecycler.getAdapter().notifyDataSetChanged();
            }
            forYouBeanList.clear();
            if (forYouAdapter != null) {
                forYouAdapter.notifyDataSetChanged();
            }
            // Re-enables load-more, which onError may have turned off for the previous city.
            smatRefreshLayout.setNoMoreData(false);
            String result = data.getStringExtra("data");
            // The picked city replaces dateCityValue in memory; this activity does not write it
            // back to the preferences.
            dateCityValue = result;
            cityText.setText(dateCityValue);
            // Same reset sequence as pull-to-refresh: page 0, every section requested again, then
            // the first for-you page.
            page = 0;
            initPresenter();
            PostPresenter();
        }
    }


    private void initView() {
        // Reads the city saved under "dateCityValue" in the private "TransferValue" preferences; a
        // missing key gives an empty string, which is sent to the presenters unchanged.
        SharedPreferences sharedPreferences = this.getSharedPreferences("TransferValue", MODE_PRIVATE);
        dateCityValue = sharedPreferences.getString("dateCityValue", "");

        JingQuBanner = findViewById(R.id.JingQuBanner);
        bannerLittle = findViewById(R.id.bannerLittle);
        noDate = findViewById(R.id.noDate);
        fenLeiRecycler = findViewById(R.id.fenLeiRecycler);
        smatRefreshLayoutWai = findViewById(R.id.smatRefreshLayoutWai);
        title_bar = findViewById(R.id.titleBar);
        hotJingDianRecycler = findViewById(R.id.HotJingDianRecycler);
        forYouRecycler = findViewById(R.id.forYouRecycler);
        iv_back = findViewById(R.id.iv_back);
        smatRefreshLayout = findViewById(R.id.smatRefreshLayout);
        cityText = findViewById(R.id.city);
        cityText.setText(dateCityValue);
        editSearch = findViewById(R.id.editSearch);
        much_scenic = findViewById(R.id.much_scenic);
        cityWh = findViewById(R.id.cityWh);
        cityWh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JingDianActivity.this, CityListDataActivity.class);
                intent.putExtra("isCity", 4);
                // The picker answers through onActivityResult with the chosen city in the "data"
                // extra.
                startActivityForResult(intent, 400);
            }
        });
        Listener();

        // The six category entries route to this activity's onClick, which opens
        // JingQuListActivity with a different extra for each.
        findViewById(R.id.allJingDian).setOnClickListener(this);
        findViewById(R.id.ZiRan).setOnClickListener(this);//景点
        much_scenic.setOnClickListener(this);//景点
        findViewById(R.id.ZhuTi).setOnClickListener(this);//景点
        findViewById(R.id.RenWen).setOnClickListener(this);//景点
        findViewById(R.id.XiuXian).setOnClickListener(this);//景点

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Category grid with five columns, laid out vertically.
        fenLeiRecycler.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        forYouRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        try {
            hotJingDianRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        } catch (Exception e) {
        }
        // Load-more events from the inner layout go to onLoadMore.
        smatRefreshLayout.setOnLoadMoreListener(this);
        refish();
    }

    //下拉刷新
    private void refish() {

        smatRefreshLayoutWai.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both appended lists are emptied and their adapters notified before refetching,
                // so new results don't land after old ones.
                forYouBeanList.clear();
                if (forYouAdapter != null) {
                    forYouAdapter.notifyDataSetChanged();
                }
                hotJingDianBeans.clear();
                if (hotJingDianRecycler.getAdapter() != null) {
                    hotJingDianRecycler.getAdapter().notifyDataSetChanged();
                }
                smatRefreshLayout.setNoMoreData(false);
                page = 0;
                initPresenter();
                PostPresenter();
                // Ends the refresh animation at once, without waiting for the presenter results
                // that fill the sections later.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void Listener() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; returning true consumes it, and
                // other actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The query is trimmed and lower-cased, for example "  West Lake " becomes
                    // "west lake".
                    String content = editSearch.getText().toString().trim().toLowerCase();
                    Intent intent = new Intent(JingDianActivity.this, JqYcActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("i", 1);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        // A tap on the field opens the combined search screen with state 2 and the current city,
        // separate from the keyboard search path above.
        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JingDianActivity.this, AllSearchActivity.class);
                intent.putExtra("state", 2);
                intent.putExtra("city", dateCityValue);
                startActivity(intent);
            }
        });

    }

    /**
     * Requests the categories, the big banner, the little banner and the hot list for the current
     * city, and creates the for-you presenter that PostPresenter needs. New presenter instances
     * are made on every call, and the hot list always asks with "0" and "6".
     */
    private void initPresenter() {
        fenLeiPresenter.getFenLei();
        JingQuPresenterBanner jingQuPresenterBanner = new JingQuPresenterBanner(this);
        jingQuPresenterBanner.getJingQuBanner(dateCityValue);
        JingQuLittleBannerPresenter jingQuLittleBannerPresenter = new JingQuLittleBannerPresenter(this);
        jingQuLittleBannerPresenter.getLittleBanner(dateCityValue);
        HotJingDianPresenter hotJingDianPresenter = new HotJingDianPresenter(this);
        hotJingDianPresenter.getHotJiangDian(dateCityValue, "0", "6");
        forYouPresenter = new ForYouPresenter(this);
    }

    private void PostPresenter() {
        // Sends page as a string with a fixed size of "6"; for example, page 12 is sent as "12".
        forYouPresenter.getForYou(dateCityValue, page + "", "6");
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        isLoadMore = true;
        // Steps by one page size, so successive load-mores send 6, 12, 18.
        page = page + 6;
        PostPresenter();

    }

    @Override
    public void successJingQu(List<JingQuBean> jingQuBeanList) {
        // Keeps a reference to the delivered list; the adapter and click listener below read this
        // field when they run, so a later result redirects them too.
        jingQuBeans = jingQuBeanList;

        JingQuBanner.setData(jingQuBeans, null);
        JingQuBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Detaches the item view from any current parent, then has Glide load the picture
                // URL into it as an ImageView.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                Glide.with(JingDianActivity.this)
                        .load(jingQuBeans.get(position).getListpic())
                        .into(((ImageView) view));
            }
        });

        JingQuBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // Opens the detail screen with the item id as the string "aid", plus its picture
                // and title; the remaining detail extras are sent empty.
                int id = jingQuBeans.get(position).getId();
                Intent intent = new Intent(JingDianActivity.this, JQdetailsActivity.class);
                intent.putExtra("aid", id + "");
                intent.putExtra("tv_litpic", jingQuBeans.get(position).getListpic());
                intent.putExtra("tv_title", jingQuBeans.get(position).getTitle());
                intent.putExtra("tv_mpcoorainate", "");
                intent.putExtra("tv_mprices", "");
                intent.putExtra("tv_venue", "");
                intent.putExtra("tv_shouyeprice", "");
                startActivity(intent);
            }
        });
        JingQuBanner.setPageTransformer(Transformer.Default); //集合一些常用的页面切换动画
    }

    @Override
    public void successLittleBanner(List<JingQuLittleBannerBean> jingQuLittleBannerBeanList) {
        jingQuLittleBannerBeans = jingQuLittleBannerBeanList;
        bannerLittle.setData(jingQuLittleBannerBeans, null);
        bannerLittle.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                Glide.with(JingDianActivity.this)
                        .load(jingQuLittleBannerBeans.get(position).getUrl())
                        .into(((ImageView) view));
            }
        });

        bannerLittle.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                int id = jingQuLittleBannerBeans.get(position).getId();
                // Items marked "jq" open JQdetailsActivity keyed by "aid"; any other value opens
                // YcXqActivity keyed by "xqId". Both send only the picture URL besides the id.
                if (jingQuLittleBannerBeans.get(position).getJqyc().equals("jq")) {
                    Intent intent = new Intent(JingDianActivity.this, JQdetailsActivity.class);
                    intent.putExtra("aid", id + "");
                    intent.putExtra("tv_litpic", jingQuLittleBannerBeans.get(position).getUrl());
                    intent.putExtra("tv_title", "");
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", "");
                    intent.putExtra("tv_shouyeprice", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(JingDianActivity.this, YcXqActivity.class);
                    intent.putExtra("xqId", id + "");
                    intent.putExtra("tv_litpic", jingQuLittleBannerBeans.get(position).getUrl());
                    intent.putExtra("tv_title", "");
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", "");
                    intent.putExtra("tv_shouyeprice", "");
                    startActivity(intent);
                }
            }
        });
        bannerLittle.setPageTransformer(Transformer.Default); //集合一些常用的页面切换动画
    }

    @Override
    public void getHotJingDian(List<HotJingDianBean> list) {
        try {
            // Appends the result and builds a fresh adapter on each delivery rather than notifying
            // the old one; since refresh and city change clear the list first, it holds only items
            // fetched since the last reset.
            hotJingDianBeans.addAll(list);
            HotJDAdapter hotJDAdapter = new HotJDAdapter(this, hotJingDianBeans);
            hotJingDianRecycler.setAdapter(hotJDAdapter);
        } catch (Exception e) {

        }

    }

    @Override
    public void successForYout(List<ForYouBean> list) {
        // Appends the page to the list the adapter shares, so rows accumulate across load-mores
        // until the next reset.
        forYouBeanList.addAll(list);
        // The load-more indicator is finished only for results that onLoadMore requested.
        if (isLoadMore) {
            smatRefreshLayout.finishLoadMore();
            isLoadMore = false;
        }
        // Any successful result hides the empty-state text that onError may have shown.
        noDate.setVisibility(View.GONE);
        // The first result attaches the adapter; later ones only notify it, because it already
        // holds forYouBeanList.
        if (forYouAdapter == null) {
            forYouAdapter = new ForYouAdapter(JingDianActivity.this, forYouBeanList);
            forYouRecycler.setAdapter(forYouAdapter);
        } else {
            forYouAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onError(Throwable throwable) {
        // If rows are already shown, the error ends the list and disables further load-more. With
        // no rows, the list is cleared, load-more is disabled and the empty-state text appears. In
        // both cases only a refresh or a city change, which call setNoMoreData(false), turn
        // loading back on.
        if (forYouBeanList.size() != 0 && forYouBeanList != null) {
            smatRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            forYouBeanList.clear();
            if (forYouAdapter != null) {
                forYouAdapter.notifyDataSetChanged();
            }
            smatRefreshLayout.finishLoadMoreWithNoMoreData();
            noDate.setVisibility(View.VISIBLE);
        }
    }

    //状态栏高度适配
    private void ShiPei() {
        // Below API 19 the title bar is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        //将布局延伸到状态栏中
        makeStatusBarTransparent();
        // A height of wrap_content or match_parent is only known after layout, so that adjustment
        // is posted; a fixed height is raised directly. For example, a fixed 48px bar with a 24px
        // status bar becomes 72px, and its top padding grows by 24px. Each call adds the status
        // bar height again.
        ViewGroup.LayoutParams layoutParams = title_bar.getLayoutParams();//获取TitleBar的布局参数
        //判断layout_height是不是填充父布局或包裹内容，而不是具体数值
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            //等title_bar布局加载完成之后再获取高度
            title_bar.post(new Runnable() {
                @Override
                public void run() {
                    //增加TitleBar的高度，从而撑大布局
                    layoutParams.height = title_bar.getHeight() + getStatusBarHeight();
                    //增加间距，不然文字和状态栏会太靠近
                    title_bar.setPadding(title_bar.getPaddingLeft(), title_bar.getPaddingTop() + getStatusBarHeight(),
                            title_bar.getPaddingRight(), title_bar.getPaddingBottom());
                }
            });
        } else {
            //增加TitleBar的高度，从而撑大布局
            layoutParams.height += getStatusBarHeight();
            //增加间距，不然文字和状态栏会太靠近
            title_bar.setPadding(title_bar.getPaddingLeft(), title_bar.getPaddingTop() + getStatusBarHeight(),
                    title_bar.getPaddingRight(), title_bar.getPaddingBottom());
        }
    }

    //隐藏头状态，背景状态透明
    private void makeStatusBarTransparent() {
        // Does nothing below API 19.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //21表示5.0
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // On API 21 and later, the window draws the status bar background itself so it can be
            // given a transparent color below.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Existing visibility flags are kept; the stable and fullscreen layout flags are OR-ed
            // in so content extends under the status bar.
            int flag = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(flag);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //19表示4.4
            //状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //返回状态栏高度像素值
    public int getStatusBarHeight() {
        // Looks up the framework dimension "status_bar_height" in the system resources and returns
        // it in pixels.
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    @Override
    public void onClick(View view) {
        // Each category view opens JingQuListActivity with its own extra key and string value; ids
        // not listed here are ignored.
        switch (view.getId()) {
            case R.id.much_scenic:
                Intent intent = new Intent(this, JingQuListActivity.class);
                intent.putExtra("itemFenLei", "31");
                startActivity(intent);
                break;

            case R.id.allJingDian:
                Intent intent1 = new Intent(JingDianActivity.this, JingQuListActivity.class);
                intent1.putExtra("allDJ", "1");
                startActivity(intent1);
                break;
            case R.id.ZiRan:
                Intent intent2 = new Intent(JingDianActivity.this, JingQuListActivity.class);
                intent2.putExtra("allZiRan", "3");
                startActivity(intent2);
                break;
            case R.id.ZhuTi:
                Intent intent3 = new Intent(JingDianActivity.this, JingQuListActivity.class);
                intent3.putExtra("allZhuTi", "2");
                startActivity(intent3);
                break;
            case R.id.RenWen:
                Intent intent4 = new Intent(JingDianActivity.this, JingQuListActivity.class);
                intent4.putExtra("allRenWen", "4");
                startActivity(intent4);
                break;
            case R.id.XiuXian:
                Intent intent5 = new Intent(JingDianActivity.this, JingQuListActivity.class);
                intent5.putExtra("allXiuXian", "8");
                startActivity(intent5);
                break;
        }
    }

    @Override
    public Resources getResources() {
        // Runs whenever resources are read. When the system font scale is not 1, for example 1.3,
        // it is reset to 1 in place and applied with updateConfiguration, so text sizes stay
        // fixed.
        Resources res = super.getResources();
        //适配字体太大
        if (res != null) {
            if (res.getConfiguration().fontScale != 1) {
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;
                res.updateConfiguration(newConfig, res.getDisplayMetrics()); //设置文字大小不随系统改变
            }
        }
        return res;
    }

    @Override
    public void successFenLei(FenLeiBean entity) {
        // Builds a new adapter over the data list on each result, shown in the five-column grid
        // set up in initView.
        List<FenLeiBean.DataBean> list = entity.getData();

        FenLeiAdapter fenLeiAdapter = new FenLeiAdapter(this, list);
        fenLeiRecycler.setAdapter(fenLeiAdapter);
    }
}
