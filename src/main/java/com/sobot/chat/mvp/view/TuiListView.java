/*
 * Single-method view contract that receives a list of TuiJianListBean items.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.TuiJianListBean;

import java.util.List;

public interface TuiListView {

    void successTuiList(List<TuiJianListBean> sqTkBean);

}
