/*
 * Single-method view contract that receives a SqTkBean and declares no error callback.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.SqTkBean;

public interface YcCxSqTkView {

    void successYcCxSqTkView(SqTkBean sqTkBean);


}
