/*
 * A HeJiShowBean on success; errorHeJi receives the Throwable that was raised.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.HeJiShowBean;

public interface HeJiShowView {
    void successHeJiShow(HeJiShowBean heJiShowBean);

    void errorHeJi(Throwable e);
}
