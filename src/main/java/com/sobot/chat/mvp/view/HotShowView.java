/*
 * A HotShowBean list on success, plus an ohoeerror method with no arguments to implement.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.HotShowBean;

import java.util.List;

public interface HotShowView {
    void successHotShow(List<HotShowBean> hotShowBeanList);

    void ohoeerror();
}
