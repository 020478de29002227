/*
 * Single-method view contract that receives a VisionBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.VisionBean;

public interface VisionView {
    void successVisionView(VisionBean visionBean);
}
