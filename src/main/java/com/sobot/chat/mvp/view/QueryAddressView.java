/*
 * A QueryAddressBean list on success; error receives the Throwable rather than a message.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.QueryAddressBean;

import java.util.List;

public interface QueryAddressView {
    void successAddressView(List<QueryAddressBean> queryAddressBeans);

    void error(Throwable e);
}
