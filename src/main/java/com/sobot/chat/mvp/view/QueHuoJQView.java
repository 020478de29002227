/*
 * Single callback typed on QueHuoDjBean, the bean QueHuoView also receives.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.QueHuoDjBean;

public interface QueHuoJQView {
    void successQueHuoJQView(QueHuoDjBean queHuoDjBean);
}
