/*
 * Single-method view contract that receives a WjYzmBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.WjYzmBean;

public interface WjYzmView {

    void successWjYzm(WjYzmBean wjYzmBean);

}
