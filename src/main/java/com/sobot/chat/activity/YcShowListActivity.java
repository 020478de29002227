/*
 * Shows show listings as sixteen category pages in a ViewPager under a TabLayout, with a city
 * picker, a search field and two drop-down panels, one for sort order and one for date range.
 * onCreate reads the category extras, then initView binds views and listeners, then tabLayout
 * builds or reuses the page fragments, wires the filter rows and picks the start page. The
 * fragment fields and dateCityValue are the shared state: a new city, a sort choice or a date
 * choice is pushed to all sixteen fragments along with the current city. A half-transparent mask
 * view closes whichever panel is open, and the filter rows close panels by clicking it.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.adapter.MyPagerAdapter;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.StatusBarUtil;
import com.sobot.chat.ycFragment.AllYanChuFragment;
import com.sobot.chat.ycFragment.ErCiYuanFragment;
import com.sobot.chat.ycFragment.ErTongQinZiFragment;
import com.sobot.chat.ycFragment.HuaJuFragment;
import com.sobot.chat.ycFragment.LiveHouseFragment;
import com.sobot.chat.ycFragment.MenPiaoFragment;
import com.sobot.chat.ycFragment.MoShuZaJiFragment;
import com.sobot.chat.ycFragment.QiTaFragment;
import com.sobot.chat.ycFragment.TiYuSaiShiFragment;
import com.sobot.chat.ycFragment.WuDaoBaLeiFragment;
import com.sobot.chat.ycFragment.XiangShengFragment;
import com.sobot.chat.ycFragment.YanChangFragment;
import com.sobot.chat.ycFragment.YinYueFragment;
import com.sobot.chat.ycFragment.YinYueJieFragment;
import com.sobot.chat.ycFragment.ZhanLanZhanHuiFragment;
import com.sobot.chat.ycFragment.ZhouBianFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 展出节目列表页
 */
public class YcShowListActivity extends AppCompatActivity {
    /**
     * tuiJianPaiXu toggles the sort panel (includeTime) and TimePaiXu toggles the date panel
     * (includePaiXu); opening one hides the other.
     */
    private RelativeLayout tuiJianPaiXu, TimePaiXu;
    private ViewPager hot_ViewPager;
    private TabLayout tab_layout;
    /**
     * Page fragments, kept so that a city, sort or date change can be sent to every page. They are
     * assigned in tabLayout, in the same order as the tab titles.
     */
    private YanChangFragment yanChuFragment;
    private YinYueFragment yinYueFragment;
    private XiangShengFragment xiangShengFragment;
    private HuaJuFragment huaJuFragment;
    private WuDaoBaLeiFragment wuDaoBaLeiFragment;
    private MoShuZaJiFragment moShuZaJiFragment;
    private YinYueJieFragment yinYueJieFragment;
    private TiYuSaiShiFragment tiYuSaiShiFragment;
    private ErTongQinZiFragment erTongQinZiFragment;
    private ZhanLanZhanHuiFragment zhanLanZhanHuiFragment;
    private AllYanChuFragment allYanChuFragment;
    private LiveHouseFragment liveHouseFragment;
    private ErCiYuanFragment erCiYuanFragment;
    private QiTaFragment qiTaFragment;
    private MenPiaoFragment menPiaoFragment;
    private ZhouBianFragment zhouBianFragment;

    private RelativeLayout iv_back, touMing;
    /**
     * blue/black are the open/closed icons of the sort header and blue1/black1 those of the date
     * header; image..image3 are the ticks of the four sort rows, and imageTrue..imageTrue3 plus
     * imageTrue0 are the ticks of the five date rows.
     */
    private ImageView blue, black, blue1, black1, imageTrue, imageTrue1, imageTrue2, imageTrue3, imageTrue0, image, image1, image2, image3;
    private TextView tuiJian, zuiXin, diJia, zongHe, jinTian, mingTian, yiZhou, yiYue, quanTime1;
    /**
     * Despite the names, includeTime holds the sort rows and includePaiXu holds the date rows.
     */
    private View includePaiXu, includeTime;
    private LinearLayout tui, zui, di, zong, jin, ming, zhou, yue;
    private LinearLayout quanTime;
    /**
     * Current city, first read from preferences in initView and then replaced by the city picker's
     * result. It is passed to every fragment call and to the search screen.
     */
    private String dateCityValue;
    private TextView tui1, all1, city;
    private int selectedTabPosition;//保存当前选中的Tab
    private RelativeLayout cityWh;
    private EditText editeTextY;
    /**
     * Start-page flags from the launching Intent, each defaulting to 0; tabLayout compares each
     * one with a fixed value to choose the first page shown.
     */
    private int yanChangHui, huJu, xaingSheng, yinYueJie, tiYuSaiShi, qinZiHuoDong, yinYueHui, allQuanBu, zhanLanZhanHUi;
    private int qinZi;
    private int mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initView, because every findViewById there resolves
        // against this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yc_show_list);
        try {
            //状态栏颜色取白色
            StatusBarUtil.setColor(YcShowListActivity.this, Color.parseColor("#ffffff"));
            // Each missing extra reads as 0, and 0 never matches the values tabLayout tests for,
            // so with no extras the pager stays on page 0.
            yanChangHui = getIntent().getIntExtra("yanChangHui", 0);
            huJu = getIntent().getIntExtra("huJu", 0);
            xaingSheng = getIntent().getIntExtra("xaingSheng", 0);
            yinYueJie = getIntent().getIntExtra("yinYueJie", 0);
            tiYuSaiShi = getIntent().getIntExtra("tiYuSaiShi", 0);
            qinZiHuoDong = getIntent().getIntExtra("qinZiHuoDong", 0);
            yinYueHui = getIntent().getIntExtra("yinYueHui", 0);
            allQuanBu = getIntent().getIntExtra("allQuanBu", 0);
            zhanLanZhanHUi = getIntent().getIntExtra("zhanLanZhanHUi", 0);
            // initView comes before tabLayout because tabLayout needs hot_ViewPager and
            // tab_layout, and shaiXuan needs the filter rows bound here. Any exception in these
            // steps is caught below, and the steps after it don't run.
            initView();
            tabLayout();
            ActivityController.addActivity(YcShowListActivity.this);
        } catch (Exception e) {
        }

    }

    private void initView() {

        SharedPreferences sp;
        // The city is read from the "TransferValue" preferences; if the key is absent, the label
        // starts as an empty string.
        sp = getSharedPreferences("TransferValue", MODE_PRIVATE);
        dateCityValue = sp.getString("dateCityValue", "");

        tuiJianPaiXu = (RelativeLayout) findViewById(R.id.tuiJianPaiXu);
        TimePaiXu = (RelativeLayout) findViewById(R.id.TimePaiXu);
        //排序方式的展开/收起图标
        blue = (ImageView)findViewById(R.id.blue);
        black = (ImageView)findViewById(R.id.black);

        //半透明遮罩,点击收起弹出的布局
        touMing = (RelativeLayout) findViewById(R.id.touMing);
        // The listener reads includePaiXu, includeTime, blue1 and black1, which are only assigned
        // further down in initView. That works because a click can't arrive before initView
        // returns. It hides both panels and resets both header icons, so it works no matter which
        // panel is open; shaiXuan reuses it through performClick.
        touMing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Making the mask unclickable while hidden stops it from taking touches meant for
                // the list; the header toggles make it clickable again when a panel opens.
                touMing.setClickable(false);
                touMing.setVisibility(View.GONE);
                includePaiXu.setVisibility(View.GONE);
                includeTime.setVisibility(View.GONE);
                blue.setVisibility(View.GONE);
                black.setVisibility(View.VISIBLE);
                blue1.setVisibility(View.GONE);
                black1.setVisibility(View.VISIBLE);
            }
        });

        //返回按钮
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        //输入框
        editeTextY = (EditText) findViewById(R.id.editeTextY);
        // Binds the search field's listeners; the field must be assigned just above first.
        onClick();

        //时间筛选的展开/收起图标
        blue1 = (ImageView) findViewById(R.id.bule2);
        black1 = (ImageView) findViewById(R.id.black2);

        tui1 = (TextView) findViewById(R.id.tui1);
        all1 = (TextView) findViewById(R.id.all1);
        //地址显示位置
        cityWh = (RelativeLayout) findViewById(R.id.cityWh);
        city = (TextView) findViewById(R.id.city);
        // The label shows the stored city; it changes again only in onActivityResult.
        city.setText(dateCityValue);
        //城市切换
        cityWh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(YcShowListActivity.this, CityListDataActivity.class);
                // Request code 300 is what onActivityResult checks to know the result came from
                // this city picker.
                intent.putExtra("isCity", 3);
                startActivityForResult(intent, 300);

            }
        });

        //排序方式布局中的控件映射
        includeTime = findViewById(R.id.includeTime);

        // The rows are looked up inside the included layout, so the ids only need to be unique
        // within that include.
        tui = (LinearLayout) includeTime.findViewById(R.id.tui);
        zui = (LinearLayout) includeTime.findViewById(R.id.zui);
        di = (LinearLayout) includeTime.findViewById(R.id.di);
        zong = (LinearLayout) includeTime.findViewById(R.id.zong);

        image = (ImageView) includeTime.findViewById(R.id.image);
        image1 = (ImageView) includeTime.findViewById(R.id.image1);
        image2 = (ImageView) includeTime.findViewById(R.id.image2);
        image3 = (ImageView) includeTime.findViewById(R.id.image3);

        tuiJian = (TextView) includeTime.findViewById(R.id.tuiJian);
        zuiXin = (TextView) includeTime.findViewById(R.id.zuiXin);
        diJia = (TextView) includeTime.findViewById(R.id.diJia);
        zongHe = (TextView) includeTime.findViewById(R.id.zongHe);

        //时间筛选布局中的控件映射
        includePaiXu = findViewById(R.id.includePaiXu);

        //今天,明天,一周,一月
        jinTian = (TextView) includePaiXu.findViewById(R.id.jinTian);
        mingTian = (TextView) includePaiXu.findViewById(R.id.mingTian);
        yiZhou = (TextView) includePaiXu.findViewById(R.id.yiZhou);
        yiYue = (TextView) includePaiXu.findViewById(R.id.yiYue);

        //全周期,今日,明日,本周,本月
        quanTime = (LinearLayout) includePaiXu.findViewById(R.id.quanTime);
        jin = (LinearLayout) includePaiXu.findViewById(R.id.jin);
        ming = (LinearLayout) includePaiXu.findViewById(R.id.ming);
        zhou = (LinearLayout) includePaiXu.findViewById(R.id.zhou);
        yue = (LinearLayout) includePaiXu.findViewById(R.id.yue);

        quanTime1 = (TextView) includePaiXu.findViewById(R.id.quanTime1);
        //选中标记
        imageTrue = (ImageView) includePaiXu.findViewById(R.id.imageTrue);
        imageTrue1 = (ImageView) includePaiXu.findViewById(R.id.imageTrue1);
        imageTrue2 = (ImageView) includePaiXu.findViewById(R.id.imageTrue2);
        imageTrue3 = (ImageView) includePaiXu.findViewById(R.id.imageTrue3);
        imageTrue0 = (ImageView) includePaiXu.findViewById(R.id.imageTrue0);

        // The pager and tab bar are bound last, and onClickLisenter then wires the two header
        // toggles against views that all exist by now.
        hot_ViewPager = (ViewPager) findViewById(R.id.hot_view_pager_jing);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout_jing);
        onClickLisenter();
    }

    private void onClick() {

        // Pressing the keyboard's search action opens the keyword result screen; returning true
        // consumes that action, and any other action returns false so the field handles it
        // normally.
        editeTextY.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The query is trimmed and lower-cased before it is sent, so "  Rock " is sent
                    // as "rock".
                    String content = editeTextY.getText().toString().trim().toLowerCase();

                    Intent intent = new Intent(YcShowListActivity.this, JqYcActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("i", 2);

                    startActivity(intent);

                    return true;

                }
                return false;
            }
        });
        // A plain tap on the field opens the general search screen instead, passing the current
        // city.
        editeTextY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(YcShowListActivity.this, AllSearchActivity.class);
                intent.putExtra("state", 3);
                intent.putExtra("city", dateCityValue);
                startActivity(intent);
            }

        });


    }

    private void onClickLisenter() {

        //tuiJian排序
        tuiJianPaiXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Visibility of the sort panel decides whether this tap opens it or closes it.
                if (includeTime.getVisibility() == View.GONE) {
                    touMing.setClickable(true);
                    touMing.setVisibility(View.VISIBLE);
                    // Opening this panel hides the date panel and puts the date header's icon back
                    // to closed, so only one panel and one open icon show at a time.
                    includePaiXu.setVisibility(View.GONE);
                    includeTime.setVisibility(View.VISIBLE);
                    // The mask gets a dark color, and setAlpha then lowers the drawable's opacity
                    // so the page behind stays visible.
                    touMing.setBackgroundColor(Color.parseColor("#e0000000"));
                    touMing.getBackground().setAlpha(100);
                    blue.setVisibility(View.VISIBLE);
                    black.setVisibility(View.GONE);
                    blue1.setVisibility(View.GONE);
                    black1.setVisibility(View.VISIBLE);

                } else {

                    touMing.setClickable(false);
                    touMing.setVisibility(View.GONE);
                    // On close the mask background is reset to transparent; the next open sets the
                    // dark color again.
                    touMing.setBackgroundColor(Color.parseColor("#00000000"));
                    blue.setVisibility(View.GONE);
                    black.setVisibility(View.VISIBLE);
                    includeTime.setVisibility(View.GONE);

                }

            }
        });


        //timePaiXu排序
        TimePaiXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the same toggle as for the sort panel, mirrored: it opens the date panel
                // and closes the sort panel and its icon.
                if (includePaiXu.getVisibility() == View.GONE) {
                    touMing.setClickable(true);
                    touMing.setVisibility(View.VISIBLE);
                    touMing.setBackgroundColor(Color.parseColor("#e0000000"));
                    touMing.getBackground().setAlpha(100);
                    includePaiXu.setVisibility(View.VISIBLE);
                    includeTime.setVisibility(View.GONE);

                    blue1.setVisibility(View.VISIBLE);
                    black1.setVisibility(View.GONE);
                    blue.setVisibility(View.GONE);
                    black.setVisibility(View.VISIBLE);
                } else {
                    touMing.setClickable(false);
                    touMing.setVisibility(View.GONE);
                    touMing.setBackgroundColor(Color.parseColor("#00000000"));
                    blue1.setVisibility(View.GONE);
                    black1.setVisibility(View.VISIBLE);
                    includePaiXu.setVisibility(View.GONE);
                }

            }
        });
    }


    //回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker's request is handled, and a null Intent (picker left without a
        // result) changes nothing; resultCode is not checked.
        if (requestCode == 300 && data != null) {

            // The new city is kept only in this field and the label; this class does not write it
            // back to preferences, so a new launch reads the old stored value.
            dateCityValue = data.getStringExtra("data");
            city.setText(dateCityValue);
            // For each fragment the order is refresh, then clear with the new city, then
            // initPresenter, repeated the same way for all sixteen pages. The chosen sort and date
            // ticks and labels are left as they were.
            allYanChuFragment.refresh();
            allYanChuFragment.clear(dateCityValue);
            allYanChuFragment.initPresenter();

            yanChuFragment.refresh();
            yanChuFragment.clear(dateCityValue);
            yanChuFragment.initPresenter();

            yinYueFragment.refresh();
            yinYueFragment.clear(dateCityValue);
            yinYueFragment.initPresenter();

            xiangShengFragment.refresh();
            xiangShengFragment.clear(dateCityValue);
            xiangShengFragment.initPresenter();

            huaJuFragment.refresh();
            huaJuFragment.clear(dateCityValue);
            huaJuFragment.initPresenter();

            wuDaoBaLeiFragment.refresh();
            wuDaoBaLeiFragment.clear(dateCityValue);
            wuDaoBaLeiFragment.initPresenter();

            moShuZaJiFragment.refresh();
            moShuZaJiFragment.clear(dateCityValue);
            moShuZaJiFragment.initPresenter();


            yinYueJieFragment.refresh();
            yinYueJieFragment.clear(dateCityValue);
            yinYueJieFragment.initPresenter();

            tiYuSaiShiFragment.refresh();
            tiYuSaiShiFragment.clear(dateCityValue);
            tiYuSaiShiFragment.initPresenter();

            erTongQinZiFragment.refresh();
            erTongQinZiFragment.clear(dateCityValue);
            erTongQinZiFragment.initPresenter();

            zhanLanZhanHuiFragment.refresh();
            zhanLanZhanHuiFragment.clear(dateCityValue);
            zhanLanZhanHuiFragment.initPresenter();

            liveHouseFragment.refresh();
            liveHouseFragment.clear(dateCityValue);
            liveHouseFragment.initPresenter();

            qiTaFragment.refresh();
            qiTaFragment.clear(dateCityValue);
            qiTaFragment.initPresenter();

            menPiaoFragment.refresh();
            menPiaoFragment.clear(dateCityValue);
            menPiaoFragment.initPresenter();

            zhouBianFragment.refresh();
            zhouBianFragment.clear(dateCityValue);
            zhouBianFragment.initPresenter();

            erCiYuanFragment.refresh();
            erCiYuanFragment.clear(dateCityValue);
            erCiYuanFragment.initPresenter();

        }
    }

    /**
     * Returns the first fragment of the given class already held by the fragment manager, or null.
     * After the activity is recreated, this lets the fields point at the instances the manager
     * restored rather than at new copies.
     */
    private <T extends Fragment> T findRestored(Class<T> cls) {
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        // A null list is treated as "nothing restored"; null entries fail isInstance and are
        // skipped.
        if (restored != null) {
            for (Fragment f : restored) {
                if (cls.isInstance(f)) return cls.cast(f);
            }
        }
        return null;
    }
    private void tabLayout() {
        // The fragment list and the title list below must stay index-aligned: position 0 is 全部
        // with AllYanChuFragment, position 10 is 展览休闲 with ZhanLanZhanHuiFragment, and position 15
        // is 其他 with QiTaFragment.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        ArrayList<Fragment> listFragment = new ArrayList<>();//Fragment集合
        // Each page either reuses a restored fragment or creates a new one, so the calls in
        // onActivityResult and shaiXuan never hit a null field once this method has run.
        allYanChuFragment = findRestored(AllYanChuFragment.class);
        if (allYanChuFragment == null) allYanChuFragment = new AllYanChuFragment();
        listFragment.add(allYanChuFragment);
        yanChuFragment = findRestored(YanChangFragment.class);
        if (yanChuFragment == null) yanChuFragment = new YanChangFragment();
        listFragment.add(yanChuFragment);
        yinYueFragment = findRestored(YinYueFragment.class);
        if (yinYueFragment == null) yinYueFragment = new YinYueFragment();
        listFragment.add(yinYueFragment);
        xiangShengFragment = findRestored(XiangShengFragment.class);
        if (xiangShengFragment == null) xiangShengFragment = new XiangShengFragment();
        listFragment.add(xiangShengFragment);
        huaJuFragment = findRestored(HuaJuFragment.class);
        if (huaJuFragment == null) huaJuFragment = new HuaJuFragment();
        listFragment.add(huaJuFragment);
        wuDaoBaLeiFragment = findRestored(WuDaoBaLeiFragment.class);
        if (wuDaoBaLeiFragment == null) wuDaoBaLeiFragment = new WuDaoBaLeiFragment();
        listFragment.add(wuDaoBaLeiFragment);
        moShuZaJiFragment = findRestored(MoShuZaJiFragment.class);
        if (moShuZaJiFragment == null) moShuZaJiFragment = new MoShuZaJiFragment();
        listFragment.add(moShuZaJiFragment);
        yinYueJieFragment = findRestored(YinYueJieFragment.class);
        if (yinYueJieFragment == null) yinYueJieFragment = new YinYueJieFragment();
        listFragment.add(yinYueJieFragment);
        tiYuSaiShiFragment = findRestored(TiYuSaiShiFragment.class);
        if (tiYuSaiShiFragment == null) tiYuSaiShiFragment = new TiYuSaiShiFragment();
        listFragment.add(tiYuSaiShiFragment);
        erTongQinZiFragment = findRestored(ErTongQinZiFragment.class);
        if (erTongQinZiFragment == null) erTongQinZiFragment = new ErTongQinZiFragment();
        listFragment.add(erTongQinZiFragment);
        zhanLanZhanHuiFragment = findRestored(ZhanLanZhanHuiFragment.class);
        if (zhanLanZhanHuiFragment == null) zhanLanZhanHuiFragment = new ZhanLanZhanHuiFragment();
        listFragment.add(zhanLanZhanHuiFragment);
        erCiYuanFragment = findRestored(ErCiYuanFragment.class);
        if (erCiYuanFragment == null) erCiYuanFragment = new ErCiYuanFragment();
        listFragment.add(erCiYuanFragment);
        zhouBianFragment = findRestored(ZhouBianFragment.class);
        if (zhouBianFragment == null) zhouBianFragment = new ZhouBianFragment();
        listFragment.add(zhouBianFragment);
        menPiaoFragment = findRestored(MenPiaoFragment.class);
        if (menPiaoFragment == null) menPiaoFragment = new MenPiaoFragment();
        listFragment.add(menPiaoFragment);
        liveHouseFragment = findRestored(LiveHouseFragment.class);
        if (liveHouseFragment == null) liveHouseFragment = new LiveHouseFragment();
        listFragment.add(liveHouseFragment);
        qiTaFragment = findRestored(QiTaFragment.class);
        if (qiTaFragment == null) qiTaFragment = new QiTaFragment();
        listFragment.add(qiTaFragment);
        adapter.setFragments(listFragment);
        ArrayList<String> list = new ArrayList<>();//标题集合
        list.add("全部");
        list.add("演唱会");
        list.add("音乐会");
        list.add("曲苑杂坛");
        list.add("话剧");
        list.add("舞蹈芭蕾");
        list.add("魔术杂技");
        list.add("音乐节");
        list.add("体育赛事");
        list.add("儿童亲子");
        list.add("展览休闲");
        list.add("二次元");
        list.add("演出周边");
        list.add("演出门票");
        list.add("livehouse");
        list.add("其他");
        adapter.setTitles(list);
        hot_ViewPager.setAdapter(adapter);
        // Filter rows are wired here, after every fragment field is set, because their listeners
        // call all sixteen fragments.
        shaiXuan();
        // The checks run in order and each one that matches moves the pager, so if several flags
        // are set, the last match wins. For example, zhanLanZhanHUi == 11 selects page 10 (展览休闲)
        // and allQuanBu == 10 selects page 0, so the flag value and the page index don't always
        // agree.
        if (yanChangHui == 1) {
            hot_ViewPager.setCurrentItem(1);
        }
        if (huJu == 4) {
            hot_ViewPager.setCurrentItem(4);
        }
        if (xaingSheng == 3) {
            hot_ViewPager.setCurrentItem(3);
        }
        if (yinYueJie == 7) {
            hot_ViewPager.setCurrentItem(7);
        }
        if (tiYuSaiShi == 8) {
            hot_ViewPager.setCurrentItem(8);
        }
        if (qinZiHuoDong == 9) {
            hot_ViewPager.setCurrentItem(9);
        }
        if (yinYueHui == 2) {
            hot_ViewPager.setCurrentItem(2);
        }
        if (allQuanBu == 10) {
            hot_ViewPager.setCurrentItem(0);
        }
        if (zhanLanZhanHUi == 11) {
            hot_ViewPager.setCurrentItem(10);
        }
        // The tab listener is added before setupWithViewPager, which builds the tabs from the
        // adapter and selects the tab for the page chosen above.
        tabOnClick();
        tab_layout.setupWithViewPager(hot_ViewPager);
        //保留全部页面,不被回收
        hot_ViewPager.setOffscreenPageLimit(15);
    }

    /**
     * Wires the rows of the sort panel (includeTime: 1 推荐 to 4 综合) and of the time panel
     * (includePaiXu: 1 今天 to 4 一个月, 5 全部时间) as YcListActivity does. The choice marks its row,
     * sets the header label, closes the panels through touMing and goes to every page, as the
     * city does in onActivityResult.
     */
    private void shaiXuan() {
        // The three arrays are index-aligned: indexes 0–3 are the sort rows and 4–8 the date rows,
        // with labels[n] the header text for row n.
        final View[] rows = {tui, zui, di, zong, jin, ming, zhou, yue, quanTime};
        final ImageView[] ticks = {image, image1, image2, image3, imageTrue, imageTrue1, imageTrue2, imageTrue3, imageTrue0};
        final TextView[] texts = {tuiJian, zuiXin, diJia, zongHe, jinTian, mingTian, yiZhou, yiYue, quanTime1};
        final String[] labels = {"推荐排序", "最新优先", "低价优先", "综合排序", "今天", "明天", "一周之内", "一个月之内", "全部时间"};
        for (int i = 0; i < rows.length; i++) {
            // n is copied into a final local so each anonymous listener keeps its own row index.
            final int n = i;
            rows[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row index to type: a sort row gives n + 1 (1 to 4) and a date row gives n −
                    // 3. For example, 今天 at n = 4 gives 1 and 全部时间 at n = 8 gives 5.
                    boolean sort = n < 4;
                    int type = sort ? n + 1 : n - 3;
                    // Only the tapped row's own group is scanned (0–3 or 4–8), so choosing a date
                    // leaves the sort tick and color as they were, and the other way round.
                    for (int j = sort ? 0 : 4; j < (sort ? 4 : 9); j++) {
                        ticks[j].setVisibility(j == n ? View.VISIBLE : View.GONE);
                        texts[j].setTextColor(Color.parseColor(j == n ? "#5894CD" : "#000000"));
                    }
                    (sort ? tui1 : all1).setText(labels[n]);
                    // Reuses the mask's click listener to close both panels and reset both header
                    // icons; performClick runs the listener even though the mask may already be
                    // unclickable.
                    touMing.performClick();
                    // A sort choice goes to onMainAction and a date choice to onTuiMainAction.
                    // Each call carries only its own type and the current city, and all sixteen
                    // pages receive it.
                    if (sort) {
                        allYanChuFragment.onMainAction(type, dateCityValue);
                        yanChuFragment.onMainAction(type, dateCityValue);
                        yinYueFragment.onMainAction(type, dateCityValue);
                        xiangShengFragment.onMainAction(type, dateCityValue);
                        huaJuFragment.onMainAction(type, dateCityValue);
                        wuDaoBaLeiFragment.onMainAction(type, dateCityValue);
                        moShuZaJiFragment.onMainAction(type, dateCityValue);
                        yinYueJieFragment.onMainAction(type, dateCityValue);
                        tiYuSaiShiFragment.onMainAction(type, dateCityValue);
                        erTongQinZiFragment.onMainAction(type, dateCityValue);
                        zhanLanZhanHuiFragment.onMainAction(type, dateCityValue);
                        erCiYuanFragment.onMainAction(type, dateCityValue);
                        zhouBianFragment.onMainAction(type, dateCityValue);
                        menPiaoFragment.onMainAction(type, dateCityValue);
                        liveHouseFragment.onMainAction(type, dateCityValue);
                        qiTaFragment.onMainAction(type, dateCityValue);
                    } else {
                        allYanChuFragment.onTuiMainAction(type, dateCityValue);
                        yanChuFragment.onTuiMainAction(type, dateCityValue);
                        yinYueFragment.onTuiMainAction(type, dateCityValue);
                        xiangShengFragment.onTuiMainAction(type, dateCityValue);
                        huaJuFragment.onTuiMainAction(type, dateCityValue);
                        wuDaoBaLeiFragment.onTuiMainAction(type, dateCityValue);
                        moShuZaJiFragment.onTuiMainAction(type, dateCityValue);
                        yinYueJieFragment.onTuiMainAction(type, dateCityValue);
                        tiYuSaiShiFragment.onTuiMainAction(type, dateCityValue);
                        erTongQinZiFragment.onTuiMainAction(type, dateCityValue);
                        zhanLanZhanHuiFragment.onTuiMainAction(type, dateCityValue);
                        erCiYuanFragment.onTuiMainAction(type, dateCityValue);
                        zhouBianFragment.onTuiMainAction(type, dateCityValue);
                        menPiaoFragment.onTuiMainAction(type, dateCityValue);
                        liveHouseFragment.onTuiMainAction(type, dateCityValue);
                        qiTaFragment.onTuiMainAction(type, dateCityValue);
                    }
                }
            });
        }
    }

    //记录选中的Tab并切换页面
    private void tabOnClick() {
        // Only selection is handled: the position is stored and the pager follows. Reselecting a
        // tab or leaving one does nothing.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTabPosition = tab.getPosition();
                hot_ViewPager.setCurrentItem(selectedTabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

}
