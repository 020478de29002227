/*
 * Shows an HTML string, passed in the fragment arguments under the key beizhu, inside a WebView
 * with hidden scroll bars and enlarged text.
 */
package com.sobot.chat.jqXqFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sobot.chat.R;

/**
 * 预定须知
 */
public class YuDingXuZhiFragment extends Fragment {
    private WebView xuZhi;
    private View view;

    private String beizhu;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.jq_xu_zhi_fragment, container, false);
        initView();
        return view;
    }


    private void initView() {
        // 获取传递过来的参数
        Bundle arguments = getArguments();
        // With no arguments bundle, beizhu keeps its null default and that null is what gets
        // loaded.
        if (arguments != null) {
            beizhu = arguments.getString("beizhu");
        }
        xuZhi = (WebView) view.findViewById(R.id.xuZhi);
        xuZhi.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        xuZhi.setVerticalScrollBarEnabled(false);//垂直不显示滚动条
        WebSettings webSettings = xuZhi.getSettings();
        // Wide viewport together with overview mode lays the page out at its own width and then
        // zooms out so it fits the view.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Text zoom is a percentage, so 300 draws text at three times its normal size.
        webSettings.setTextZoom(300);//设置显示的字体大小
        // Loaded as HTML text with no base URL and no history URL.
        xuZhi.loadDataWithBaseURL(null, beizhu, "text/html", "utf-8", null);


    }
}
