/*
 * Single-method view contract that receives a TongJiBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.TongJiBean;

public interface TongJiView {
    void successTongJi(TongJiBean tongJiBean);
}
