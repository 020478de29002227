/*
 * A QueryScYcBean list on success; onError receives a Throwable, unlike QueryScJqView's version
 * with no parameters.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.QueryScYcBean;

import java.util.List;

public interface QueryScYcView {
    void successQueryScYcView(List<QueryScYcBean> queryScYcBeans);

    void onError(Throwable e);
}
