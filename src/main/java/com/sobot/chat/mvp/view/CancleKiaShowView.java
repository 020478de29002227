/*
 * Single-method callback that passes a CancleKiaShowBean to its implementer.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.CancleKiaShowBean;

public interface CancleKiaShowView {
    void successCancleKiaShowView(CancleKiaShowBean bean);
}
