/*
 * Receives a JqGuanZhuBean through a method with the same name as YcYanZhengView's, which takes a
 * different type.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.JqGuanZhuBean;

public interface YcGuanZhuView {
    void successYcYanZheng(JqGuanZhuBean yanZhengBean);
}
