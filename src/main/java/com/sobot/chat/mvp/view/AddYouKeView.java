/*
 * Callback contract whose only method receives an AddJqDdBean rather than a bean of its own name.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.AddJqDdBean;

public interface AddYouKeView {
    void successAddYouKe(AddJqDdBean bean);
}
