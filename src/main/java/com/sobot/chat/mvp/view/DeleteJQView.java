/*
 * Single callback typed on DeleteYcBean, the same bean DeleteYcView receives.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.DeleteYcBean;

public interface DeleteJQView {
    void successDeleteJQ(DeleteYcBean bean);
}
