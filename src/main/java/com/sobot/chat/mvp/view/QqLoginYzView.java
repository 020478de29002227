/*
 * Single-method callback that passes a QqLoginYzBean to its implementer.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.QqLoginYzBean;

public interface QqLoginYzView {
    void successQqLoginYzView(QqLoginYzBean bean);
}
