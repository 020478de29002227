/*
 * Shows a paged, filterable list of scenic-spot entries (JingQuListBean) fetched through
 * JQListShowPresenter, with a category strip, a popup category grid, two sort buttons, city
 * selection and search. The request is built from shared fields: fenlei1 (category code),
 * dateCityValue (city), paixu1 (sort) and page (offset). Category taps go through Item, which sets
 * fenlei1, empties jingQuListBeanList and calls autoRefresh; the refresh listener then calls
 * initPres. Results come back through successShowList, which appends them, or through Error, which
 * ends paging. The presenter must exist before initPres runs, so onCreate builds the views, then
 * the presenter, then sends the first request.
 */
package com.sobot.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.sobot.chat.adapter.ShowAdapter;
import com.sobot.chat.adapter.ShowAdapter1;
import com.sobot.chat.adapter.ShowListAdapter;
import com.sobot.chat.bean.JingQuListBean;
import com.sobot.chat.bean.JqShowBean;
import com.sobot.chat.mvp.presenter.JQListShowPresenter;
import com.sobot.chat.mvp.view.JQListShowView;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view callback (successShowList, Error) and as the load-more listener of
 * smartRefreshLayout, so one instance owns both the request state and the displayed list.
 */
public class JingQuListActivity extends AppCompatActivity implements JQListShowView, OnLoadMoreListener {
    private RecyclerView listRecycler, ShowListRecycler;
    private ShowAdapter showAdapter;
    /**
     * Item offset sent to the server, not a page number: it is reset to 0 on every new query and
     * raised by 6 on each load-more, giving 0, 6, 12, ... across successive requests.
     */
    private int page = 0;
    private ShowListAdapter showListAdapter;
    private RelativeLayout iv_back, cityWh, allBu, touMing, showAll;
    /**
     * fenlei1 is the category code and paixu1 the sort code (0 or 1) sent by initPres; tanqi
     * becomes 2 once the popup has been shown, and the overlay's click handler only acts on that
     * value.
     */
    private int tui, allDJ, fenlei1, paixu1, sum, tanqi;
    private TextView chiHe, allDian, all, ziRan, pai, shiJng, renWen, qinZi, taoCan, xiuXian, GongYuan, paixu, teJia, diJia, noDate;
    private FloatingActionButton returnTop;
    private PopupWindow popupWindow;
    private ImageView black, blue, black1, blue1, imageTrue, imageTrue1, imageTrue2, imageTrue3;
    private View incloud, includeList, includeTJ;
    private EditText editeTextY;
    private LinearLayout tuiJian, xiaoLiang, jiaGe, xinPin, lo1;
    private TextView cityText, tuijianP, jiageP, wenQuan, jiuDian;
    /**
     * Holds whatever list getList built most recently; each getList call replaces it, so it refers
     * to the list of the last adapter created.
     */
    private ArrayList<JqShowBean> jqShowBeanArrayList;
    private String dateCityValue, city;
    private RelativeLayout nnlayout;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set by onLoadMore so successShowList knows it must close the load-more footer; it is cleared
     * again once that is done.
     */
    private boolean isLoadMore;
    private SmartRefreshLayout smartRefreshLayout;
    private JQListShowPresenter jqListShowPresenter;
    /**
     * Backing list for every server result. ShowListAdapter is built on this same instance, so it
     * is only cleared and refilled, never reassigned, and each change needs a notify on the
     * adapter.
     */
    private List<JingQuListBean> jingQuListBeanList = new ArrayList<>();
    private RelativeLayout paiXu;
    private LinearLayoutManager linearLayoutManager;
    private String latitude, longitude;
    /**
     * wai is the index selected in the horizontal strip and nei the index picked in the popup; -1
     * means nothing is selected, and both are handed to the category adapters.
     */
    private int wai = -1, nei = -1;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jing_qu_list);
        // The order matters: initView builds the adapters and applies the intent extras,
        // PostPrenenter creates the presenter, and only then can initPres send the first request.
        // An exception anywhere, such as a non-numeric extra parsed in JieShou, skips every later
        // step and is silently dropped, so no request goes out.
        try {
            StatusBarUtil.setTransparent(this);
            StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
            initView();
            PostPrenenter();
            initPres();
        } catch (Exception e) {

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 500 belongs to the city picker started from cityWh; the "data" extra
        // carries the chosen city name.
        if (requestCode == 500) {
            if (data != null) {
                // Starts a fresh query for the new city: drop the old rows, reset the offset to 0,
                // then recreate the presenter and request the first page. Category and sort codes
                // are kept.
                jingQuListBeanList.clear();
                dateCityValue = data.getStringExtra("data");
                cityText.setText(dateCityValue);
                page = 0;
                PostPrenenter();
                initPres();
            }
        }

    }

    private void initView() {
        //获取定位dateCityValue
        dateCityValue = getSharedPreferences("TransferValue", Context.MODE_PRIVATE).getString("dateCityValue", "");
        listRecycler = (RecyclerView) findViewById(R.id.listRecycler);

        incloud = findViewById(R.id.incloud);
        noDate = (TextView) findViewById(R.id.noDate);
        cityText = (TextView) incloud.findViewById(R.id.city);
        cityText.setText(dateCityValue);
        cityWh = (RelativeLayout) incloud.findViewById(R.id.cityWh);
        iv_back = (RelativeLayout) incloud.findViewById(R.id.iv_back);
        editeTextY = (EditText) incloud.findViewById(R.id.editeTextY);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cityWh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JingQuListActivity.this, CityListDataActivity.class);
                intent.putExtra("isCity", 5);
                // Asks for a result so that onActivityResult (code 500) receives the chosen city.
                startActivityForResult(intent, 500);
            }
        });
        Lisenter();
        ShowListRecycler = (RecyclerView) findViewById(R.id.ShowListRecycler);
        touMing = (RelativeLayout) findViewById(R.id.touMing);
        // touMing is the dimming overlay behind the popup. It starts hidden and unclickable so it
        // does not take touches from the list, and addBackground turns it on.
        touMing.setClickable(false);
        touMing.setVisibility(View.GONE);
        touMing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tanqi is only 2 after showNoneEffect has created popupWindow, so this check
                // keeps the handler from dismissing a popup that does not exist yet.
                if (tanqi == 2) {
                    popupWindow.dismiss();
                    touMing.setClickable(false);
                    touMing.setVisibility(View.GONE);
                    touMing.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        /**精准回顶*/
        returnTop = (FloatingActionButton) findViewById(R.id.fab);
        allBu = (RelativeLayout) findViewById(R.id.allBu);
        paiXu = (RelativeLayout) findViewById(R.id.paiXu);
        all = (TextView) findViewById(R.id.all);
        includeList = findViewById(R.id.includeList);
        includeTJ = findViewById(R.id.includeTJ);
        blue = (ImageView) findViewById(R.id.blue);
        black = (ImageView) findViewById(R.id.black);
        blue1 = (ImageView) findViewById(R.id.blue1);
        black1 = (ImageView) findViewById(R.id.black1);

        tuijianP = (TextView) findViewById(R.id.tuijianP);
        jiageP = (TextView) findViewById(R.id.jiageP);

        showAll = (RelativeLayout) findViewById(R.id.showAll);

        lo1 = (LinearLayout) findViewById(R.id.lo1);
        nnlayout = (RelativeLayout) findViewById(R.id.nnlayout);
        tuiJian = (LinearLayout) includeTJ.findViewById(R.id.tuiJian);
        paixu = (TextView) includeTJ.findViewById(R.id.paixu);
        diJia = (TextView) includeTJ.findViewById(R.id.diJia);
        imageTrue = (ImageView) includeTJ.findViewById(R.id.imageTrue);
        imageTrue1 = (ImageView) includeTJ.findViewById(R.id.imageTrue1);
        imageTrue2 = (ImageView) includeTJ.findViewById(R.id.imageTrue2);
        imageTrue3 = (ImageView) includeTJ.findViewById(R.id.imageTrue3);
        xiaoLiang = (LinearLayout) includeTJ.findViewById(R.id.xiaoLiang);
        jiaGe = (LinearLayout) includeTJ.findViewById(R.id.jiaGe);
        xinPin = (LinearLayout) includeTJ.findViewById(R.id.xinPin);
        pai = (TextView) findViewById(R.id.pai);
        GongYuan = (TextView) includeList.findViewById(R.id.GongYuan);
        allDian = (TextView) includeList.findViewById(R.id.allDian);
        ziRan = (TextView) includeList.findViewById(R.id.ziRan);
        renWen = (TextView) includeList.findViewById(R.id.renWen);
        shiJng = (TextView) includeList.findViewById(R.id.shiJng);
        jiuDian = (TextView) includeList.findViewById(R.id.jiuDian);
        qinZi = (TextView) includeList.findViewById(R.id.qinZi);
        xiuXian = (TextView) includeList.findViewById(R.id.xiuXian);
        wenQuan = (TextView) includeList.findViewById(R.id.wenQuan);
        chiHe = (TextView) includeList.findViewById(R.id.chiHe);
        teJia = (TextView) includeList.findViewById(R.id.teJia);
        taoCan = (TextView) includeList.findViewById(R.id.taoCan);
        // The result list scrolls vertically; BackTop casts its layout manager to
        // LinearLayoutManager, so any replacement must stay one.
        ShowListRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Kept in a field so JieShou and the popup can scroll the horizontal category strip to the
        // selected index.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        listRecycler.setLayoutManager(linearLayoutManager);
        //创建适配器
        showAdapter = new ShowAdapter(getList(), this, nei);
        listRecycler.setAdapter(showAdapter);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads from offset 0 with the current fenlei1, dateCityValue
                // and paixu1. finishRefresh closes the header at once, and the new rows arrive
                // later through successShowList or Error.
                jingQuListBeanList.clear();
                page = 0;
                initPres();
                refreshLayout.finishRefresh();
            }
        });
        BackTop();
        showAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup drops down below the header include (incloud).
                showNoneEffect(incloud);
            }
        });
        tuijianP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuijianP.setTextColor(Color.parseColor("#0090ED"));
                jiageP.setTextColor(Color.parseColor("#000000"));
                smartRefreshLayout.autoRefresh();
                // Sort code 0 is the recommended order; paixu1 only needs a value by the time the
                // refresh listener calls initPres.
                paixu1 = 0;
                jingQuListBeanList.clear();
                page = 0;
            }
        });
        jiageP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuijianP.setTextColor(Color.parseColor("#000000"));
                jiageP.setTextColor(Color.parseColor("#0090ED"));
                smartRefreshLayout.autoRefresh();
                // Sort code 1 is the price order; the blue text marks the active choice, and both
                // buttons start a reload from offset 0.
                paixu1 = 1;
                jingQuListBeanList.clear();
                page = 0;
            }
        });
        showAdapter.RequestListener(new ShowAdapter.ShowListener() {
            @Override
            public void showList(String title, int position) {
                // Records the strip index so the popup can show the same selection, then maps the
                // tapped title to a category code.
                wai = position;
                Item(title);
            }
        });
        // Runs last because it needs linearLayoutManager and the list that getList filled when
        // showAdapter was created.
        JieShou();
    }

    private void initPres() {
        // Arguments in order: category code, city, sort code, two fixed coordinate strings,
        // offset, the count "6" and an empty string. Category and sort are ints turned into
        // strings by concatenation, for example fenlei1 8 gives "8".
        jqListShowPresenter.getListShow(fenlei1 + "", dateCityValue, paixu1 + "",  "113.62", "34.75", page + "", "6", "");
    }

    private void showNoneEffect(View anchor) {
        // Marks that popupWindow now exists, so the overlay click handler may dismiss it.
        tanqi = 2;
        LayoutInflater popInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = popInflater.inflate(R.layout.popupwindow_show, null, true);
        // addBackground must run after this assignment because it puts its dismiss listener on
        // this popupWindow.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredWidth = popupView.getMeasuredWidth();
        int measuredHeight = popupView.getMeasuredHeight();

        int[] location = new int[2];


        //设置背景颜色变暗
        addBackground();
        // Overrides the focusable true passed to the constructor, so the popup does not take focus
        // away from the activity.
        popupWindow.setFocusable(false);
        LayoutInflater popInflater1 = LayoutInflater.from(this);

        View view = popInflater1.inflate(R.layout.activity_main, null);
        RelativeLayout ll2 = (RelativeLayout) popupView.findViewById(R.id.qu1);
        TextView fenText = (TextView) popupView.findViewById(R.id.fenText);
        RecyclerView recyclerPop = (RecyclerView) popupView.findViewById(R.id.recyclerPop);


        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The popup shows the same 30 categories as the strip, in a four-column grid; wai and nei
        // let its adapter show the current selection.
        recyclerPop.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        ShowAdapter1 adapter = new ShowAdapter1(getList(), this, wai, nei);
        recyclerPop.setAdapter(adapter);
        adapter.RequestListener(new ShowAdapter1.ShowListener() {
            @Override
            public void showList(String title, int position) {
                // A choice in the popup replaces the strip's selection, so wai is reset and the
                // strip is rebuilt with a fresh list and the chosen position.
                wai = -1;
                linearLayoutManager.scrollToPosition(position);
                jqShowBeanArrayList.clear();
                showAdapter = new ShowAdapter(getList(), JingQuListActivity.this, position);
                listRecycler.setAdapter(showAdapter);
                // The listener has to be registered again because it belongs to the old
                // ShowAdapter instance that was just replaced.
                showAdapter.RequestListener(new ShowAdapter.ShowListener() {
                    @Override
                    public void showList(String title, int position) {
                        wai = position;
                        Item(title);
                    }
                });

                // Keeps the popup choice for the next time the popup opens, then reloads with the
                // matching category before closing the popup and the overlay.
                nei = position;
                Item(title);
                popupWindow.dismiss();
                touMing.setClickable(false);
                touMing.setVisibility(View.GONE);
            }
        });
        anchor.getLocationOnScreen(location);
        // The screen location filled here is not read afterwards; showAsDropDown does the
        // placement relative to anchor.
        popupWindow.showAsDropDown(anchor);

    }

    /**
     * Maps a category title to the code sent to the server; autoRefresh's listener then reloads
     * from offset 0. Titles must match getList exactly. An unmatched title changes nothing.
     */
    private void Item(String title) {
        // Every branch follows the same pattern, and each title is one of getList's entries.
        // Example: "温泉" sits at index 4 and maps to code 8, the same code JieShou turns back into
        // index 4.
        if (title.equals("全部")) {
            smartRefreshLayout.autoRefresh();
            /**景区全部**/
            fenlei1 = 31;
            jingQuListBeanList.clear();
            page = 0;

        } else if (title.equals("主题公园")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 1;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("名胜古迹")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 27;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("古镇山水")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 9;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("温泉")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 8;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("山水园林")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 5;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("登山探险")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 2;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("漂流避暑")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 6;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("游船")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 7;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("动物园")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 11;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("植物园")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 12;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("休闲寒假")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 13;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("博物馆")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 14;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("文化宗教")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 15;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("海岛度假")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 16;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("实景演艺")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 4;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("农家乐园")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 17;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("滑雪")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 3;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("户外拓展")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 18;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("赏花")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 19;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("室内乐园")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 20;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("海洋馆")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 21;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("水上乐园")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 26;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("影视基地")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 22;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("城市观光")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 23;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("特价套餐")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 30;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("吃喝玩乐")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 29;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("酒店民宿")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 28;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("充值中心")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 24;
            jingQuListBeanList.clear();
            page = 0;
        } else if (title.equals("其他")) {
            smartRefreshLayout.autoRefresh();
            fenlei1 = 25;
            jingQuListBeanList.clear();
            page = 0;
        }
    }


    /**
     * Shows the dimming overlay behind the popup and ties its lifetime to the popup, so that
     * closing the popup in any way also hides the overlay.
     */
    private void addBackground() {
        touMing.setClickable(true);
        touMing.setVisibility(View.VISIBLE);
        touMing.setBackgroundColor(Color.parseColor("#e0000000"));
        // setAlpha(100) of 255 on top of the colour's own alpha makes the dimming lighter than the
        // colour value alone.
        touMing.getBackground().setAlpha(100);
        // Dismiss can come from the close area, a category pick or the overlay, and this listener
        // hides the overlay in every case.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                touMing.setClickable(false);
                touMing.setVisibility(View.GONE);
            }
        });
    }

    private void Lisenter() {
        editeTextY.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled: the trimmed, lower-cased text goes
                // to JqYcActivity with flag 1. Other actions return false so the default handling
                // goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = editeTextY.getText().toString().trim().toLowerCase();
                    Intent intent = new Intent(JingQuListActivity.this, JqYcActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("i", 1);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        // Tapping the field opens AllSearchActivity in mode 2 with the current city, separately
        // from the search action above.
        editeTextY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JingQuListActivity.this, AllSearchActivity.class);
                intent.putExtra("state", 2);
                intent.putExtra("city", dateCityValue);
                startActivity(intent);
            }
        });
    }

    private void JieShou() {
        // Every extra is optional. Any one that is present must be a decimal integer, because
        // Integer.parseInt throws otherwise and onCreate's catch then skips the presenter and the
        // first request.
        String allDJ = getIntent().getStringExtra("allDJ");
        String allZiRan = getIntent().getStringExtra("allZiRan");
        String allZhuTi = getIntent().getStringExtra("allZhuTi");
        String allRenWen = getIntent().getStringExtra("allRenWen");
        String allXiuXian = getIntent().getStringExtra("allXiuXian");
        String minSu = getIntent().getStringExtra("minSu");
        String wanLe = getIntent().getStringExtra("wanLe");
        String qinZi1 = getIntent().getStringExtra("qinZi");
        String wenQuan1 = getIntent().getStringExtra("wenQuan");
        String teJia1 = getIntent().getStringExtra("teJia1");
        String teJiaTaoCan = getIntent().getStringExtra("teJiaTaoCan");
        String itemFenLei = getIntent().getStringExtra("itemFenLei");
        // These checks run in order, and each non-empty extra overwrites sum, so the last one
        // present wins.
        if (!TextUtils.isEmpty(allDJ)) {
            sum = Integer.parseInt(allDJ);
        }
        if (!TextUtils.isEmpty(allZiRan)) {
            sum = Integer.parseInt(allZiRan);
        }
        if (!TextUtils.isEmpty(allZhuTi)) {
            sum = Integer.parseInt(allZhuTi);
        }
        if (!TextUtils.isEmpty(allRenWen)) {
            sum = Integer.parseInt(allRenWen);
        }
        if (!TextUtils.isEmpty(allXiuXian)) {
            sum = Integer.parseInt(allXiuXian);
        }
        if (!TextUtils.isEmpty(minSu)) {
            sum = Integer.parseInt(minSu);
        }
        // Maps a category code to its index in getList so the strip scrolls to it and highlights
        // it: code 7 goes to index 8 ("游船"). Indices must stay below getList's 30 entries or get
        // throws.
        if (!TextUtils.isEmpty(itemFenLei)) {
            if ("7".equals(itemFenLei)) {
                fenlei1 = Integer.parseInt(itemFenLei);
                linearLayoutManager.scrollToPosition(8);
                jqShowBeanArrayList.get(8).setSelete(true);
                wai = 8;
            } else if ("31".equals(itemFenLei)) {
                fenlei1 = Integer.parseInt(itemFenLei);
                linearLayoutManager.scrollToPosition(0);
                jqShowBeanArrayList.get(0).setSelete(true);
                wai = 0;
            } else if ("8".equals(itemFenLei)) {
                fenlei1 = Integer.parseInt(itemFenLei);
                linearLayoutManager.scrollToPosition(4);
                jqShowBeanArrayList.get(4).setSelete(true);
                wai = 4;
            } else if ("28".equals(itemFenLei)) {
                fenlei1 = Integer.parseInt(itemFenLei);
                linearLayoutManager.scrollToPosition(27);
                jqShowBeanArrayList.get(27).setSelete(true);
                wai = 27;
            } else if ("24".equals(itemFenLei)) {
                fenlei1 = Integer.parseInt(itemFenLei);
                linearLayoutManager.scrollToPosition(28);
                jqShowBeanArrayList.get(28).setSelete(true);
                wai = 28;
            } else if ("11".equals(itemFenLei)) {
                fenlei1 = Integer.parseInt(itemFenLei);
                linearLayoutManager.scrollToPosition(9);
                jqShowBeanArrayList.get(9).setSelete(true);
                wai = 9;
            } else if ("2".equals(itemFenLei)) {
                fenlei1 = Integer.parseInt(itemFenLei);
                linearLayoutManager.scrollToPosition(6);
                jqShowBeanArrayList.get(6).setSelete(true);
                wai = 6;
            } else if ("5".equals(itemFenLei)) {
                fenlei1 = Integer.parseInt(itemFenLei);
                linearLayoutManager.scrollToPosition(5);
                jqShowBeanArrayList.get(5).setSelete(true);
                wai = 5;
            } else if ("14".equals(itemFenLei)) {
                fenlei1 = Integer.parseInt(itemFenLei);
                linearLayoutManager.scrollToPosition(12);
                jqShowBeanArrayList.get(12).setSelete(true);
                wai = 12;
            } else if ("16".equals(itemFenLei)) {
                fenlei1 = Integer.parseInt(itemFenLei);
                linearLayoutManager.scrollToPosition(14);
                jqShowBeanArrayList.get(14).setSelete(true);
                wai = 14;
            } else if ("28".equals(itemFenLei)) {
                fenlei1 = Integer.parseInt(itemFenLei);
                linearLayoutManager.scrollToPosition(27);
                jqShowBeanArrayList.get(27).setSelete(true);
                wai = 27;
            } else if ("25".equals(itemFenLei)) {
                fenlei1 = Integer.parseInt(itemFenLei);
                linearLayoutManager.scrollToPosition(29);
                jqShowBeanArrayList.get(29).setSelete(true);
                wai = 29;
            } else if ("9".equals(itemFenLei)) {
                fenlei1 = Integer.parseInt(itemFenLei);
                linearLayoutManager.scrollToPosition(3);
                jqShowBeanArrayList.get(3).setSelete(true);
                wai = 3;
            } else {
                fenlei1 = Integer.parseInt(itemFenLei);
                linearLayoutManager.scrollToPosition(0);
                jqShowBeanArrayList.get(0).setSelete(true);
                wai = 0;
            }
        }
        // Checked after itemFenLei, so a present "wanLe", "teJiaTaoCan" or "teJia1" overrides the
        // category and the highlighted index; the last one present wins.
        if (!TextUtils.isEmpty(wanLe)) {
            fenlei1 = Integer.parseInt(wanLe);
            linearLayoutManager.scrollToPosition(26);
            jqShowBeanArrayList.get(26).setSelete(true);
            wai = 26;
        }
        if (!TextUtils.isEmpty(teJiaTaoCan)) {
            fenlei1 = Integer.parseInt(teJiaTaoCan);
            linearLayoutManager.scrollToPosition(25);
            jqShowBeanArrayList.get(25).setSelete(true);
            wai = 25;
        }
        if (!TextUtils.isEmpty(teJia1)) {
            fenlei1 = Integer.parseInt(teJia1);
            linearLayoutManager.scrollToPosition(25);
            jqShowBeanArrayList.get(25).setSelete(true);
            wai = 25;
        }
        // Like the earlier extras, these only overwrite sum and leave the category unchanged.
        if (!TextUtils.isEmpty(qinZi1)) {
            sum = Integer.parseInt(qinZi1);
        }
        if (!TextUtils.isEmpty(wenQuan1)) {
            sum = Integer.parseInt(wenQuan1);
        }
    }


    private void BackTop() {

        // Shows the scroll-to-top button only while the list rests away from its first row.
        ShowListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The cast assumes ShowListRecycler's layout manager is a LinearLayoutManager, as
                // set in initView.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                //如果可见的第一item不是第一个，则回到第一个
                switch (newState) {
                    // State 0 is RecyclerView's idle state, so the check runs once scrolling
                    // stops, not on every scroll frame.
                    case 0:
                        if (firstVisibleItem != 0) {
                            returnTop.show();
                            // The listener is set again each time the list stops, each time
                            // replacing the previous one; a tap hides the button and jumps to row
                            // 0.
                            returnTop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    returnTop.hide();
                                    recyclerView.scrollToPosition(0);
                                }
                            });

                        } else {
                            returnTop.hide();
                        }
                        break;
                }

            }

        });

    }

    private void PostPrenenter() {
        // Needs this activity as its view; onActivityResult calls it again, which replaces the
        // presenter instance.
        jqListShowPresenter = new JQListShowPresenter(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next request starts 6 items further on. Example: after a first load at 0, two
        // load-mores request offsets 6 and then 12.
        isLoadMore = true;
        page = page + 6;
        initPres();
    }

    @Override
    public void successShowList(List<JingQuListBean> list) {
        try {
            // Appends and never replaces, so callers starting a new query must clear the list
            // first, as Item, the refresh listener and onActivityResult do.
            jingQuListBeanList.addAll(list);
            if (isLoadMore == true) {
                smartRefreshLayout.finishLoadMore();
                isLoadMore = false;
            }
            noDate.setVisibility(View.GONE);
            //创建适配器
            if (showListAdapter == null) {
                showListAdapter = new ShowListAdapter(JingQuListActivity.this, jingQuListBeanList);
                ShowListRecycler.setAdapter(showListAdapter);
            } else {
                showListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void Error(Throwable e) {
        try {
            // With no rows at all, the empty-state text is shown and the adapter is refreshed so
            // old rows disappear. Either branch marks the footer as having no more data, so
            // further load-more is disabled after any failure.
            if (jingQuListBeanList.size() == 0 || jingQuListBeanList == null) {
                jingQuListBeanList.clear();
                if (showListAdapter != null) {
                    showListAdapter.notifyDataSetChanged();
                }
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                noDate.setVisibility(View.VISIBLE);
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } catch (Exception es) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finish is called for the back key, and the event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Resets a changed system font scale to 1.0 each time resources are read, so layout text
        // sizes do not follow the user's font-size setting.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    private ArrayList<JqShowBean> getList() {
        // Builds a new list each call and stores it in jqShowBeanArrayList. The order fixes the
        // indices: "全部" is 0, "游船" 8, "吃喝玩乐" 26 and "其他" 29. JieShou depends on these positions
        // and Item on these exact titles, so all three must change together.
        jqShowBeanArrayList = new ArrayList<>();
        JqShowBean jqShowBean = new JqShowBean();
        jqShowBean.setTitle("全部");
        jqShowBeanArrayList.add(jqShowBean);

        JqShowBean jqShowBean1 = new JqShowBean();
        jqShowBean1.setTitle("主题公园");
        jqShowBeanArrayList.add(jqShowBean1);

        JqShowBean jqShowBean2 = new JqShowBean();
        jqShowBean2.setTitle("名胜古迹");
        jqShowBeanArrayList.add(jqShowBean2);

        JqShowBean jqShowBean3 = new JqShowBean();
        jqShowBean3.setTitle("古镇山水");
        jqShowBeanArrayList.add(jqShowBean3);

        JqShowBean jqShowBean4 = new JqShowBean();
        jqShowBean4.setTitle("温泉");
        jqShowBeanArrayList.add(jqShowBean4);

        JqShowBean jqShowBean5 = new JqShowBean();
        jqShowBean5.setTitle("山水园林");
        jqShowBeanArrayList.add(jqShowBean5);

        JqShowBean jqShowBean6 = new JqShowBean();
        jqShowBean6.setTitle("登山探险");
        jqShowBeanArrayList.add(jqShowBean6);

        JqShowBean jqShowBean7 = new JqShowBean();
        jqShowBean7.setTitle("漂流避暑");
        jqShowBeanArrayList.add(jqShowBean7);

        JqShowBean jqShowBean8 = new JqShowBean();
        jqShowBean8.setTitle("游船");
        jqShowBeanArrayList.add(jqShowBean8);

        JqShowBean jqShowBean9 = new JqShowBean();
        jqShowBean9.setTitle("动物园");
        jqShowBeanArrayList.add(jqShowBean9);

        JqShowBean jqShowBean10 = new JqShowBean();
        jqShowBean10.setTitle("植物园");
        jqShowBeanArrayList.add(jqShowBean10);

        JqShowBean jqShowBean11 = new JqShowBean();
        jqShowBean11.setTitle("休闲寒假");
        jqShowBeanArrayList.add(jqShowBean11);

        JqShowBean jqShowBean12 = new JqShowBean();
        jqShowBean12.setTitle("博物馆");
        jqShowBeanArrayList.add(jqShowBean12);

        JqShowBean jqShowBean13 = new JqShowBean();
        jqShowBean13.setTitle("文化宗教");
        jqShowBeanArrayList.add(jqShowBean13);

        JqShowBean jqShowBean14 = new JqShowBean();
        jqShowBean14.setTitle("海岛度假");
        jqShowBeanArrayList.add(jqShowBean14);

        JqShowBean jqShowBean15 = new JqShowBean();
        jqShowBean15.setTitle("实景演艺");
        jqShowBeanArrayList.add(jqShowBean15);

        JqShowBean jqShowBean16 = new JqShowBean();
        jqShowBean16.setTitle("农家乐园");
        jqShowBeanArrayList.add(jqShowBean16);

        JqShowBean jqShowBean17 = new JqShowBean();
        jqShowBean17.setTitle("滑雪");
        jqShowBeanArrayList.add(jqShowBean17);

        JqShowBean jqShowBean18 = new JqShowBean();
        jqShowBean18.setTitle("户外拓展");
        jqShowBeanArrayList.add(jqShowBean18);

        JqShowBean jqShowBean19 = new JqShowBean();
        jqShowBean19.setTitle("赏花");
        jqShowBeanArrayList.add(jqShowBean19);

        JqShowBean jqShowBean20 = new JqShowBean();
        jqShowBean20.setTitle("室内乐园");
        jqShowBeanArrayList.add(jqShowBean20);

        JqShowBean jqShowBean21 = new JqShowBean();
        jqShowBean21.setTitle("海洋馆");
        jqShowBeanArrayList.add(jqShowBean21);

        JqShowBean jqShowBean22 = new JqShowBean();
        jqShowBean22.setTitle("水上乐园");
        jqShowBeanArrayList.add(jqShowBean22);

        JqShowBean jqShowBean23 = new JqShowBean();
        jqShowBean23.setTitle("影视基地");
        jqShowBeanArrayList.add(jqShowBean23);

        JqShowBean jqShowBean24 = new JqShowBean();
        jqShowBean24.setTitle("城市观光");
        jqShowBeanArrayList.add(jqShowBean24);

        JqShowBean jqShowBean25 = new JqShowBean();
        jqShowBean25.setTitle("特价套餐");
        jqShowBeanArrayList.add(jqShowBean25);

        JqShowBean jqShowBean26 = new JqShowBean();
        jqShowBean26.setTitle("吃喝玩乐");
        jqShowBeanArrayList.add(jqShowBean26);

        JqShowBean jqShowBean27 = new JqShowBean();
        jqShowBean27.setTitle("酒店民宿");
        jqShowBeanArrayList.add(jqShowBean27);

        JqShowBean jqShowBean28 = new JqShowBean();
        jqShowBean28.setTitle("充值中心");
        jqShowBeanArrayList.add(jqShowBean28);

        JqShowBean jqShowBean29 = new JqShowBean();
        jqShowBean29.setTitle("其他");
        jqShowBeanArrayList.add(jqShowBean29);
        // Returns 30 entries (indices 0 to 29), the range JieShou's hard-coded indices must stay
        // within.
        return jqShowBeanArrayList;
    }


}
