/*
 * Single-method view contract that receives a YzmLoginBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YzmLoginBean;

public interface YzmLoginView {

    void successYzmLogin(YzmLoginBean wjYzmBean);

}
