/*
 * Single callback that receives one JiuGongBean, through a parameter named channelBean.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.JiuGongBean;

public interface JiuGongView {
    void successJiuGong(JiuGongBean channelBean);
}
