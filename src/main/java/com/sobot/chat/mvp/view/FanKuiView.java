/*
 * Delivers a FanKuiBean through one method; no error path is declared.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.FanKuiBean;

public interface FanKuiView {
    void successFanKuiView(FanKuiBean bean);
}
