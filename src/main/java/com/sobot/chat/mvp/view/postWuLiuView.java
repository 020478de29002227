/*
 * Single-method view contract that receives a WuLiuBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.WuLiuBean;

public interface postWuLiuView {
    void successWuLiu(WuLiuBean wuLiuBean);
}
