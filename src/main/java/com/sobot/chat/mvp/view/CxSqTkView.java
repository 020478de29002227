/*
 * Single-method callback that hands an SqTkBean to the implementing class.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.SqTkBean;

public interface CxSqTkView {
    void successCxSqTkView(SqTkBean bean);
}
