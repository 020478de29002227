/*
 * Mirrors DeleteGztJqView with its own method names: a DeleteGzBean in, and errorycd with no
 * arguments.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.DeleteGzBean;

public interface DeleteGztYcView {
    void successDeleteGztYc(DeleteGzBean bean);

    void errorycd();
}
