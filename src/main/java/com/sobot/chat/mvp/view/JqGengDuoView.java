/*
 * A JqGengDuoBean list on success; onErrorJx matches JingXuanView's signature, so one class can
 * serve both.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.JqGengDuoBean;

import java.util.List;

public interface JqGengDuoView {
    void successJqGengDuo(List<JqGengDuoBean> jqGengDuoBeans);

    void onErrorJx(Throwable e);
}
