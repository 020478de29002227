/*
 * Single-method view contract that receives a XiaoXiBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.XiaoXiBean;

public interface XiaoXiView {

    void successXiaoXi(XiaoXiBean xiaoXiBean);
}
