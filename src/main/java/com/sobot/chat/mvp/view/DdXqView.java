/*
 * Callback pair: a parsed DdXqBean on success and an onEYc2 method that takes no arguments.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.DdXqBean;

public interface DdXqView {
    void successDdXqView(DdXqBean ddXqBean);

    void onEYc2();
}
