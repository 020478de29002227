/*
 * A QueHuoAllBean on success; errorQueHuoAll receives the Throwable.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.QueHuoAllBean;

public interface QueHuoAllView {
    void successQueHuoAll(QueHuoAllBean queHuoAllBean);

    void errorQueHuoAll(Throwable e);
}
