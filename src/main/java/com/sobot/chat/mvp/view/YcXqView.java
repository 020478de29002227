/*
 * View contract that receives a YcXqBean result, or the Throwable from a failure.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YcXqBean;

public interface YcXqView {
    void successXcXq(YcXqBean ycXqBean);

    void errora(Throwable e);
}
