/*
 * Single-method view contract that receives a WxPaybean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.WxPaybean;

public interface WxPayView {

    void  successWxPay(WxPaybean wxPaybean);

}
