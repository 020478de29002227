/*
 * Single-method view contract that receives a list of YcHotBean items.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YcHotBean;

import java.util.List;

public interface YcHotView {
    void successYcHot(List<YcHotBean> ycHotBeans);
}
