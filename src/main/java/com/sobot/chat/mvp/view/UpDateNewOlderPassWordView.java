/*
 * View contract that receives an UpDateNewOlderPassWordBean result on success, or the Throwable
 * that describes a failure.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.UpDateNewOlderPassWordBean;

public interface UpDateNewOlderPassWordView {

    void successUpDateNewOlderPassWordView(UpDateNewOlderPassWordBean upDateNewOlderPassWordBean);

    void onError(Throwable e);
}
