/*
 * Single-method callback delivering a CgXqBean; HuiDiaoView reuses the same method name.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.CgXqBean;

public interface CgXqView {
    void successCgXq(CgXqBean cgXqBean);
}
