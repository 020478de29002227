/*
 * A GengDuoHJBean list on success; errorGend receives nothing about what went wrong.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.GengDuoHJBean;

import java.util.List;

public interface GengDuoHJView {
    void successGendDuoHj(List<GengDuoHJBean> list);

    void errorGend();
}
