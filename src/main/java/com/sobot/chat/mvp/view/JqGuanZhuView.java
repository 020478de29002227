/*
 * Single callback that receives a JqGuanZhuBean; no error method is declared.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.JqGuanZhuBean;

public interface JqGuanZhuView {
    void successJqGuanZhu(JqGuanZhuBean jqGuanZhuBean);
}
