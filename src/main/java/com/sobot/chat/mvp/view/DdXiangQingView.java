/*
 * The success method gets the raw String data, unparsed; onEYc1 takes no arguments.
 */
package com.sobot.chat.mvp.view;

public interface DdXiangQingView {
    void successDdXiangQingView(String data);

    void onEYc1();
}
