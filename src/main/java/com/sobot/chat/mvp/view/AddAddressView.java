/*
 * One-method callback contract that delivers an AddAddressBean to whoever implements it.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.AddAddressBean;

public interface AddAddressView {
    void successAddAddressView(AddAddressBean bean);
}
