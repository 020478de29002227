/*
 * Receives a DeleteAddressBean through its only method, like the other delete contracts.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.DeleteAddressBean;

public interface DeleteMessView {
    void successDeleteMess(DeleteAddressBean bean);
}
