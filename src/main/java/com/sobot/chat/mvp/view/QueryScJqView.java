/*
 * A QueryScJqBean list on success; onError here has no Throwable parameter.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.QueryScJqBean;

import java.util.List;

public interface QueryScJqView {
    void successQueryScJqView(List<QueryScJqBean> data);

    void onError();
}
