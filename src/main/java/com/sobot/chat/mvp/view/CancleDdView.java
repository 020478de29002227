/*
 * Single-method callback that receives a DeleteAddressBean, the bean type several delete callbacks
 * share.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.DeleteAddressBean;

public interface CancleDdView {
    void successCancelDd(DeleteAddressBean bean);
}
