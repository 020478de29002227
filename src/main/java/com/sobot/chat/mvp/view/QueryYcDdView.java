/*
 * A QueryYcDdBean list on success; onError receives the Throwable.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.QueryYcDdBean;

import java.util.List;

public interface QueryYcDdView {
    void successQueryYcDd(List<QueryYcDdBean> queryYcDdBeans);

    void onError(Throwable e);
}
