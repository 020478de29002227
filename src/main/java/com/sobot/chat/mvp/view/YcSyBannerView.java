/*
 * Single-method view contract that receives a list of YcSyBannerBean items.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YcSyBannerBean;

import java.util.List;

public interface YcSyBannerView {

    void successYcSyBanner(List<YcSyBannerBean> ycBeans);

}
