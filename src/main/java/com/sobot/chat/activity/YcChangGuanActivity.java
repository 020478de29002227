/*
 * Shows a tabbed screen of ten city fragments, one per ViewPager page, with a TabLayout strip
 * bound to the pager. tabLayout builds the fragment list and the title list, which MyPagerAdapter
 * pairs by index, then attaches the selection listener and links the TabLayout to the pager.
 * Selected and unselected tabs get a custom text layout styled with two different text
 * appearances. Header controls close the screen or open KeFuWebView.
 */
package com.sobot.chat.activity;

import android.content.Intent;
import android.content.res.Configuration;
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
import com.sobot.chat.cgFragment.BeiJingFragment;
import com.sobot.chat.cgFragment.ChengDuFragment;
import com.sobot.chat.cgFragment.ChongQingFragment;
import com.sobot.chat.cgFragment.DongWanFragment;
import com.sobot.chat.cgFragment.GuangZhouFragment;
import com.sobot.chat.cgFragment.HangZhouFragment;
import com.sobot.chat.cgFragment.NanJingFragment;
import com.sobot.chat.cgFragment.ShangHaiFragment;
import com.sobot.chat.cgFragment.ShenZhenFragment;
import com.sobot.chat.cgFragment.XiAnFragment;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.ArrayList;

public class YcChangGuanActivity extends AppCompatActivity {
    private ViewPager hot_ViewPager;
    private TabLayout tab_layout;
    private RelativeLayout back_iv;
    private ImageView keFu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yc_chang_guan);
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        initView();
        tabLayout();
    }

    //禁止字体被系统缩放
    @Override
    public Resources getResources() {
        // Resets fontScale to 1.0 whenever the system sets another value, so tab and label sizes
        // stay as laid out whatever font size the user picked.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    private void tabLayout() {
        // The adapter is given fragments and titles separately, so both lists must have the same
        // length and the same city order.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        //创建fragment数组
        ArrayList<Fragment> fragments = new ArrayList<>();
        //添加Fragment数据
        fragments.add(new BeiJingFragment());
        // Position in this list is the tab index; adding a city needs its title at the same index
        // in tabTitles below.
        fragments.add(new ShangHaiFragment());
        fragments.add(new GuangZhouFragment());
        fragments.add(new ShenZhenFragment());
        fragments.add(new ChengDuFragment());
        fragments.add(new HangZhouFragment());
        fragments.add(new NanJingFragment());
        fragments.add(new ChongQingFragment());
        fragments.add(new DongWanFragment());
        fragments.add(new XiAnFragment());
        //为MyPagerAdapter设置数据
        myPagerAdapter.setFragments(fragments);
        //创建TabLayou指示器标题数组
        ArrayList<String> tabTitles = new ArrayList<>();
        //添加数据
        tabTitles.add("北京");
        // Titles line up with the fragments by position, e.g. index 0 pairs BeiJingFragment with
        // the first title.
        tabTitles.add("上海");
        tabTitles.add("广州");
        tabTitles.add("深圳");
        tabTitles.add("成都");
        tabTitles.add("杭州");
        tabTitles.add("南京");
        tabTitles.add("重庆");
        tabTitles.add("东莞");
        tabTitles.add("西安");
        //为MyPagerAdapter设置标题数据
        myPagerAdapter.setTitles(tabTitles);
        //最后设置MyPagerAdapter的适配器
        hot_ViewPager.setAdapter(myPagerAdapter);
        // The listener is added before setupWithViewPager, which rebuilds the tabs from the
        // adapter's titles.
        tabOnClick();
        //使用TabLayout与ViewPage与Fragment结合
        tab_layout.setupWithViewPager(hot_ViewPager);
        // A limit of 10 with ten pages keeps every city fragment alive once it is created, so
        // switching tabs does not rebuild them.
        hot_ViewPager.setOffscreenPageLimit(10);
    }

    private void initView() {
        hot_ViewPager = (ViewPager) findViewById(R.id.hot_view_pager_jing);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout_jing);
        back_iv = (RelativeLayout) findViewById(R.id.back_iv);
        keFu = (ImageView) findViewById(R.id.keFu);
        //跳转客服（跳到web页面）
        keFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens KeFuWebView with no extras.
                Intent intent = new Intent(YcChangGuanActivity.this, KeFuWebView.class);
                startActivity(intent);
            }
        });
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void tabOnClick() {
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //tab被选择的时候回调
                hot_ViewPager.setCurrentItem(tab.getPosition());
                // The custom view is created lazily on first selection or deselection; TabLayout
                // writes the tab title into its android.R.id.text1 view, so tab_layout_text needs
                // a TextView with that id.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);//设置自定义布局

                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                // Selected style; onTabUnselected applies TabLayoutTextSize_two, so the two styles
                // mark which tab is current.
                textView.setTextAppearance(YcChangGuanActivity.this, R.style.TabLayoutTextSize);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //tab未被选择的时候回调
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text);//设置自定义布局
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(YcChangGuanActivity.this, R.style.TabLayoutTextSize_two);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //tab重新选择的时候回调
            }
        });
    }
}
