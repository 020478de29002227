/*
 * One method that receives a List of JingQuLittleBannerBean.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.JingQuLittleBannerBean;

import java.util.List;

public interface JingQuLittleBannerView {
    void successLittleBanner(List<JingQuLittleBannerBean> littleBannerBeans);
}
