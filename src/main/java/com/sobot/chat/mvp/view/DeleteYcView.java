/*
 * One method with one DeleteYcBean argument; it shares its bean type with DeleteJQView.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.DeleteYcBean;

public interface DeleteYcView {
    void successDeleteYc(DeleteYcBean bean);
}
