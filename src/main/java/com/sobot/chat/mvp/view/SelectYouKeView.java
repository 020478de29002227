/*
 * View contract that receives a SelectYouKeBean result, or an error callback with no argument.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.SelectYouKeBean;

public interface SelectYouKeView {
    void successSelectYouKe(SelectYouKeBean selectYouKeBean);

    void onerrorBl();
}
