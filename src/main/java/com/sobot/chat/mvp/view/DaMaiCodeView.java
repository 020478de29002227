/*
 * Contract with one method, which passes a DaMaiCodeBean to its implementer.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.DaMaiCodeBean;

public interface DaMaiCodeView {
    void successDaMaiCodeView(DaMaiCodeBean bean);
}
