/*
 * Delivers a List of HomeBannerBean through its single method.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.HomeBannerBean;

import java.util.List;

public interface HomeBannerView {
    void successHomeBanner(List<HomeBannerBean> homeBannerBeans);
}
