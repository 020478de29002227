/*
 * A parsed JqDdXiangQingBean on success, unlike DdXiangQingView's raw String; onEJq1 takes
 * nothing.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.JqDdXiangQingBean;

public interface JqDdXiangQingView {
    void successJqDdXiangQingView(JqDdXiangQingBean data);

    void onEJq1();
}
