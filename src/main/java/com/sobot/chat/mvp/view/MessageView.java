/*
 * A TongZhiListBean on success; errorall matches AllDdView's method with no arguments.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.TongZhiListBean;

public interface MessageView {
    void successMessage(TongZhiListBean bean);

    void errorall();
}
