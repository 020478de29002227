/*
 * View contract that receives a YcXiaDanBean result, or the Throwable from a failure.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YcXiaDanBean;

public interface YcXiaDanView {
    void onError(Throwable e);

    void seuccessYcXiaDanView(YcXiaDanBean ycXiaDanBean);
}
