/*
 * Its one method receives a single FenLeiBean rather than a list.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.FenLeiBean;

public interface FenLeiView {
    void successFenLei(FenLeiBean fenLeiBean);
}
