/*
 * Single-method view contract that receives an UpdateAddressBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.UpdateAddressBean;

public interface UpdateAddressView {

      void successUpdateAddressView(UpdateAddressBean addAddressBean);

}
