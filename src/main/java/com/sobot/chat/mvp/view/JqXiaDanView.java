/*
 * A JqXiaDanBean on success; errorXD has no parameters, so it carries no detail.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.JqXiaDanBean;

public interface JqXiaDanView {
    void successXiaDan(JqXiaDanBean jqXiaDanBean);

    void errorXD();
}
