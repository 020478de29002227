/*
 * Single callback that hands a LoginBean to the implementer; it declares no failure method.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.LoginBean;

public interface LoginView {
    void successLogin(LoginBean bean);
}
