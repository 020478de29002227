/*
 * Shows a filterable, paged list of performance events for a chosen city. A presenter fetches each
 * batch through initPres, sending the category code fenlei1, the sort code tuijian, the time-range
 * code timePX, the offset page and the city string. It answers through successYanChuList or
 * errorBecause, which fill jingQuListBeanList and redraw it. A horizontal category strip, a
 * category popup, two drop-down panels for sort and time range, pull-to-refresh and load-more each
 * change those fields, reset or advance the offset and request again. The overlay view touMing
 * dims the list while a panel or the popup is open, and closes them when tapped.
 */
package com.sobot.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.R;
import com.sobot.chat.adapter.AllYanChuAdapter;
import com.sobot.chat.adapter.ShowAdapter;
import com.sobot.chat.adapter.ShowAdapter1;
import com.sobot.chat.adapter.ShowListAdapter;
import com.sobot.chat.bean.JqShowBean;
import com.sobot.chat.bean.YanChuListBean;
import com.sobot.chat.mvp.presenter.YanChuListPresenter;
import com.sobot.chat.mvp.view.YanChuListView;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements YanChuListView so the presenter created in PostPrenenter can call back into
 * successYanChuList and errorBecause, and OnLoadMoreListener so the refresh layout's load-more
 * gesture lands in onLoadMore.
 */
public class YcListActivity extends AppCompatActivity implements YanChuListView, OnLoadMoreListener {
    /**
     * 标题下面的内容
     */
    private RelativeLayout quanBuShiJian, tuiJianPX, allBu, paiXu;
    /**
     * 城市信息
     */
    private String latitude;
    private String longitude;
    private String city;
    /**
     * 其它控件
     */
    private LinearLayout tui, zui, di, zong, quanTime, jin, ming, zhou, yue, xiaoLiang, jiaGe, xinPin;
    private View includeTime, includePaiXu, includeTJ, incloud, includeList;
    private ImageView image, image1, image2, image3, blue11, black11, blue22, black22;
    private TextView tuiJian, zuiXin, diJia, zongHe, jinTian, mingTian, yiZhou, yiYue, quanTime1, tuijianP, jiageP, all;
    private ImageView imageTrue, imageTrue1, imageTrue2, imageTrue3, imageTrue0, black,
            blue, black1, blue1;
    /**
     * 筛选
     */
    private TextView GongYuan, allDian, ziRan, renWen, shiJng, jiuDian, qinZi, xiuXian, wenQuan, chiHe, teJia, taoCan;
    /**
     * 头部信息
     */
    private TextView cityText, pai, paixu;
    private RelativeLayout cityWh, iv_back;
    private SharedPreferences sp;
    /**
     * City name sent with every request and shown in the header; it starts from the TransferValue
     * preferences and is replaced by the city returned from the city picker.
     */
    private String dateCityValue;
    private RecyclerView ShowListRecycler;
    private RecyclerView listRecycler;
    private LinearLayoutManager linearLayoutManager;
    private FloatingActionButton returnTop;
    private RelativeLayout touMing;
    private PopupWindow popupWindow;
    private ShowAdapter showAdapter;
    private ShowListAdapter showListAdapter;
    /**
     * Always refers to the list most recently built by getList, because each call to getList
     * reassigns it; JieShou and the popup callback act on whichever list that is at the time.
     */
    private ArrayList<JqShowBean> jqShowBeanArrayList;
    /**
     * Offset of the first item to fetch, not a page number: it starts at 0, grows by 6 per
     * load-more, and goes back to 0 whenever a filter, city change or refresh starts a new
     * listing.
     */
    private int page = 0;
    /**
     * Set by onLoadMore and cleared by successYanChuList once it has ended the load-more
     * animation.
     */
    private boolean isLoadMore;
    /**
     * Time-range code sent with requests: 0 for the all-time row through 4 for the one-month row,
     * set by the handlers in onClick.
     */
    private int timePX;
    /**
     * Sort code sent with requests: 1 to 4 from the four sort rows in onClick; it stays 0 until
     * one of them is chosen.
     */
    private int tuijian;
    private int paixu1;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Category code sent with requests, set by Item from a tapped label or by JieShou from the
     * launching intent; 0 stands for the 全部 entry and is also the starting value.
     */
    private int fenlei1;
    private SmartRefreshLayout smartRefreshLayout;
    private YanChuListPresenter yanChuListPresenter;
    /**
     * Rows shown in ShowListRecycler; the shown code only clears and appends to it and never
     * reassigns it, and the same object is handed to AllYanChuAdapter when that adapter is first
     * created.
     */
    private List<YanChuListBean> jingQuListBeanList = new ArrayList<>();
    private AllYanChuAdapter allYanChuAdapter;
    private TextView noDate;
    private int allDJ;
    private LinearLayout lo1;
    private RelativeLayout nnlayout, showAll;
    /**
     * Set to 2 once showNoneEffect has built a popup and never reset, so from then on every tap on
     * the overlay also dismisses popupWindow.
     */
    private int tanqi;
    private EditText editeTextY;
    private int sum;
    /**
     * Index of the category chosen on the horizontal strip, passed with nei to the popup's
     * ShowAdapter1; -1 when none, and reset to -1 after a pick in the popup.
     */
    private int wai = -1;
    /**
     * Index of the category last picked in the popup, given as the selected position to
     * ShowAdapter and ShowAdapter1; -1 until a pick is made.
     */
    private int nei = -1;

    /**
     * Order matters: initView must run before initPres so that JieShou has already set fenlei1
     * from the intent, and PostPrenenter must run before initPres because initPres calls the
     * presenter. If any step throws, the catch ends setup without rethrowing, so the later steps,
     * including the first request, are skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yc_list);
        try {
            ActivityController.addActivity(YcListActivity.this);
            StatusBarUtil.setTransparent(this);
            StatusBarUtil.setColor(YcListActivity.this, Color.parseColor("#ffffff"));
            initView();
            PostPrenenter();
            initPres();
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 500 is the request code used when cityWh starts CityListDataActivity; a result that
        // carries no Intent leaves the current city and list unchanged.
        if (requestCode == 500) {
            if (data != null) {
                jingQuListBeanList.clear();
                dateCityValue = data.getStringExtra("data");
                cityText.setText(dateCityValue);
                page = 0;
                // The list and offset are reset first so the new city's results replace the old
                // ones instead of being appended; a fresh presenter then replaces the one made in
                // onCreate before the request goes out.
                PostPrenenter();
                initPres();
            }
        }
    }

    private void initView() {
        // Empty string when nothing was saved under dateCityValue in the TransferValue
        // preferences; that value is then both shown in the header and sent with requests.
        dateCityValue = getSharedPreferences("TransferValue", MODE_PRIVATE).getString("dateCityValue", "");
        /**
         * 表单
         */
        listRecycler = findViewById(R.id.listRecycler);
        /**
         * 布局
         */
        incloud = findViewById(R.id.incloud);


        noDate = findViewById(R.id.noDate);
        /**
         * 推荐
         */
        tuiJianPX = findViewById(R.id.tuiJianPX);
        /**
         * 全部
         */
        quanBuShiJian = findViewById(R.id.quanBuShiJian);
        blue11 = findViewById(R.id.blue11);
        black11 = findViewById(R.id.black11);
        blue22 = findViewById(R.id.blue22);
        black22 = findViewById(R.id.black22);
        /**
         * 推荐排序的选择
         */
        includeTime = findViewById(R.id.includeTime);
        tui = includeTime.findViewById(R.id.tui);
        zui = includeTime.findViewById(R.id.zui);
        di = includeTime.findViewById(R.id.di);
        zong = includeTime.findViewById(R.id.zong);
        image = includeTime.findViewById(R.id.image);
        image1 = includeTime.findViewById(R.id.image1);
        image2 = includeTime.findViewById(R.id.image2);
        image3 = includeTime.findViewById(R.id.image3);
        tuiJian = includeTime.findViewById(R.id.tuiJian);
        zuiXin = includeTime.findViewById(R.id.zuiXin);
        diJia = includeTime.findViewById(R.id.diJia);
        zongHe = includeTime.findViewById(R.id.zongHe);
        /**
         * 全部时间的选择
         */
        includePaiXu = findViewById(R.id.includePaiXu);
        jinTian = includePaiXu.findViewById(R.id.jinTian);
        mingTian = includePaiXu.findViewById(R.id.mingTian);
        yiZhou = includePaiXu.findViewById(R.id.yiZhou);
        yiYue = includePaiXu.findViewById(R.id.yiYue);
        quanTime = includePaiXu.findViewById(R.id.quanTime);
        jin = includePaiXu.findViewById(R.id.jin);
        ming = includePaiXu.findViewById(R.id.ming);
        zhou = includePaiXu.findViewById(R.id.zhou);
        yue = includePaiXu.findViewById(R.id.yue);
        quanTime1 = includePaiXu.findViewById(R.id.quanTime1);
        imageTrue = includePaiXu.findViewById(R.id.imageTrue);
        imageTrue1 = includePaiXu.findViewById(R.id.imageTrue1);
        imageTrue2 = includePaiXu.findViewById(R.id.imageTrue2);
        imageTrue3 = includePaiXu.findViewById(R.id.imageTrue3);
        imageTrue0 = includePaiXu.findViewById(R.id.imageTrue0);
        /**
         * 头部信息
         */
        cityText = incloud.findViewById(R.id.city);
        cityText.setText(dateCityValue);
        cityWh = incloud.findViewById(R.id.cityWh);
        iv_back = incloud.findViewById(R.id.iv_back);
        editeTextY = incloud.findViewById(R.id.editeTextY);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YcListActivity.this.finish();
            }
        });
        /**
         * 城市选择
         */
        cityWh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCity 5 is passed to CityListDataActivity as it stands; the chosen city comes
                // back as the data extra handled in onActivityResult.
                Intent intent = new Intent(YcListActivity.this, CityListDataActivity.class);
                intent.putExtra("isCity", 5);
                startActivityForResult(intent, 500);
            }
        });
        // Lisenter needs editeTextY, which is looked up just above.
        Lisenter();
        /**
         * 显示的表单
         */
        ShowListRecycler = findViewById(R.id.ShowListRecycler);
        touMing = findViewById(R.id.touMing);
        // The overlay starts hidden and inert; the panel toggles and addBackground are what show
        // it.
        touMing.setClickable(false);
        touMing.setVisibility(View.GONE);
        /**
         * 刷新可加载
         */
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        /**
         * 返回顶部
         */
        returnTop = findViewById(R.id.fab);
        /**
         * 全部、排序
         */
        allBu = findViewById(R.id.allBu);
        paiXu = findViewById(R.id.paiXu);
        all = findViewById(R.id.all);
        /**
         * 筛选和表单
         */
        includeList = findViewById(R.id.includeList);
        /**
         * 推荐
         */
        includeTJ = findViewById(R.id.includeTJ);
        blue = findViewById(R.id.blue);
        black = findViewById(R.id.black);
        blue1 = findViewById(R.id.blue1);
        black1 = findViewById(R.id.black1);
        tuijianP = findViewById(R.id.tuijianP);
        jiageP = findViewById(R.id.jiageP);
        /**
         * 屏幕划分
         */
        showAll = findViewById(R.id.showAll);

        lo1 = findViewById(R.id.lo1);
        nnlayout = findViewById(R.id.nnlayout);
        /**
         * 推荐排序
         */
        paixu = includeTJ.findViewById(R.id.paixu);
        xiaoLiang = includeTJ.findViewById(R.id.xiaoLiang);
        jiaGe = includeTJ.findViewById(R.id.jiaGe);
        xinPin = includeTJ.findViewById(R.id.xinPin);
        /**
         * 种类筛选
         */
        pai = findViewById(R.id.pai);
        GongYuan = includeList.findViewById(R.id.GongYuan);
        allDian = includeList.findViewById(R.id.allDian);
        ziRan = includeList.findViewById(R.id.ziRan);
        renWen = includeList.findViewById(R.id.renWen);
        shiJng = includeList.findViewById(R.id.shiJng);
        jiuDian = includeList.findViewById(R.id.jiuDian);
        qinZi = includeList.findViewById(R.id.qinZi);
        xiuXian = includeList.findViewById(R.id.xiuXian);
        wenQuan = includeList.findViewById(R.id.wenQuan);
        chiHe = includeList.findViewById(R.id.chiHe);
        teJia = includeList.findViewById(R.id.teJia);
        taoCan = includeList.findViewById(R.id.taoCan);
        /**
         * 新的分布
         */
        ShowListRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Kept in a field because JieShou and the popup callback scroll the category strip to a
        // given index.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        listRecycler.setLayoutManager(linearLayoutManager);
        // getList here also points jqShowBeanArrayList at the list this adapter receives, which
        // JieShou marks later; nei is still -1 at this point, so no popup pick is passed yet.
        showAdapter = new ShowAdapter(getList(), this, nei);
        listRecycler.setAdapter(showAdapter);

        /**
         * 加载
         */
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull to refresh restarts the listing from offset 0 while keeping the current
                // category, sort and time filters.
                jingQuListBeanList.clear();
                page = 0;
                initPres();
                // finishRefresh is called right after the request is sent, not when the answer
                // arrives, so the spinner stops before the list updates.
                refreshLayout.finishRefresh();
            }
        });
        /*
         * 置顶
         * */
        BackTop();
        /**
         * 全部点击
         */
        showAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the category popup below the header view incloud and closes both drop-down
                // panels, putting their arrow icons back in the collapsed state.
                showNoneEffect(incloud);
                includePaiXu.setVisibility(View.GONE);
                includeTime.setVisibility(View.GONE);
                blue11.setVisibility(View.GONE);
                black11.setVisibility(View.VISIBLE);
                blue22.setVisibility(View.GONE);
                black22.setVisibility(View.VISIBLE);
            }
        });
        onClick();
        // Picking a category on the horizontal strip stores its index in wai, refetches through
        // Item and closes any open panel; the overlay is made transparent and non-clickable, but
        // its visibility is left as it was.
        showAdapter.RequestListener(new ShowAdapter.ShowListener() {
            @Override
            public void showList(String Name, int ide) {
                wai = ide;
                Item(Name);
                includePaiXu.setVisibility(View.GONE);
                includeTime.setVisibility(View.GONE);
                /**
                 * 屏幕划分
                 */
                touMing.setClickable(false);
                touMing.setBackgroundColor(Color.parseColor("#00000000"));
            }
        });
        // JieShou runs last because it uses linearLayoutManager and the list built for showAdapter
        // above.
        JieShou();
    }

    /**
     * Wires the four sort rows, the five time-range rows, the two panel toggles and the overlay.
     * Every option row follows one pattern: set its code, clear the list, reset the offset to 0,
     * request, then close its panel, put its name in the header label and highlight only its own
     * row with #5894CD and its check icon.
     */
    private void onClick() {
        /**
         * 推荐
         */
        tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartRefreshLayout.autoRefresh();
                // tuijian 1 to 4 belong to the rows tui, zui, di and zong in that order.
                tuijian = 1;
                jingQuListBeanList.clear();
                page = 0;
                initPres();
                touMing.setClickable(false);
                touMing.setBackgroundColor(Color.parseColor("#00000000"));

                blue11.setVisibility(View.GONE);
                black11.setVisibility(View.VISIBLE);


                tuijianP.setText("推荐排序");
                includeTime.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                image1.setVisibility(View.GONE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);


                tuiJian.setTextColor(Color.parseColor("#5894CD"));
                zuiXin.setTextColor(Color.parseColor("#000000"));
                diJia.setTextColor(Color.parseColor("#000000"));
                zongHe.setTextColor(Color.parseColor("#000000"));
            }
        });
        /**
         * 最新
         */
        zui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartRefreshLayout.autoRefresh();
                tuijian = 2;
                jingQuListBeanList.clear();
                page = 0;
                initPres();
                touMing.setClickable(false);
                touMing.setBackgroundColor(Color.parseColor("#00000000"));

                blue11.setVisibility(View.GONE);
                black11.setVisibility(View.VISIBLE);


                tuijianP.setText("最新优先");
                includeTime.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);


                tuiJian.setTextColor(Color.parseColor("#000000"));
                zuiXin.setTextColor(Color.parseColor("#5894CD"));
                diJia.setTextColor(Color.parseColor("#000000"));
                zongHe.setTextColor(Color.parseColor("#000000"));
            }
        });
        /**
         * 低价
         */
        di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartRefreshLayout.autoRefresh();
                tuijian = 3;
                jingQuListBeanList.clear();
                page = 0;
                initPres();
                touMing.setClickable(false);
                touMing.setBackgroundColor(Color.parseColor("#00000000"));

                blue11.setVisibility(View.GONE);
                black11.setVisibility(View.VISIBLE);


                tuijianP.setText("低价优先");
                includeTime.setVisibility(View.GONE);

                image.setVisibility(View.GONE);
                image1.setVisibility(View.GONE);
                image2.setVisibility(View.VISIBLE);
                image3.setVisibility(View.GONE);


                tuiJian.setTextColor(Color.parseColor("#000000"));
                zuiXin.setTextColor(Color.parseColor("#000000"));
                diJia.setTextColor(Color.parseColor("#5894CD"));
                zongHe.setTextColor(Color.parseColor("#000000"));
            }
        });
        /**
         * 综合
         */
        zong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartRefreshLayout.autoRefresh();
                tuijian = 4;
                jingQuListBeanList.clear();
                page = 0;
                initPres();
                touMing.setBackgroundColor(Color.parseColor("#00000000"));


                blue11.setVisibility(View.GONE);
                black11.setVisibility(View.VISIBLE);
                touMing.setClickable(false);
                tuijianP.setText("综合排序");
                includeTime.setVisibility(View.GONE);

                image.setVisibility(View.GONE);
                image1.setVisibility(View.GONE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.VISIBLE);


                tuiJian.setTextColor(Color.parseColor("#000000"));
                zuiXin.setTextColor(Color.parseColor("#000000"));
                diJia.setTextColor(Color.parseColor("#000000"));
                zongHe.setTextColor(Color.parseColor("#5894CD"));
            }
        });
        /**
         * 全部时间
         */
        quanTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartRefreshLayout.autoRefresh();
                // timePX 0 to 4 belong to the rows quanTime, jin, ming, zhou and yue in that
                // order.
                timePX = 0;
                jingQuListBeanList.clear();
                page = 0;
                initPres();
                touMing.setClickable(false);
                touMing.setBackgroundColor(Color.parseColor("#00000000"));
                jiageP.setText("全部时间");
                blue22.setVisibility(View.GONE);
                black22.setVisibility(View.VISIBLE);

                includePaiXu.setVisibility(View.GONE);

                imageTrue0.setVisibility(View.VISIBLE);
                imageTrue.setVisibility(View.GONE);
                imageTrue1.setVisibility(View.GONE);
                imageTrue2.setVisibility(View.GONE);
                imageTrue3.setVisibility(View.GONE);


                quanTime1.setTextColor(Color.parseColor("#5894CD"));
                jinTian.setTextColor(Color.parseColor("#000000"));
                mingTian.setTextColor(Color.parseColor("#000000"));
                yiZhou.setTextColor(Color.parseColor("#000000"));
                yiYue.setTextColor(Color.parseColor("#000000"));

            }
        });
        /**
         * 今天
         */
        jin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartRefreshLayout.autoRefresh();
                timePX = 1;
                jingQuListBeanList.clear();
                page = 0;
                initPres();
                touMing.setClickable(false);
                touMing.setBackgroundColor(Color.parseColor("#00000000"));
                jiageP.setText("今天");
                blue22.setVisibility(View.GONE);
                black22.setVisibility(View.VISIBLE);

                includePaiXu.setVisibility(View.GONE);
                imageTrue0.setVisibility(View.GONE);
                imageTrue.setVisibility(View.VISIBLE);
                imageTrue1.setVisibility(View.GONE);
                imageTrue2.setVisibility(View.GONE);
                imageTrue3.setVisibility(View.GONE);


                quanTime1.setTextColor(Color.parseColor("#000000"));
                jinTian.setTextColor(Color.parseColor("#5894CD"));
                mingTian.setTextColor(Color.parseColor("#000000"));
                yiZhou.setTextColor(Color.parseColor("#000000"));
                yiYue.setTextColor(Color.parseColor("#000000"));
            }
        });
        /**
         * 明天
         */
        ming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartRefreshLayout.autoRefresh();
                timePX = 2;
                jingQuListBeanList.clear();
                page = 0;
                initPres();
                touMing.setClickable(false);
                touMing.setBackgroundColor(Color.parseColor("#00000000"));
                blue22.setVisibility(View.GONE);
                black22.setVisibility(View.VISIBLE);
                jiageP.setText("明天");
                includePaiXu.setVisibility(View.GONE);

                imageTrue0.setVisibility(View.GONE);
                imageTrue.setVisibility(View.GONE);
                imageTrue1.setVisibility(View.VISIBLE);
                imageTrue2.setVisibility(View.GONE);
                imageTrue3.setVisibility(View.GONE);


                quanTime1.setTextColor(Color.parseColor("#000000"));
                jinTian.setTextColor(Color.parseColor("#000000"));
                mingTian.setTextColor(Color.parseColor("#5894CD"));
                yiZhou.setTextColor(Color.parseColor("#000000"));
                yiYue.setTextColor(Color.parseColor("#000000"));
            }
        });
        /**
         * 一周之内
         */
        zhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartRefreshLayout.autoRefresh();
                timePX = 3;
                jingQuListBeanList.clear();
                page = 0;
                initPres();
                touMing.setClickable(false);
                touMing.setBackgroundColor(Color.parseColor("#00000000"));
                blue22.setVisibility(View.GONE);
                black22.setVisibility(View.VISIBLE);
                jiageP.setText("一周之内");
                includePaiXu.setVisibility(View.GONE);

                imageTrue0.setVisibility(View.GONE);
                imageTrue.setVisibility(View.GONE);
                imageTrue1.setVisibility(View.GONE);
                imageTrue2.setVisibility(View.VISIBLE);
                imageTrue3.setVisibility(View.GONE);

                quanTime1.setTextColor(Color.parseColor("#000000"));
                jinTian.setTextColor(Color.parseColor("#000000"));
                mingTian.setTextColor(Color.parseColor("#000000"));
                yiZhou.setTextColor(Color.parseColor("#5894CD"));
                yiYue.setTextColor(Color.parseColor("#000000"));
            }
        });
        /**
         * 一个月之内
         */
        yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartRefreshLayout.autoRefresh();
                timePX = 4;
                jingQuListBeanList.clear();
                page = 0;
                initPres();
                touMing.setClickable(false);
                touMing.setBackgroundColor(Color.parseColor("#00000000"));
                blue22.setVisibility(View.GONE);
                black22.setVisibility(View.VISIBLE);
                jiageP.setText("一个月之内");
                includePaiXu.setVisibility(View.GONE);

                imageTrue0.setVisibility(View.GONE);
                imageTrue.setVisibility(View.GONE);
                imageTrue1.setVisibility(View.GONE);
                imageTrue2.setVisibility(View.GONE);
                imageTrue3.setVisibility(View.VISIBLE);

                quanTime1.setTextColor(Color.parseColor("#000000"));
                jinTian.setTextColor(Color.parseColor("#000000"));
                mingTian.setTextColor(Color.parseColor("#000000"));
                yiZhou.setTextColor(Color.parseColor("#000000"));
                yiYue.setTextColor(Color.parseColor("#5894CD"));
            }
        });
        /**
         * 展开或收起推荐排序
         */
        tuiJianPX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort panel counts as open exactly when includeTime is visible; opening it
                // also hides the time panel, so at most one panel shows at a time.
                if (includeTime.getVisibility() == View.GONE) {
                    touMing.setClickable(true);
                    touMing.setVisibility(View.VISIBLE);
                    includePaiXu.setVisibility(View.GONE);
                    includeTime.setVisibility(View.VISIBLE);
                    // setAlpha(100) then applies alpha 100 out of 255 to this translucent black
                    // background drawable, which lightens the dimming further.
                    touMing.setBackgroundColor(Color.parseColor("#e0000000"));
                    touMing.getBackground().setAlpha(100);
                    blue11.setVisibility(View.VISIBLE);
                    black11.setVisibility(View.GONE);
                    blue22.setVisibility(View.GONE);
                    black22.setVisibility(View.VISIBLE);
                } else {
                    touMing.setClickable(false);
                    // Closing through the toggle hides the overlay outright, unlike the option
                    // rows, which only make it transparent and non-clickable.
                    touMing.setVisibility(View.GONE);
                    touMing.setBackgroundColor(Color.parseColor("#00000000"));
                    blue11.setVisibility(View.GONE);
                    black11.setVisibility(View.VISIBLE);
                    includeTime.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 展开或收起时间选择
         */
        quanBuShiJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the sort toggle: the time panel counts as open exactly when
                // includePaiXu is visible, and opening it hides the sort panel.
                if (includePaiXu.getVisibility() == View.GONE) {
                    touMing.setClickable(true);
                    touMing.setVisibility(View.VISIBLE);
                    touMing.setBackgroundColor(Color.parseColor("#e0000000"));
                    touMing.getBackground().setAlpha(100);
                    includePaiXu.setVisibility(View.VISIBLE);
                    includeTime.setVisibility(View.GONE);
                    blue22.setVisibility(View.VISIBLE);
                    black22.setVisibility(View.GONE);
                    blue11.setVisibility(View.GONE);
                    black11.setVisibility(View.VISIBLE);
                } else {
                    touMing.setClickable(false);
                    touMing.setVisibility(View.GONE);
                    touMing.setBackgroundColor(Color.parseColor("#00000000"));
                    blue22.setVisibility(View.GONE);
                    black22.setVisibility(View.VISIBLE);
                    includePaiXu.setVisibility(View.GONE);
                }
            }
        });
        //投影控制
        touMing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 通过tanqi判断
                 */
                if (tanqi == 2) {
                    // popupWindow is assigned only inside showNoneEffect, which is also what sets
                    // tanqi to 2, so this guard keeps dismiss from running before any popup
                    // exists.
                    popupWindow.dismiss();
                    touMing.setClickable(false);
                    touMing.setVisibility(View.GONE);
                    touMing.setBackgroundColor(Color.parseColor("#00000000"));
                }

                // Whatever was open, a tap on the overlay closes both panels, hides the overlay
                // and restores both collapsed arrows.
                touMing.setClickable(false);
                touMing.setVisibility(View.GONE);
                includePaiXu.setVisibility(View.GONE);
                includeTime.setVisibility(View.GONE);
                blue11.setVisibility(View.GONE);
                black11.setVisibility(View.VISIBLE);
                blue22.setVisibility(View.GONE);
                black22.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * 数据请求
     */
    private void initPres() {
        // Sends the filters as strings: an empty first argument, category, sort code, time code,
        // offset, the constant 6 that matches the step onLoadMore adds to page, and the city. For
        // example, after choosing 话剧 and two load-mores the call carries 23, the sort code, the
        // time code, 12, 6 and the city. Results arrive later in successYanChuList or
        // errorBecause.
        yanChuListPresenter.getYanChuList("", fenlei1 + "", tuijian + "", timePX + "", page + "", "6", dateCityValue);
    }

    private void showNoneEffect(View v) {
        // Marks that a popup now exists, so the overlay's click handler may dismiss it.
        tanqi = 2;
        LayoutInflater layoutInflater =
                (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view1 = layoutInflater.inflate(R.layout.popupwindow_show, null, true);
        // The window spans the full width and is only as tall as its content.
        popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view1.measure(0, 0);
        int width = view1.getMeasuredWidth();
        int height = view1.getMeasuredHeight();

        int[] location = new int[2];
        // addBackground attaches its dismiss listener to popupWindow, so it must run after the
        // window is constructed above.
        addBackground();
        // Turns off the focus requested in the constructor; since this is set before
        // showAsDropDown, it applies to this showing.
        popupWindow.setFocusable(false);
        View layout = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        RelativeLayout button = view1.findViewById(R.id.qu1);
        TextView text = view1.findViewById(R.id.fenText);
        RecyclerView recyclerPop = view1.findViewById(R.id.recyclerPop);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Category chips are laid out in four columns.
        recyclerPop.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));

        // This getList call builds a fresh 16-entry list and makes jqShowBeanArrayList point to it
        // instead of the strip's list.
        ShowAdapter1 showAdapter1 = new ShowAdapter1(getList(), this, wai, nei);
        recyclerPop.setAdapter(showAdapter1);
        showAdapter1.RequestListener(new ShowAdapter1.ShowListener() {
            @Override
            public void showList(String Name, int ide) {
                // The strip pick is forgotten because the popup pick now defines the selection.
                wai = -1;
                linearLayoutManager.scrollToPosition(ide);
                // Clears the list most recently built by getList, which is the one passed to
                // showAdapter1 when the popup was built, before a new list is made for the strip.
                jqShowBeanArrayList.clear();

                // The strip gets a new adapter over a fresh list with ide as its selected index,
                // and a listener that only stores the index and refetches; unlike the listener set
                // in initView, it leaves the panels and overlay alone.
                showAdapter = new ShowAdapter(getList(), YcListActivity.this, ide);
                listRecycler.setAdapter(showAdapter);
                showAdapter.RequestListener(new ShowAdapter.ShowListener() {
                    @Override
                    public void showList(String Name, int ide) {
                        wai = ide;
                        Item(Name);
                    }
                });
                // Saved before Item so the next popup built by showNoneEffect receives this pick
                // as nei.
                nei = ide;
                Item(Name);
                // Dismissing also triggers the listener from addBackground, which hides the
                // overlay.
                popupWindow.dismiss();
                touMing.setClickable(false);
                touMing.setVisibility(View.GONE);
            }
        });
        v.getLocationOnScreen(location);
        //此处弹出fenlei弹出层
        popupWindow.showAsDropDown(v);
    }

    //综合数据请求
    private void Item(String Name) {
        // Maps a category label, one of the titles built in getList, to the code in fenlei1 and,
        // on a match, starts a new listing from offset 0. For example 话剧 sets fenlei1 to 23 and
        // requests with offset 0. A label not in this chain changes nothing and sends no request.
        if (Name.equals("全部")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 0;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        } else if (Name.equals("演唱会")) {
            smartRefreshLayout.autoRefresh();
            // Codes are not derived from a label's position in getList: 演唱会 sits at index 1 but
            // sends 19, so JieShou keeps its own index and code pairs.
            fenlei1 = 19;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        } else if (Name.equals("音乐会")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 20;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        } else if (Name.equals("曲苑杂坛")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 41;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        } else if (Name.equals("话剧")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 23;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        } else if (Name.equals("舞蹈芭蕾")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 21;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        } else if (Name.equals("魔术杂技")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 42;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        } else if (Name.equals("音乐节")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 43;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        } else if (Name.equals("体育赛事")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 24;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        } else if (Name.equals("儿童亲子")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 22;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        } else if (Name.equals("展览休闲")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 55;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        } else if (Name.equals("二次元")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 50;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        } else if (Name.equals("演出周边")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 57;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        } else if (Name.equals("演出门票")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 3;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        } else if (Name.equals("Livehouse")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 58;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        } else if (Name.equals("其他")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 44;
            jingQuListBeanList.clear();
            page = 0;
            initPres();
        }
    }

    private void addBackground() {
        // Shows the dimmed, clickable overlay behind the popup; popupWindow must already be
        // assigned because the dismiss listener below is attached to it.
        touMing.setClickable(true);
        touMing.setVisibility(View.VISIBLE);
        touMing.setBackgroundColor(Color.parseColor("#e0000000"));
        touMing.getBackground().setAlpha(100);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //取消遮罩
                touMing.setClickable(false);
                // However the popup closes, through its close button, a pick or the overlay, the
                // overlay goes away with it.
                touMing.setVisibility(View.GONE);
            }
        });
    }

    //搜索框键盘监听
    private void Lisenter() {
        editeTextY.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, while
                // any other action returns false and keeps the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The query is trimmed and lowercased, then sent to JqYcActivity as content
                    // with i set to 1.
                    String ss = editeTextY.getText().toString().trim().toLowerCase();// 获取数据

                    Intent intent = new Intent(YcListActivity.this, JqYcActivity.class);
                    intent.putExtra("content", ss);
                    intent.putExtra("i", 1);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        // A tap on the field opens AllSearchActivity instead, passing state 2 and the current
        // city.
        editeTextY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YcListActivity.this, AllSearchActivity.class);
                intent.putExtra("state", 2);
                intent.putExtra("city", dateCityValue);
                startActivity(intent);
            }
        });
    }

    private void JieShou() {

        // Reads category hints from the launching intent. Each int extra selects a category only
        // when it equals that category's code, and allSo selects 全部 when it is any non-empty
        // string; with no matching extra, fenlei1 stays 0 and nothing is marked.
        String allSo = getIntent().getStringExtra("allSo");//全部演出
        int huJu = getIntent().getIntExtra("huJu", 0);
        ;//话剧
        int qinZiHuoDong = getIntent().getIntExtra("qinZiHuoDong", 0);
        ;//亲子
        int zhanLanZhanHUi = getIntent().getIntExtra("zhanLanZhanHUi", 0);
        ;//展览
        int yinYueHui = getIntent().getIntExtra("yinYueHui", 0);
        ;//音乐会
        int tiYuSaiShi = getIntent().getIntExtra("tiYuSaiShi", 0);
        ;//体育赛事
        int xaingSheng = getIntent().getIntExtra("xaingSheng", 0);
        ;//相声
        int yancahnghui = getIntent().getIntExtra("yancahnghui", 0);
        ;//演唱会
        if (!TextUtils.isEmpty(allSo)) {
            fenlei1 = 0;
            linearLayoutManager.scrollToPosition(0);
            // jqShowBeanArrayList here is still the list given to showAdapter in initView, since
            // no other getList call has happened yet.
            jqShowBeanArrayList.get(0).setSelete(true);
            wai = 0;
        }
        // Each match sets fenlei1 and marks the strip entry whose getList label Item maps to that
        // same code: 23 is 话剧 at index 4. The checks are independent, so if several match, the
        // last one sets fenlei1 and wai, while every matched entry stays marked.
        if (huJu == 23) {
            fenlei1 = 23;
            linearLayoutManager.scrollToPosition(4);
            jqShowBeanArrayList.get(4).setSelete(true);
            wai = 4;
        }
        if (qinZiHuoDong == 22) {
            fenlei1 = 22;
            linearLayoutManager.scrollToPosition(9);
            jqShowBeanArrayList.get(9).setSelete(true);
            wai = 9;
        }
        if (zhanLanZhanHUi == 55) {
            fenlei1 = 55;
            linearLayoutManager.scrollToPosition(10);
            jqShowBeanArrayList.get(10).setSelete(true);
            wai = 10;

        }
        if (yinYueHui == 20) {
            fenlei1 = 20;
            linearLayoutManager.scrollToPosition(2);
            jqShowBeanArrayList.get(2).setSelete(true);
            wai = 2;
        }
        if (yancahnghui == 19) {
            fenlei1 = 19;
            linearLayoutManager.scrollToPosition(1);
            jqShowBeanArrayList.get(1).setSelete(true);
            wai = 1;
        }
        if (tiYuSaiShi == 24) {
            fenlei1 = 24;
            linearLayoutManager.scrollToPosition(8);
            jqShowBeanArrayList.get(8).setSelete(true);
            wai = 8;
        }
        if (xaingSheng == 41) {
            fenlei1 = 41;
            linearLayoutManager.scrollToPosition(3);
            jqShowBeanArrayList.get(3).setSelete(true);
            wai = 3;
        }
    }

    private void BackTop() {
        //滑动停止后决定是否显示返回顶部按钮
        ShowListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast relies on the manager set on ShowListRecycler in initView being a
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemPosition = layoutManager.findFirstVisibleItemPosition();
                // Acts only when scrolling stops: with the first row visible the button hides,
                // otherwise it shows, and a click hides it and jumps to row 0 without animation.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (itemPosition == 0) {
                        returnTop.hide();
                    } else {
                        returnTop.show();
                        // A new listener is set on every stop where the button shows, replacing
                        // the one set before.
                        returnTop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                returnTop.hide();
                                recyclerView.scrollToPosition(0);
                            }
                        });
                    }
                }
            }

        });

    }

    //请求类
    private void PostPrenenter() {
        // Passing this lets the presenter answer through the YanChuListView methods;
        // onActivityResult calls this again to replace the presenter.
        yanChuListPresenter = new YanChuListPresenter(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // isLoadMore tells successYanChuList to end the load-more animation; page advances by 6,
        // so after requests at offsets 0 and 6 the next asks from 12.
        isLoadMore = true;
        page += 6;
        initPres();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen, and the event is still passed on to the default handling
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按返回键
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Pulls font scale back to 1.0 whenever resources are requested, so the system font-size
        // setting does not enlarge this screen's text; the configuration is changed in place and
        // applied with updateConfiguration.
        if(resources != null && resources.getConfiguration().fontScale!=1.0f){
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale=1.0f;
            resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        }
        return resources;
    }

    private ArrayList<JqShowBean> getList() {
        // Builds a new list of 16 category entries in a fixed order and stores it in
        // jqShowBeanArrayList before returning it. Positions matter: JieShou selects entries by
        // index and the adapters report indices, so inserting or reordering an entry shifts all of
        // them.
        jqShowBeanArrayList = new ArrayList<>();
        JqShowBean allxiang = new JqShowBean();
        allxiang.setTitle("全部");
        jqShowBeanArrayList.add(allxiang);

        JqShowBean yancahnghui = new JqShowBean();
        yancahnghui.setTitle("演唱会");
        jqShowBeanArrayList.add(yancahnghui);

        JqShowBean yinyue = new JqShowBean();
        yinyue.setTitle("音乐会");
        jqShowBeanArrayList.add(yinyue);

        JqShowBean JieBie = new JqShowBean();
        JieBie.setTitle("曲苑杂坛");
        jqShowBeanArrayList.add(JieBie);

        JqShowBean huiJu = new JqShowBean();
        huiJu.setTitle("话剧");
        jqShowBeanArrayList.add(huiJu);


        JqShowBean Mo = new JqShowBean();
        Mo.setTitle("舞蹈芭蕾");
        jqShowBeanArrayList.add(Mo);


        JqShowBean rexin = new JqShowBean();
        rexin.setTitle("魔术杂技");
        jqShowBeanArrayList.add(rexin);


        JqShowBean WuGuan = new JqShowBean();
        WuGuan.setTitle("音乐节");
        jqShowBeanArrayList.add(WuGuan);

        JqShowBean liuBa = new JqShowBean();
        liuBa.setTitle("体育赛事");
        jqShowBeanArrayList.add(liuBa);

        JqShowBean qinzishijian = new JqShowBean();
        qinzishijian.setTitle("儿童亲子");
        jqShowBeanArrayList.add(qinzishijian);

        JqShowBean zhanLan = new JqShowBean();
        zhanLan.setTitle("展览休闲");
        jqShowBeanArrayList.add(zhanLan);


        JqShowBean MSc = new JqShowBean();
        MSc.setTitle("二次元");
        jqShowBeanArrayList.add(MSc);


        JqShowBean chehe = new JqShowBean();
        chehe.setTitle("演出周边");
        jqShowBeanArrayList.add(chehe);

        JqShowBean taocan = new JqShowBean();
        taocan.setTitle("演出门票");
        jqShowBeanArrayList.add(taocan);


        JqShowBean livehouse = new JqShowBean();
        livehouse.setTitle("Livehouse");
        jqShowBeanArrayList.add(livehouse);

        JqShowBean otherY = new JqShowBean();
        otherY.setTitle("其他");
        jqShowBeanArrayList.add(otherY);
        return jqShowBeanArrayList;
    }

    @Override
    public void successYanChuList(List<YanChuListBean> yanChuLists) {
        boolean b = yanChuLists != null;
        try {
            // Only a non-empty result does anything; an empty one leaves the rows, the load-more
            // animation and the empty-state label as they were. With a null argument the size call
            // throws and the catch ends the method, with the same outcome.
            if (b & yanChuLists.size() > 0) {
                // Offset 0 means a fresh listing, so earlier rows are dropped before the new ones
                // are appended; later offsets extend the list.
                if (page == 0) {
                    jingQuListBeanList.clear();
                }
                jingQuListBeanList.addAll(yanChuLists);
                if (isLoadMore) {
                    smartRefreshLayout.finishLoadMore();
                    isLoadMore = false;
                }
                // Any successful batch hides the empty-state label that errorBecause may have
                // shown.
                noDate.setVisibility(View.GONE);
                // The adapter is created once over jingQuListBeanList; after that, changes to that
                // same list are redrawn with notifyDataSetChanged.
                if (allYanChuAdapter == null) {
                    allYanChuAdapter = new AllYanChuAdapter(this, jingQuListBeanList);
                    ShowListRecycler.setAdapter(allYanChuAdapter);
                } else {
                    allYanChuAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void errorBecause() {

        try {
            // With rows already showing, an error is treated as the end of the data: they stay and
            // load-more switches to no-more-data. With nothing shown, the list is emptied and
            // redrawn and the empty-state label appears.
            if (jingQuListBeanList.size() != 0 && jingQuListBeanList != null) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                jingQuListBeanList.clear();
                if (allYanChuAdapter != null) {
                    allYanChuAdapter.notifyDataSetChanged();
                }
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                noDate.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }
}
