/*
 * The method is named successDmToken, like DmTokenView's, but takes a KuaiDiBean.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.KuaiDiBean;

public interface KuaiDiView {
    void successDmToken(KuaiDiBean kuaiDiBean);
}
