/*
 * Single callback that passes a RegBean to its implementer; it declares no failure method.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.RegBean;

public interface RegView {
    void successReg(RegBean regBean);
}
