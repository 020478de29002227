/*
 * A QueHuoDjBean on success; onError(Throwable) has the same signature as in ForYouView.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.QueHuoDjBean;

public interface QueHuoView {
    void successQueHuoView(QueHuoDjBean bean);

    void onError(Throwable e);
}
