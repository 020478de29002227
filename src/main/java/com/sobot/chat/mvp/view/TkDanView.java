/*
 * Single-method view contract whose success result arrives as a plain String, not a bean.
 */
package com.sobot.chat.mvp.view;

public interface TkDanView {
    void successTkDan(String tkDanBean);
}
