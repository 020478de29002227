/*
 * Single-method view contract that receives a list of YcBannerBean items.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YcBannerBean;

import java.util.List;

public interface YcBannerView {
    void successYcBanner(List<YcBannerBean> ycBeans);
}
