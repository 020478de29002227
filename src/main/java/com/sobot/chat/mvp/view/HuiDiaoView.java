/*
 * The method has the name successCgXq, like CgXqView's, but takes a HuiDiaoBean instead.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.HuiDiaoBean;

public interface HuiDiaoView {
    void successCgXq(HuiDiaoBean huiDiaoBean);
}
