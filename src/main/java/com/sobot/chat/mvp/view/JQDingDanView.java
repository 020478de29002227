/*
 * The success method gets a plain String message; serrorTb gets the Throwable.
 */
package com.sobot.chat.mvp.view;

public interface JQDingDanView {
    void successJQDingDan(String mess);

    void serrorTb(Throwable e);
}
