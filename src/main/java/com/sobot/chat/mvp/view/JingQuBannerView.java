/*
 * Single callback that delivers a List of JingQuBean.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.JingQuBean;

import java.util.List;

public interface JingQuBannerView {
    void successJingQu(List<JingQuBean> jingQuBeans);
}
