/*
 * Single-method view contract that receives a RegYanZhengMaBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.RegYanZhengMaBean;

public interface RegYamView {

    void successRegYzm(RegYanZhengMaBean regYanZhengMaBean);

}
