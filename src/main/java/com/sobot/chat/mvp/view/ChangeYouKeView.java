/*
 * Callback whose one method takes a DeleteYouKeBean, the same bean DeleteYouKeView receives.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.DeleteYouKeBean;

public interface ChangeYouKeView {
    void successChangeYouKe(DeleteYouKeBean bean);
}
