/*
 * Single-method view contract that receives a TkXqBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.TkXqBean;

public interface TkXqView {

    void successTkXqView(TkXqBean tkXqBean);

}
