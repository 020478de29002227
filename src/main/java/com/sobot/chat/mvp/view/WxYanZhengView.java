/*
 * Single-method view contract that receives a WxYanZhengBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.WxYanZhengBean;

public interface WxYanZhengView {

    void successWxYanZheng(WxYanZhengBean regYanZhengMaBean);


}
