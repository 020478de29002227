/*
 * Single callback that receives a List of HotScenicBean; it declares no failure method.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.HotScenicBean;

import java.util.List;

public interface HotScenicView {
    void successHotScenic(List<HotScenicBean> hotScenicBeanList);

}
