/*
 * Single-method view contract that receives a list of ScenicBean items.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.ScenicBean;

import java.util.List;

public interface ScenicBannerView {

    void successScenicBanner(List<ScenicBean> scenicBeans);

}
