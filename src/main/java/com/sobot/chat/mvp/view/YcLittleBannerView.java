/*
 * Single-method view contract that receives a list of YcLittleBannerBean items.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YcLittleBannerBean;

import java.util.List;

public interface YcLittleBannerView {
    void successYcLittleBannerView(List<YcLittleBannerBean> ycBanBeans);
}
