/*
 * A DeleteGzBean arrives through successDeleteGztJq; errorjqd has no parameters, so no cause is
 * available.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.DeleteGzBean;

public interface DeleteGztJqView {
    void successDeleteGztJq(DeleteGzBean deleteGzBean);

    void errorjqd();
}
