/*
 * Single-method view contract that receives a XieChengBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.XieChengBean;

public interface XieChengView {

    void successXieCheng(XieChengBean xieChengBean);

}
