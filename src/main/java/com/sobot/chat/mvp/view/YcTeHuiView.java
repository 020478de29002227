/*
 * Single-method view contract that receives a list of YcTeHuiBean items.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YcTeHuiBean;

import java.util.List;

public interface YcTeHuiView {

    void successYcTeHui(List<YcTeHuiBean> ycTeHuiBeans);
}
