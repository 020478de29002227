/*
 * Shows two tabs, an introduction and booking notes, for an item whose texts arrive in the intent
 * extras "body", "beizhu" and "shorttitle". onCreate reads the extras, initView finds the views
 * and sets the title, and tabLayout connects two fragments to a ViewPager linked to the TabLayout.
 * initView must run first because tabLayout uses the views it assigns.
 */
package com.sobot.chat.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.adapter.MyPagerAdapter;
import com.sobot.chat.jqXqFragment.JdJianJieFragment;
import com.sobot.chat.jqXqFragment.YuDingXuZhiFragment;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.ArrayList;

public class JqJianJieActivity extends AppCompatActivity {

    private RelativeLayout back_iv;
    private TextView biaoTi;
    private String body, beizhu, shorttitle;
    private TabLayout tab_layout;
    private ViewPager hot_ViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jq_jian_jie);
        StatusBarUtil.setColor(JqJianJieActivity.this, Color.parseColor("#ffffff"));

        // Missing extras come back as null and are passed on unchanged.
        body = getIntent().getStringExtra("body");
        beizhu = getIntent().getStringExtra("beizhu");
        shorttitle = getIntent().getStringExtra("shorttitle");

        initView();
        tabLayout();
    }

    private void tabLayout() {
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        ArrayList<Fragment> fragments = new ArrayList<>();

        // The same Bundle goes to both fragments, so each receives both body and beizhu.
        Bundle bundle = new Bundle();
        bundle.putString("body", body);
        bundle.putString("beizhu", beizhu);

        // Only the class name of the throwaway instance is used; Fragment.instantiate creates the
        // real fragment and attaches the Bundle as its arguments.
        Fragment fragment = Fragment.instantiate(JqJianJieActivity.this, new JdJianJieFragment().getClass().getName(), bundle);
        Fragment fragment1 = Fragment.instantiate(JqJianJieActivity.this, new YuDingXuZhiFragment().getClass().getName(), bundle);

        fragments.add(fragment);
        fragments.add(fragment1);
        myPagerAdapter.setFragments(fragments);

        // Titles must stay in the same order as the fragments: the first title labels the first
        // fragment, the second labels the second.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("景点简介");
        titles.add("预定须知");

        myPagerAdapter.setTitles(titles);
        hot_ViewPager.setAdapter(myPagerAdapter);
        // The tabs are built from the adapter's page titles, so the adapter must be set first.
        tab_layout.setupWithViewPager(hot_ViewPager);
        // With two pages, a limit of 2 keeps both fragments alive when switching tabs.
        hot_ViewPager.setOffscreenPageLimit(2);
    }

    private void initView() {
        biaoTi = findViewById(R.id.biaoTi);
        tab_layout = findViewById(R.id.tab_layout_jing);
        hot_ViewPager = findViewById(R.id.hot_view_pager_jing);

        back_iv = findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        biaoTi.setText(shorttitle);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        //适配字体太大
        if (res != null) {
            // A system font scale other than 1, such as 1.3, is reset to 1 in place, so text
            // ignores the system font-size setting.
            if (res.getConfiguration().fontScale != 1) {
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;
                res.updateConfiguration(newConfig, res.getDisplayMetrics()); //设置文字大小不随系统改变
            }
        }
        return res;
    }
}
