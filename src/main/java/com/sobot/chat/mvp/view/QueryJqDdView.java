/*
 * A QueryJqDdBean list on success; onErrorr receives the Throwable, so implementers can inspect
 * the cause.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.QueryJqDdBean;

import java.util.List;

public interface QueryJqDdView {
    void successQueryJqDdView(List<QueryJqDdBean> queryJqDdBeans);

    void onErrorr(Throwable e);
}
