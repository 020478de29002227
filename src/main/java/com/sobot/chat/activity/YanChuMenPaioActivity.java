/*
 * Runs a ticket home screen with two image carousels, a scrolling notice strip, category shortcuts
 * and three lists, filled through presenter callbacks. onCreate reads itemSum from the intent,
 * initView binds views and loads the saved city, getPresenter sends four city-scoped requests and
 * creates ycWeiNiPresenter, then postPresenter fetches one page of the paged two-column list.
 * getPresenter must run before postPresenter, because postPresenter uses the presenter it creates.
 * Pull-to-refresh and a returned city choice clear the three lists, reset page and the
 * no-more-data flag, then repeat both calls. The on-sale and presale tabs and load-more reuse only
 * postPresenter, changing itemSum or page first.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.adapter.YcHotAdapter;
import com.sobot.chat.adapter.YcTeHuiAdapter;
import com.sobot.chat.adapter.YcWeiNiAadapter;
import com.sobot.chat.bean.YcHotBean;
import com.sobot.chat.bean.YcLittleBannerBean;
import com.sobot.chat.bean.YcSyBannerBean;
import com.sobot.chat.bean.YcTeHuiBean;
import com.sobot.chat.bean.YcWeiNiBean;
import com.sobot.chat.mvp.presenter.YcHotPresenter;
import com.sobot.chat.mvp.presenter.YcLittleBannerPresenter;
import com.sobot.chat.mvp.presenter.YcSyBannerPresenter;
import com.sobot.chat.mvp.presenter.YcTeHuiPresenter;
import com.sobot.chat.mvp.presenter.YcWeiNiPresenter;
import com.sobot.chat.mvp.view.YcHotView;
import com.sobot.chat.mvp.view.YcLittleBannerView;
import com.sobot.chat.mvp.view.YcSyBannerView;
import com.sobot.chat.mvp.view.YcTeHuiView;
import com.sobot.chat.mvp.view.YcWeiNiView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.ButtonUtils;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.sobot.chat.utilsTool.VerticalMarqueeView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 演出门票的页面
 *
 */
public class YanChuMenPaioActivity extends AppCompatActivity implements View.OnClickListener, YcSyBannerView, YcLittleBannerView, YcTeHuiView, YcHotView, YcWeiNiView, OnLoadMoreListener {
    /**
     * 声明
     */
    public static final int HEADER_RECYCLER_VIEW_ITEM = 0;//头部的标记
    public static final int NORMAL_RECYCLER_VIEW_ITEM = 1;//普通的标记
    private XBanner banner;//轮播
    private XBanner banner_scenic1;//小轮播
    private LinearLayout changGuan;//场馆
    private TextView zaiShou;//在售
    private TextView yuShow;//预售
    /**
     * Set by onLoadMore and cleared in successYcWeiNi, so only a response to a load-more request
     * ends the footer's loading animation.
     */
    private boolean isLoadMore;
    private LinearLayout yanChangHui;//演唱会
    private LinearLayout yinYueJie;//音乐节
    private LinearLayout qinZiHuoDong;//亲子活动
    private LinearLayout tiYuSiaShi;//体育赛事
    private LinearLayout huaJu;//话剧
    private LinearLayout xaingSheng;//相声
    private RecyclerView TeHuiRecycler;//特惠推荐
    private RecyclerView YcWeiNiRecycler;//猜你喜欢
    private RecyclerView hotYcRecycler;//精选项目
    private TextView noDate;//没有数据
    private RelativeLayout much_scenic;//全部
    private RelativeLayout iv_back;//返回
    /**
     * Owns the load-more footer for the paged list; pull-to-refresh is handled by
     * smatRefreshLayout instead.
     */
    private SmartRefreshLayout smatLayout;
    private EditText editeTextY;//搜索
    private RelativeLayout yu;//预售
    private RelativeLayout zai;//在售

    private ImageView YcRl;
    private SmartRefreshLayout smatRefreshLayout;
    private SmartRefreshLayout smatRefreshLayoutBot;
    private VerticalMarqueeView verticalMarqueeView;//广告滚动
    private RelativeLayout cityWh;//城市选择
    private TextView city;//城市名字

    private LinearLayout mingXing;//明星
    private View incloud;
    /**
     * The same list object is handed to ycWeiNiAadapter, so it is only cleared and appended in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<YcWeiNiBean> ycWeiNiBeanList = new ArrayList<>();
    /**
     * Replaced, not appended, on every banner callback; the banner adapter and click listener read
     * the list passed to that callback.
     */
    private List<YcSyBannerBean> ycSyBannerBeans = new ArrayList<>();
    /**
     * Appended to by successYcTeHui, so it is cleared before every refetch to avoid showing each
     * item twice.
     */
    private List<YcTeHuiBean> ycTeHuiBeans = new ArrayList<>();
    private List<YcHotBean> ycHotBeans = new ArrayList<>();
    /**
     * Picks the sale status sent by postPresenter: 1 asks for on-sale items, 2 for presale; any
     * other value, including the intent default 0, sends no request until a tab is tapped.
     */
    private int itemSum;//判断在售，待出来的item的标志
    /**
     * Offset sent to the server, not a page number: it grows by 6 per load-more (0, 6, 12...),
     * matching the page size "6" in postPresenter.
     */
    private int page = 0;
    private YcWeiNiAadapter ycWeiNiAadapter;//适配器声明
    /**
     * Created in getPresenter and kept, because postPresenter calls it again for tab switches and
     * load-more without calling getPresenter.
     */
    private YcWeiNiPresenter ycWeiNiPresenter;//中间层
    /**
     * Passed to every presenter request; comes from SharedPreferences at start and from
     * CityListDataActivity after a city is picked.
     */
    private String dateCityValue;//返回的城市名字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yan_chu_men_paio);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        Intent intent = getIntent();
        itemSum = intent.getIntExtra("itemSum", 0);
        // initView runs first because it loads dateCityValue, which both fetch calls send.
        initView();//初始化布局
        getPresenter();//三兄弟的中间层
        postPresenter();//猜你喜欢的中间人层
        ActivityController.addActivity(this);
    }

    /**
     * 城市返回的接口
     *
     * @param requestCode 请求的标志
     * @param resultCode  请求的类型
     * @param data        请求返回的值
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 200 matches the startActivityForResult call on the city row; resultCode is
        // not checked, so any returned non-null intent triggers a full reload.
        super.onActivityResult(requestCode, resultCode, data);
        //回调
        if (requestCode == 200 && data != null) {
            ycTeHuiBeans.clear();
            ycHotBeans.clear();
            ycWeiNiBeanList.clear();
            page = 0;
            // Re-enables the load-more footer, which onError may have switched to no-more-data for
            // the previous city.
            smatLayout.setNoMoreData(false);
            dateCityValue = data.getStringExtra("data");
            city.setText(dateCityValue);
            getPresenter();//三兄弟的中间层
            postPresenter();//猜你喜欢的中间人层
        }
    }

    /**
     * 布局的初始化和前期的工作
     */
    private void initView() {
        // Reads the city saved under "dateCityValue" in the "TransferValue" preferences, so the
        // screen opens on the last stored city.
        SharedPreferences preferences = getSharedPreferences("TransferValue", MODE_PRIVATE);
        dateCityValue = preferences.getString("dateCityValue", "");

        // The header views (city, back, search) are looked up inside the included layout rather
        // than on the activity root.
        incloud = findViewById(R.id.incloud);
        city = incloud.findViewById(R.id.city);
        city.setText(dateCityValue);

        YcRl = incloud.findViewById(R.id.YcRl);
        cityWh = incloud.findViewById(R.id.cityWh);
        iv_back = incloud.findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //城市选择的点击事件
        cityWh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YanChuMenPaioActivity.this, CityListDataActivity.class);
                intent.putExtra("isCity", 2);
                // The chosen city comes back in onActivityResult under the extra "data".
                startActivityForResult(intent, 200);
            }
        });

        smatRefreshLayout = findViewById(R.id.smatRefreshLayout);
        noDate = findViewById(R.id.noDate);//没有数据
        yanChangHui = findViewById(R.id.yanChangHui);//演唱会
        much_scenic = findViewById(R.id.much_scenic);//全部
        qinZiHuoDong = findViewById(R.id.qinZiHuoDong);//亲子活动
        mingXing = findViewById(R.id.mingXing);//明星
        changGuan = findViewById(R.id.changGuan);//场馆
        verticalMarqueeView = findViewById(R.id.verticalMarqueeView);
        TeHuiRecycler = findViewById(R.id.TeHuiRecycler);//特惠推荐
        YcWeiNiRecycler = findViewById(R.id.YcWeiNiRecycler);//猜你喜欢
        yinYueJie = findViewById(R.id.yinYueJie);//音乐节
        tiYuSiaShi = findViewById(R.id.tiYuSiaShi);//体育赛事
        hotYcRecycler = findViewById(R.id.hotYcRecycler);
        xaingSheng = findViewById(R.id.xaingSheng);//相声
        huaJu = findViewById(R.id.huaJu);//话剧
        banner = findViewById(R.id.banner);//大的轮播
        zaiShou = findViewById(R.id.zaiShou);//在售
        yuShow = findViewById(R.id.yuShow);
        yu = findViewById(R.id.yu);//预售
        zai = findViewById(R.id.zai);//在售
        zai.setOnClickListener(this);
        yu.setOnClickListener(this);
        tiYuSiaShi.setOnClickListener(this);
        banner_scenic1 = findViewById(R.id.banner_scenic1);//小轮播
        smatLayout = findViewById(R.id.smatLayout);

        qinZiHuoDong.setOnClickListener(this);
        changGuan.setOnClickListener(this);
        mingXing.setOnClickListener(this);
        xaingSheng.setOnClickListener(this);
        yanChangHui.setOnClickListener(this);
        much_scenic.setOnClickListener(this);
        zaiShou.setOnClickListener(this);
        yinYueJie.setOnClickListener(this);
        yuShow.setOnClickListener(this);
        huaJu.setOnClickListener(this);
        editeTextY = incloud.findViewById(R.id.editeTextY);//搜索
        editeTextY.setHint("搜索演出、城市");
        smatLayout.setOnLoadMoreListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);//一行三列
        // Position 0 spans 2 of the 3 columns and every other item spans 1, so the first row holds
        // items 0 and 1 (2+1=3), and later rows hold three items each, e.g. 2, 3, 4.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {//头部的item占两列
            @Override
            public int getSpanSize(int position) {
                if (position == HEADER_RECYCLER_VIEW_ITEM) {
                    return 2;
                }
                return 1;
            }
        });

        hotYcRecycler.setLayoutManager(gridLayoutManager);
        // Two staggered columns, so cards of different heights pack without gaps.
        YcWeiNiRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Deals scroll sideways in a single row.
        TeHuiRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(YanChuMenPaioActivity.this, LinearLayoutManager.HORIZONTAL, false));
        Lisenter();//搜索的监听
        YcRl.setVisibility(View.VISIBLE);
        // The notice strip cycles through a fixed list of three strings; a tap only shows a toast
        // with the tapped position.
        List<String> list = new ArrayList<>();
        list.add("公告内容1");
        list.add("公告内容2");
        list.add("公告内容3");
        verticalMarqueeView.startWithList(list);
        verticalMarqueeView.setOnItemClickListener(new VerticalMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Toast.makeText(YanChuMenPaioActivity.this, "点击了第" + position + "条公告", Toast.LENGTH_SHORT).show();
            }
        });
        refush();//下拉刷新
    }

    /**
     * 下拉刷新
     */
    private void refush() {
        smatRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears all three appended lists and resets paging before refetching, the same
                // reset that onActivityResult performs.
                ycWeiNiBeanList.clear();
                ycHotBeans.clear();
                ycTeHuiBeans.clear();
                smatLayout.setNoMoreData(false);
                page = 0;
                getPresenter();//三兄弟的中间层
                postPresenter();//猜你喜欢的中间人层
                // Called right away rather than after the responses arrive, so the refresh
                // indicator hides before the new data lands.
                refreshlayout.finishRefresh();
            }
        });
    }

    /**
     * 得到轮播，热门精选，特惠数据
     */
    private void getPresenter() {
        // A new presenter is built for each request and bound to this activity, so each result
        // returns through the matching success callback, in whatever order the responses arrive.
        YcSyBannerPresenter ycSyBannerPresenter = new YcSyBannerPresenter(this);
        ycSyBannerPresenter.getYouLike(dateCityValue);//轮播图的数据

        YcLittleBannerPresenter ycLittleBannerPresenter = new YcLittleBannerPresenter(this);
        ycLittleBannerPresenter.getYcLittleBanner(dateCityValue);//小小轮播

        YcTeHuiPresenter ycGxTePresenter = new YcTeHuiPresenter(this);
        ycGxTePresenter.getYcTeHui(dateCityValue);//特惠

        YcHotPresenter ycHotPresenter = new YcHotPresenter(this);
        ycHotPresenter.getYcHot(dateCityValue);//热门项目

        // Only constructed here; its fetch is left to postPresenter so tab switches and load-more
        // can request pages without repeating the other four requests.
        ycWeiNiPresenter = new YcWeiNiPresenter(this);

    }

    /**
     * 猜你喜欢的中间人层
     */
    private void postPresenter() {
        // Sends the city, a status string chosen by itemSum, the offset page as a string, and a
        // page size of 6.
        if (itemSum == 1) {
            ycWeiNiPresenter.getYcWeiNi(dateCityValue, "售票中", page + "", "6");//猜你喜欢
        } else if (itemSum == 2) {
            ycWeiNiPresenter.getYcWeiNi(dateCityValue, "预售", page + "", "6");//猜你喜欢
        }
    }

    /**
     * 搜索框的变动
     */
    private void Lisenter() {
        editeTextY.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled: the trimmed, lower-cased text goes
                // to JqYcActivity with i=2, and returning true consumes the event; other actions
                // return false and keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final String content = editeTextY.getText().toString().trim().toLowerCase();
                    Intent intent = new Intent(YanChuMenPaioActivity.this, JqYcActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("i", 2);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        // A plain tap on the field opens AllSearchActivity with state 3 and the current city.
        editeTextY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YanChuMenPaioActivity.this, AllSearchActivity.class);
                intent.putExtra("state", 3);
                intent.putExtra("city", dateCityValue);
                startActivity(intent);
            }
        });
    }

    /**
     * 所有的点击事件
     */
    @Override
    public void onClick(View view) {
        // Each category opens YcShowListActivity with a different extra key and number, so the
        // list screen tells categories apart by which key is present.
        switch (view.getId()) {
            case R.id.much_scenic://全部
                Intent intentQuabu = new Intent(YanChuMenPaioActivity.this, YcShowListActivity.class);
                intentQuabu.putExtra("allQuanBu", 10);
                startActivity(intentQuabu);
                break;

            case R.id.changGuan://场馆
                Intent intentCangGuan = new Intent(YanChuMenPaioActivity.this, YcChangGuanActivity.class);
                startActivity(intentCangGuan);
                break;

            case R.id.mingXing://明星
                Toast.makeText(this, "暂未开放", Toast.LENGTH_SHORT).show();
                break;

            case R.id.yanChangHui://演唱会
                Intent intent = new Intent(YanChuMenPaioActivity.this, YcShowListActivity.class);
                intent.putExtra("yanChangHui", 1);
                startActivity(intent);
                break;

            case R.id.zaiShou://在售
                // ButtonUtils.isFastDoubleClick debounces taps; a rapid repeat falls into the
                // empty branch and is ignored.
                if (ButtonUtils.isFastDoubleClick(R.id.zaiShou)) {
                } else {
                    // Switching tabs sets the status, restarts paging at offset 0, empties the
                    // shared list, re-enables load-more, highlights this tab in red at 16 and
                    // greys the other at 14, then fetches the first page.
                    itemSum = 1;
                    page = 0;
                    ycWeiNiBeanList.clear();
                    smatLayout.setNoMoreData(false);
                    zaiShou.setTextSize(16);
                    yuShow.setTextSize(14);
                    zaiShou.setTextColor(Color.parseColor("#ff0000"));
                    yuShow.setTextColor(Color.parseColor("#ACACAC"));
                    postPresenter();//猜你喜欢的中间人层
                }
                break;

            case R.id.yuShow://预售
                if (ButtonUtils.isFastDoubleClick(R.id.zaiShou)) {
                } else {
                    // Mirrors the on-sale branch with itemSum 2, so postPresenter asks for presale
                    // items and the highlight swaps to this tab.
                    itemSum = 2;
                    page = 0;
                    ycWeiNiBeanList.clear();
                    smatLayout.setNoMoreData(false);
                    zaiShou.setTextSize(14);
                    yuShow.setTextSize(16);
                    zaiShou.setTextColor(Color.parseColor("#ACACAC"));
                    yuShow.setTextColor(Color.parseColor("#ff0000"));
                    postPresenter();//猜你喜欢的中间人层
                }
                break;

            case R.id.huaJu://话剧
                Intent intentHuaJu = new Intent(YanChuMenPaioActivity.this, YcShowListActivity.class);
                intentHuaJu.putExtra("huJu", 4);
                startActivity(intentHuaJu);
                break;

            case R.id.yinYueJie://音乐节
                Intent yinyuaeJiaIntent = new Intent(YanChuMenPaioActivity.this, YcShowListActivity.class);
                yinyuaeJiaIntent.putExtra("yinYueJie", 7);
                startActivity(yinyuaeJiaIntent);
                break;

            case R.id.tiYuSiaShi://体育赛事
                Intent intentsSporting = new Intent(YanChuMenPaioActivity.this, YcShowListActivity.class);
                intentsSporting.putExtra("tiYuSaiShi", 8);
                startActivity(intentsSporting);
                break;
            case R.id.qinZiHuoDong://亲子活动
                Intent saishiIntent = new Intent(YanChuMenPaioActivity.this, YcShowListActivity.class);
                saishiIntent.putExtra("qinZiHuoDong", 9);
                startActivity(saishiIntent);
                break;
            case R.id.xaingSheng://相声
                Intent xiangsiIntent = new Intent(YanChuMenPaioActivity.this, YcShowListActivity.class);
                xiangsiIntent.putExtra("xaingSheng", 3);
                startActivity(xiangsiIntent);
                break;
        }
    }

    /**
     * 轮播图
     */
    @Override
    public void successYcSyBanner(final List<YcSyBannerBean> ycSyBannerBeans) {
        this.ycSyBannerBeans = ycSyBannerBeans;
        // Outline clipping needs API 21; on older devices the banner keeps square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    // Rounds the clip to a 20 px corner radius over the banner's full current
                    // size.
                    outline.setRoundRect(rect, 20);
                    banner.setClipToOutline(true);

                }
            });
        }
        banner.setData(this.ycSyBannerBeans, null);
        banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                // The item view is detached from any previous parent before Glide loads the image
                // into it.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }

                Glide.with(YanChuMenPaioActivity.this).load(ycSyBannerBeans.get(position).getListpic()).into((ImageView) view);
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {

                int id = ycSyBannerBeans.get(position).getId();
                // Banner items marked "jq" open JQdetailsActivity with the id as "aid"; all others
                // open YcXqActivity with it as "xqId". Both pass the image and title and blank
                // strings for the remaining fields.
                if (ycSyBannerBeans.get(position).getJqyc().equals("jq")) {
                    Intent intent = new Intent(YanChuMenPaioActivity.this, JQdetailsActivity.class);
                    intent.putExtra("aid", id + "");
                    intent.putExtra("tv_litpic", ycSyBannerBeans.get(position).getListpic());
                    intent.putExtra("tv_title", ycSyBannerBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", "");
                    intent.putExtra("tv_shouyeprice", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(YanChuMenPaioActivity.this, YcXqActivity.class);
                    intent.putExtra("xqId", id + "");
                    intent.putExtra("tv_litpic", ycSyBannerBeans.get(position).getListpic());
                    intent.putExtra("tv_title", ycSyBannerBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", "");
                    intent.putExtra("tv_shouyeprice", "");
                    startActivity(intent);
                }

            }
        });
        banner.setPageTransformer(Transformer.Default); //横向移动
    }

    /**
     * 小小轮播的数据
     */
    @Override
    public void successYcLittleBannerView(final List<YcLittleBannerBean> ycLittleBannerBeans) {
        if (Build.VERSION.SDK_INT >= 21) {
            banner_scenic1.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {

                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    // Radius 100 gives the small banner strongly rounded, pill-like ends.
                    outline.setRoundRect(rect, 100);
                    banner_scenic1.setClipToOutline(true);

                }
            });
        }
        banner_scenic1.setData(ycLittleBannerBeans, null);
        banner_scenic1.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }

                Glide.with(YanChuMenPaioActivity.this).load(ycLittleBannerBeans.get(position).getListpic()).into((ImageView) view);
            }
        });
        banner_scenic1.setPageTransformer(Transformer.Default); //横向移动
    }

    /**
     * 特惠的数据
     *
     * @param ycTeHuiBeanList 特惠的实体类
     */
    @Override
    public void successYcTeHui(List<YcTeHuiBean> ycTeHuiBeanList) {
        // Appends to the list cleared on refresh or city change, then builds a new adapter on each
        // response.
        ycTeHuiBeans.addAll(ycTeHuiBeanList);
        YcTeHuiAdapter ycTeHuiAdapter = new YcTeHuiAdapter(this, ycTeHuiBeans);
        TeHuiRecycler.setAdapter(ycTeHuiAdapter);
    }

    /**
     * 精品项目的数据
     *
     * @param ycGxTeBeans 精品项目的实体类
     */
    @Override
    public void successYcHot(List<YcHotBean> ycGxTeBeans) {
        // Same pattern as the deals list: append, then attach a fresh adapter over the accumulated
        // list.
        ycHotBeans.addAll(ycGxTeBeans);
        YcHotAdapter ycHotAdapter = new YcHotAdapter(this, ycHotBeans);
        hotYcRecycler.setAdapter(ycHotAdapter);
    }

    /**
     * 猜你喜欢的数据
     *
     * @param ycWeiNiBeans 猜你喜欢的实体类
     */
    @Override
    public void successYcWeiNi(List<YcWeiNiBean> ycWeiNiBeans) {
        // New pages are appended to the shared list, so the offset in page must match how many
        // items were already requested.
        ycWeiNiBeanList.addAll(ycWeiNiBeans);
        if (isLoadMore) {
            smatLayout.finishLoadMore();
            isLoadMore = false;
        }

        // Any successful page hides the empty-state text that onError may have shown.
        noDate.setVisibility(View.GONE);
        // The adapter is created once and afterwards only notified, because it holds the same list
        // object that is appended to.
        if (ycWeiNiAadapter == null) {
            ycWeiNiAadapter = new YcWeiNiAadapter(YanChuMenPaioActivity.this, ycWeiNiBeanList);
            YcWeiNiRecycler.setAdapter(ycWeiNiAadapter);
        } else {
            ycWeiNiAadapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示错误接口
     */
    @Override
    public void onError(Throwable throwable) {
        // When items are already shown, an error only marks the footer as no-more-data and keeps
        // them; when the list is empty, it refreshes the adapter, marks no-more-data and shows the
        // empty-state text.
        if (ycWeiNiBeanList.size() != 0 && ycWeiNiBeanList != null) {
            smatLayout.finishLoadMoreWithNoMoreData();
        } else {
            ycWeiNiBeanList.clear();
            if (ycWeiNiAadapter != null) {
                ycWeiNiAadapter.notifyDataSetChanged();
            }

            smatLayout.finishLoadMoreWithNoMoreData();
            noDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载更多数据
     *
     * @param refreshLayout 加载的声明
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Each pull-up moves the offset by one page of 6: the first load-more sends 6, the second
        // 12.
        isLoadMore = true;
        page = page + 6;
        postPresenter();//猜你喜欢的中间人层
    }

    /**
     * 防止系统调节文字大小影响布局
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            // Forces fontScale back to 1 on every lookup, so a changed system font size does not
            // enlarge sp text and break the layout.
            if (res.getConfiguration().fontScale != 1) {
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }
}
