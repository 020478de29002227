/*
 * View contract that receives an IsCheckJqGuanZhuBean result, or the Throwable from a failure.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.IsCheckJqGuanZhuBean;

public interface YcYanZhengView {
    void successYcYanZheng(IsCheckJqGuanZhuBean yanZhengBean);

    void errorYcYanZheng(Throwable e);
}
