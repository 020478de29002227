/*
 * View contract that receives a list of YanChuListBean items, or an error signal with no argument.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YanChuListBean;

import java.util.List;

public interface YanChuListView {

    void successYanChuList(List<YanChuListBean> yanChuBeans);

    void errorBecause();

}
