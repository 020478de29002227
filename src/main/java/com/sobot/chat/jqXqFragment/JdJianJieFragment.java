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
 * 景点简介
 */
public class JdJianJieFragment extends Fragment {
    private WebView jianJie;
    private View view;

    private String body;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.jd_jian_jie_fragment, container, false);
        initView();
        return view;
    }


    /**
     * Without arguments, body stays null and is passed to the WebView as it is.
     */
    private void initView() {
        // 获取传递过来的参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            body = arguments.getString("body");
        }
        jianJie = (WebView) view.findViewById(R.id.jianJieWeb);
        jianJie.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        jianJie.setVerticalScrollBarEnabled(false);//垂直不显示滚动条
        WebSettings webSettings = jianJie.getSettings();
        // Same settings as YuDingXuZhiFragment, so both tabs of JqJianJieActivity read alike.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(300);//设置显示的字体大小
        jianJie.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);


    }
}
