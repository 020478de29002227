/*
 * Single callback typed on DeleteYouKeBean, which ChangeYouKeView also uses.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.DeleteYouKeBean;

public interface DeleteYouKeView {
    void successDeleteYouKe(DeleteYouKeBean bean);
}
