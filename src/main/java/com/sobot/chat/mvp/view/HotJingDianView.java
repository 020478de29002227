/*
 * Unlike its neighbours, the method is named get rather than success, yet it receives a
 * HotJingDianBean List.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.HotJingDianBean;

import java.util.List;

public interface HotJingDianView {
    void getHotJingDian(List<HotJingDianBean> hotJingDianBeanList);
}
