/*
 * Shows a search-result screen with three tabs: all, scenic spots and shows. Each tab is a
 * fragment in a ViewPager. The search text and city arrive in the launching Intent and reach every
 * fragment through one shared argument Bundle. onCreate reads the extras, then initView binds
 * views and fills the search box, then tabLayout builds the pages; tabLayout needs the pager found
 * in initView, and initView needs the text read earlier. Tapping the search box or the city area
 * closes the screen, and getResources pins the font scale at 1.0.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.adapter.MyPagerAdapter;
import com.sobot.chat.fragment.AllSearchFragment;
import com.sobot.chat.fragment.JingQuFragment;
import com.sobot.chat.fragment.YanChuFragment;
import com.sobot.chat.utilsTool.ActivityController;
import com.sobot.chat.utilsTool.StatusBarUtil;

import java.util.ArrayList;

public class JqYcActivity extends AppCompatActivity  {
    private int i;

    private RelativeLayout cityOnClick;
    private EditText editText;
    private ArrayList<String> titles;
    private ArrayList<String> pictext = new ArrayList<>();
    private TabLayout tab_layout;
    private ViewPager hot_ViewPager;
    private AllSearchFragment allSearchFragment;
    private JingQuFragment jingQuFragment;
    private YanChuFragment yanChuFragment;
    private String content, city,contentJQ ,contentYC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jq_yc);
        // Any exception during setup is swallowed, so a missing view or extra leaves the screen
        // partly built instead of crashing it.
        try {
            StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
            content = getIntent().getStringExtra("content");
            city = getIntent().getStringExtra("city");
            // Defaults to 0 when the Intent carries no "i" extra.
            i = getIntent().getIntExtra("i", 0);
            ActivityController.addActivity(this);
            initView();
            tabLayout();
        } catch (Exception e) {

        }
    }

    private void tabLayout() {
        try {
            MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
            ArrayList<Fragment> fragments = new ArrayList<>();
            // One Bundle is shared by all three pages, so every fragment gets the same "contextEd"
            // query and "city" as its arguments.
            Bundle bundle = new Bundle();
            bundle.putString("contextEd",content);
            bundle.putString("city", city);
            allSearchFragment = new AllSearchFragment();
            // Fragment.instantiate creates a fresh fragment from the class name with the bundle as
            // its arguments; the instance from the previous line only supplies that name.
            fragments.add(Fragment.instantiate(JqYcActivity.this, allSearchFragment.getClass().getName(), bundle));
            jingQuFragment = new JingQuFragment();
            fragments.add(Fragment.instantiate(JqYcActivity.this, jingQuFragment.getClass().getName(), bundle));
            yanChuFragment = new YanChuFragment();
            fragments.add(Fragment.instantiate(JqYcActivity.this, yanChuFragment.getClass().getName(), bundle));

            adapter.setFragments(fragments);

            // Titles must stay in the same order as the fragments list, since the adapter pairs
            // them by index.
            titles = new ArrayList<>();
            titles.add("全部");
            titles.add("景区");
            titles.add("演出");

            adapter.setTitles(titles);

            hot_ViewPager.setAdapter(adapter);
            tabOnClick();
            // Linked after setAdapter so the tabs are built from the adapter's page titles.
            tab_layout.setupWithViewPager(hot_ViewPager);
            // With three pages, a limit of 2 keeps every created page alive, so switching tabs
            // does not rebuild fragments.
            hot_ViewPager.setOffscreenPageLimit(2);

            // Parallel to titles by index; makeTabViewText reads pictext.get(position), so each
            // tab position needs an entry here.
            pictext.add("1");
            pictext.add("2");
            pictext.add("3");
        } catch (Exception e) {

        }
    }

    /**
     * Inflates a custom tab showing the title and the pictext value for that position; position 0
     * colours the number with colorAccent, every other position uses colorPrimary. A position past
     * 2 throws IndexOutOfBoundsException.
     */
    private View makeTabViewText(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_layout_item, null);

        TextView textView = (TextView) view.findViewById(R.id.textview);
        TextView textViewNum = (TextView) view.findViewById(R.id.textview_value);

        textView.setText(titles.get(position));
        textViewNum.setText(pictext.get(position));
        if (position == 0) {
            textViewNum.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (position == 1) {
            textViewNum.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            textViewNum.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        return view;
    }

    private void tabOnClick() {

        // All three callbacks are empty, so page changes trigger nothing in this activity.
        hot_ViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        hot_ViewPager = findViewById(R.id.hot_view_pager_jing);
        tab_layout = findViewById(R.id.tab_layout_jing);
        editText = findViewById(R.id.editText);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cityOnClick = findViewById(R.id.cityOnClick);
        cityOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The checks run in order and each non-empty value overwrites the text, so contentYC beats
        // contentJQ, which beats content.
        if (!TextUtils.isEmpty(content)){
            editText.setText(content);
        }
        if (!TextUtils.isEmpty(contentJQ)){
            editText.setText(contentJQ);
        }
        if (!TextUtils.isEmpty(contentYC)){
            editText.setText(contentYC);
        }

    }

    public void gotoDownloadFragment(int position) {

    }

    /**
     * Forces fontScale to 1.0 so the system font-size setting does not resize this screen's text.
     * The configuration is changed in place and pushed back with updateConfiguration, and only
     * when it differs from 1.0.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
