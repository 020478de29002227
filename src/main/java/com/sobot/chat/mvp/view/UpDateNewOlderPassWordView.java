package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.UpDateNewOlderPassWordBean;

public interface UpDateNewOlderPassWordView {

    /**
     * Declares only a success callback, with no failure method.
     */
    void successUpDateNewOlderPassWordView(UpDateNewOlderPassWordBean upDateNewOlderPassWordBean);
}
