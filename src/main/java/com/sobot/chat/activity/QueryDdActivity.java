/*
 * Shows the user's orders across five ViewPager pages titled all, awaiting payment, paid,
 * completed and refund/after-sale. Each page is a fragment that receives the "stateDd" extra as an
 * argument, and "fukuanzhuangtai" picks the page shown first. Tapping the Dd label toggles a
 * filter panel over a dimmed overlay. Choosing all, performance or scenic-spot orders sends one
 * code to all five fragments and recolours the options. Selecting a different tab asks that tab's
 * fragment to refresh. nux, the overlay and the panel visibility are changed together on every
 * open and close path.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.adapter.MyPagerAdapter;
import com.sobot.chat.dDFragment.AlldDFragment;
import com.sobot.chat.dDFragment.DaiFuKuanFragment;
import com.sobot.chat.dDFragment.DaiShiYongFragment;
import com.sobot.chat.dDFragment.TuiKuanFragment;
import com.sobot.chat.dDFragment.YiWanChengFragment;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class QueryDdActivity extends AppCompatActivity {
    private TabLayout tab_layout;
    private ViewPager hot_ViewPager;
    private RelativeLayout all,yanchu,jingqu,iv_back;
    private ImageView guanBi;
    /**
     * The filter panel; its three options, close button and labels are looked up inside it rather
     * than in the activity layout.
     */
    private View includePaiXu;
    private TextView Dd,z1,z2,z3;
    /**
     * Overlay behind the panel. While shown it is clickable, so a tap outside the panel closes it.
     */
    private RelativeLayout touMing;
    private AlldDFragment alldDFragment;
    private DaiFuKuanFragment daiFuKuanFragment;
    private DaiShiYongFragment daiShiYongFragment;
    private YiWanChengFragment yiWanChengFragment;
    private TuiKuanFragment tuiKuanFragment;
    /**
     * True while the filter panel is open; the Dd listener uses it to choose between opening and
     * closing.
     */
    private boolean nux=false;
    /**
     * stateDd is passed to every fragment and fukuanzhuangtai selects the first page. Both default
     * to 0 when the extra is missing.
     */
    private int stateDd,fukuanzhuangtai;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_yc_dd);
        StatusBarUtil.setColor(QueryDdActivity.this, Color.parseColor("#ffffff"));
        Intent intent = getIntent();
         stateDd = intent.getIntExtra("stateDd",0);
         fukuanzhuangtai = intent.getIntExtra("fukuanzhuangtai",0);
        initView();
        tabLayout();
        ActivityController.addActivity(this);
    }

    private void initView() {
        touMing = findViewById(R.id.touMing);
        // Starts hidden and unclickable to match nux=false, so it does not take touches before the
        // panel is opened.
        touMing.setClickable(false);
        touMing.setVisibility(View.GONE);
        includePaiXu=findViewById(R.id.includePaiXu);
        all=includePaiXu.findViewById(R.id.all);
        yanchu=includePaiXu.findViewById(R.id.yanchu);
        jingqu=includePaiXu.findViewById(R.id.jingqu);
        guanBi=includePaiXu.findViewById(R.id.guanBi);
        z1=includePaiXu.findViewById(R.id.z1);
        z2=includePaiXu.findViewById(R.id.z2);
        z3=includePaiXu.findViewById(R.id.z3);
        Dd=findViewById(R.id.Dd);
        iv_back=findViewById(R.id.iv_back);
        tab_layout=findViewById(R.id.tab_layout_jing);
        hot_ViewPager=findViewById(R.id.hot_view_pager_jing);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        onClick();
    }
    private void onClick() {
        guanBi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                touMing.setClickable(false);
                touMing.setVisibility(View.GONE);
                // The transparent colour undoes the dim colour set when opening; the steps are the
                // same as in back().
                touMing.setBackgroundColor(Color.parseColor("#00000000"));
                nux=false;
                includePaiXu.setVisibility(View.GONE);
            }
        });
        Dd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nux == false) {
                    nux=true;
                    includePaiXu.setVisibility(View.VISIBLE);
                    touMing.setClickable(true);
                    touMing.setVisibility(View.VISIBLE);
                    // A mostly opaque black, after which alpha 100 out of 255 on the background
                    // drawable scales it down further to a partial dim.
                    touMing.setBackgroundColor(Color.parseColor("#e0000000"));
                    touMing.getBackground().setAlpha(100);
                } else {
                    touMing.setClickable(false);
                    touMing.setVisibility(View.GONE);
                    touMing.setBackgroundColor(Color.parseColor("#00000000"));
                    nux=false;
                    includePaiXu.setVisibility(View.GONE);
                }
            }
        });
        touMing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the dim area closes the panel exactly as the close button does.
                touMing.setClickable(false);
                touMing.setVisibility(View.GONE);
                touMing.setBackgroundColor(Color.parseColor("#00000000"));
                nux=false;
                includePaiXu.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Closes the filter panel and clears the overlay. The three option listeners call it before
     * they apply their filter.
     */
    private void back(){
        touMing.setClickable(false);
        touMing.setVisibility(View.GONE);
        touMing.setBackgroundColor(Color.parseColor("#00000000"));
        nux=false;
        includePaiXu.setVisibility(View.GONE);
    }
    private  void tabLayout(){
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        ArrayList<Fragment> fragments = new ArrayList<>();
        // One Bundle is shared by all five fragments, so each receives the same "stateDd".
        Bundle bundle = new Bundle();
        bundle.putInt("stateDd",stateDd);

        // Reuses an instance of the class that the fragment manager already holds, for example
        // after recreation, and creates one with the shared arguments only when none is found.
        // This way the field and the adapter list refer to the manager's instance rather than a
        // second copy.
        alldDFragment = findRestored(AlldDFragment.class);
        if (alldDFragment == null) alldDFragment = (AlldDFragment) Fragment.instantiate(QueryDdActivity.this,
                AlldDFragment.class.getName(), bundle);
        fragments.add(alldDFragment);

        daiFuKuanFragment = findRestored(DaiFuKuanFragment.class);
        if (daiFuKuanFragment == null) daiFuKuanFragment = (DaiFuKuanFragment) Fragment.instantiate(QueryDdActivity.this,
                DaiFuKuanFragment.class.getName(), bundle);
        fragments.add(daiFuKuanFragment);

        daiShiYongFragment = findRestored(DaiShiYongFragment.class);
        if (daiShiYongFragment == null) daiShiYongFragment = (DaiShiYongFragment) Fragment.instantiate(QueryDdActivity.this,
                DaiShiYongFragment.class.getName(), bundle);
        fragments.add(daiShiYongFragment);

        yiWanChengFragment = findRestored(YiWanChengFragment.class);
        if (yiWanChengFragment == null) yiWanChengFragment = (YiWanChengFragment) Fragment.instantiate(QueryDdActivity.this,
                YiWanChengFragment.class.getName(), bundle);
        fragments.add(yiWanChengFragment);

        tuiKuanFragment = findRestored(TuiKuanFragment.class);
        if (tuiKuanFragment == null) tuiKuanFragment = (TuiKuanFragment) Fragment.instantiate(QueryDdActivity.this,
                TuiKuanFragment.class.getName(), bundle);
        fragments.add(tuiKuanFragment);
        // The list order fixes page positions 0 to 4. It must match the titles below, the
        // fukuanzhuangtai mapping and the index checks in onTabSelected.
        adapter.setFragments(fragments);
        ArrayList<String> list= new ArrayList<>();
        list.add("全部");
        list.add("待付款");
        list.add("已付款");
        list.add("已完成");
        list.add("退款/售后");
        adapter.setTitles(list);
        hot_ViewPager.setAdapter(adapter);
        // Called after the fragment fields are set, because the option listeners call every
        // fragment.
        shuaixuan();
        // Values 1 to 4 open that page directly. 0, a missing extra or any other value opens page
        // 0; for example, 7 opens the all-orders page.
        if (fukuanzhuangtai==1){
            hot_ViewPager.setCurrentItem(1);
        }else if (fukuanzhuangtai==2){
            hot_ViewPager.setCurrentItem(2);
        }else if (fukuanzhuangtai==3){
            hot_ViewPager.setCurrentItem(3);
        }else if (fukuanzhuangtai==4){
            hot_ViewPager.setCurrentItem(4);
        }else {
            hot_ViewPager.setCurrentItem(0);
        }
        // Builds the tabs from the adapter's titles and selects the pager's current item.
        tab_layout.setupWithViewPager(hot_ViewPager);
        // A limit of 5 is at least the 4 other pages, so every fragment stays alive beside the
        // current one and the refresh and filter calls reach created fragments.
        hot_ViewPager.setOffscreenPageLimit(5);
        // refresh runs only when a different tab becomes selected. The tab chosen before this
        // listener is set, and a reselected tab, get no refresh call here.
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() ==  0) {
                    alldDFragment.refresh();
                } else if (tab.getPosition() ==  1) {
                    daiFuKuanFragment.refresh();
                } else if (tab.getPosition() ==  2) {
                    daiShiYongFragment.refresh();
                } else if (tab.getPosition() ==  3) {
                    yiWanChengFragment.refresh();
                } else if (tab.getPosition() ==  4) {
                    tuiKuanFragment.refresh();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Returns the first fragment held by the support FragmentManager that is an instance of cls,
     * so a subclass would also match. Returns null when the list is null or contains no instance.
     */
    private <T extends Fragment> T findRestored(Class<T> cls) {
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (cls.isInstance(f)) return cls.cast(f);
            }
        }
        return null;
    }
    private void shuaixuan(){
        // The panel starts showing "全部订单" with z1 highlighted, matching the all option.
        Dd.setText("全部订单");
        z1.setTextColor(Color.parseColor("#0076F0"));
        z2.setTextColor(Color.parseColor("#737373"));
        z3.setTextColor(Color.parseColor("#737373"));
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
                Dd.setText("全部订单");
                // Code 3 means all orders, while yanchu sends 1 and jingqu sends 2. Each option
                // sends its code to all five fragments, so every page shows the same filter.
                alldDFragment.onMainAction(3);
                daiFuKuanFragment.onMainAction(3);
                daiShiYongFragment.onMainAction(3);
                yiWanChengFragment.onMainAction(3);
                tuiKuanFragment.onMainAction(3);
                z1.setTextColor(Color.parseColor("#0076F0"));
                z2.setTextColor(Color.parseColor("#737373"));
                z3.setTextColor(Color.parseColor("#737373"));
            }
        });
        yanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
                Dd.setText("演出订单");
                alldDFragment.onMainAction(1);
                daiFuKuanFragment.onMainAction(1);
                daiShiYongFragment.onMainAction(1);
                yiWanChengFragment.onMainAction(1);
                tuiKuanFragment.onMainAction(1);
                // Highlight mapping: z1 goes with all, z3 with yanchu and z2 with jingqu.
                z1.setTextColor(Color.parseColor("#737373"));
                z2.setTextColor(Color.parseColor("#737373"));
                z3.setTextColor(Color.parseColor("#0076F0"));
            }
        });
        jingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
                Dd.setText("景区订单");
                alldDFragment.onMainAction(2);
                daiFuKuanFragment.onMainAction(2);
                daiShiYongFragment.onMainAction(2);
                yiWanChengFragment.onMainAction(2);
                tuiKuanFragment.onMainAction(2);
                z1.setTextColor(Color.parseColor("#737373"));
                z2.setTextColor(Color.parseColor("#0076F0"));
                z3.setTextColor(Color.parseColor("#737373"));
            }
        });
    }
    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
