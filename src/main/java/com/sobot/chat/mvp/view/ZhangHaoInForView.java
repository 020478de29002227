/*
 * Single-method view contract that receives a list of ZhangHaoInforBean items.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.ZhangHaoInforBean;

import java.util.List;

public interface ZhangHaoInForView {

    void successInFor (List<ZhangHaoInforBean> listBeans);
}
