/*
 * One-method callback contract that receives a JGBean.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.JGBean;

public interface JGView {
    void successJG(JGBean jgBean);
}
