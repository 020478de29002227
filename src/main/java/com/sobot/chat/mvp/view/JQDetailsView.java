/*
 * A JQDetailsBean on success; wOerr is a second method, with no parameters, to implement.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.JQDetailsBean;

public interface JQDetailsView {
    void successJQDetails(JQDetailsBean jqDetailsBeans);
    void wOerr();
}
