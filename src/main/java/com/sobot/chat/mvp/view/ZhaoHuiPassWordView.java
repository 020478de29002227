/*
 * Single-method view contract that receives a ZhaoHuiPassWordBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.ZhaoHuiPassWordBean;

public interface ZhaoHuiPassWordView {
    void successZhaoHuiPassWordView(ZhaoHuiPassWordBean zhaoHuiPassWordBean);
}
