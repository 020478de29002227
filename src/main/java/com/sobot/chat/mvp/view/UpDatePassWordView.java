/*
 * Single-method view contract that receives an UpDatePassWordBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.UpDatePassWordBean;

public interface UpDatePassWordView {

    void successUpDatePassWordView(UpDatePassWordBean upDatepassWordBean);
}
