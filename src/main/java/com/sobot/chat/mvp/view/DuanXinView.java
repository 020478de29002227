/*
 * Single-method callback that passes a DuanXinBean to the implementing class.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.DuanXinBean;

public interface DuanXinView {
    void successDuanXin(DuanXinBean bean);
}
