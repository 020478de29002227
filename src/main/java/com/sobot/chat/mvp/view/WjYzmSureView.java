/*
 * Single-method view contract that receives a WjYzmSureBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.WjYzmSureBean;

public interface WjYzmSureView {

    void successWjYamSure(WjYzmSureBean wjYzmSureBean);

}
