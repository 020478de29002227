/*
 * An IsCheckJqGuanZhuBean on success; onError hands over the Throwable itself.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.IsCheckJqGuanZhuBean;

public interface IsCheckJqGuanZhuView {
    void successIsCheckJqGuanZhu(IsCheckJqGuanZhuBean bean);

    void onError(Throwable e);
}
