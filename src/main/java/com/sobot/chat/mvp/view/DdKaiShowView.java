/*
 * One callback that takes a DdKaiShowBean; no failure method is declared.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.DdKaiShowBean;

public interface DdKaiShowView {
    void successDdKaiShowView(DdKaiShowBean bean);
}
