/*
 * View contract that receives a SqTkBean result, or the Throwable from a failure.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.SqTkBean;

public interface YcSqTkView {

    void successYcSqTkView(SqTkBean sqTkBean);

    void onError(Throwable e);


}
