/*
 * View contract that receives a list of YcForYouBean items, or the Throwable from a failure.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YcForYouBean;

import java.util.List;

public interface YcForYouView {
    void successYcForYou(List<YcForYouBean> ycForYouBeans);

    void errorYc(Throwable e);
}
