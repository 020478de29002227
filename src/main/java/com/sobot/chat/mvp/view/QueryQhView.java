/*
 * A QueryQhBean list on success; error declares no parameters.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.QueryQhBean;

import java.util.List;

public interface QueryQhView {
    void successQueryQh(List<QueryQhBean> queryQhBeans);

    void error();
}
