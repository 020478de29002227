/*
 * Callback with one method that receives a DmTokenBean; KuaiDiView reuses its method name.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.DmTokenBean;

public interface DmTokenView {
    void successDmToken(DmTokenBean dmTokenBean);
}
