/*
 * A JQSearchBean list on success; onError here takes no Throwable, unlike same-named methods
 * elsewhere.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.JQSearchBean;

import java.util.List;

public interface JQSearchView {
    void successJQSearch(List<JQSearchBean> jqSearchBeans);

    void onError();
}
