/*
 * The success method receives a raw String; onErroeNextDate takes no arguments.
 */
package com.sobot.chat.mvp.view;

public interface NextDateView {
    void successNextDate(String mess);

    void onErroeNextDate();
}
