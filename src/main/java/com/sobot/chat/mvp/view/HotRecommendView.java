/*
 * A HotRecommendBean list on success; onErroe takes no arguments, so it carries no cause.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.HotRecommendBean;

import java.util.List;

public interface HotRecommendView {
    void successHotRecommend(List<HotRecommendBean> hotRecommendBeanList);
    void onErroe();
}
