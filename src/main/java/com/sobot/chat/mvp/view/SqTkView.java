/*
 * View contract that receives a SqTkBean result, or the Throwable from a failure.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.SqTkBean;

public interface SqTkView {

    void successSqTkView(SqTkBean sqTkBean);

    void onError(Throwable e);

}
