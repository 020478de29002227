/*
 * A JingXuanBean list on success; onErrorJx receives the Throwable, with the same name as in
 * JqGengDuoView.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.JingXuanBean;

import java.util.List;

public interface JingXuanView {
    void successJingXuan(List<JingXuanBean> jingXuanBeans);

    void onErrorJx(Throwable e);
}
