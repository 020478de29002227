/*
 * A JingQuListBean list on success; the capitalised Error method receives the Throwable.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.JingQuListBean;

import java.util.List;

public interface JQListShowView {
    void successShowList(List<JingQuListBean> jingQuListBeans);

    void Error(Throwable e);
}
