/*
 * A JqQueHuoListBean on success; onErrorJq takes no arguments.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.JqQueHuoListBean;

public interface JqQueHuoListView {
    void successJqQueHuoListView(JqQueHuoListBean jqQueHuoListBean);

    void onErrorJq();
}
