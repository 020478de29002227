/*
 * View contract that receives a plain String on success, or an error callback with no argument.
 */
package com.sobot.chat.mvp.view;

public interface YcCgView {
    void successYcCg(String ycCgBean);

    void onErroe();
}
