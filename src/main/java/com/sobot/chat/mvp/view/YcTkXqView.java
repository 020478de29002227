/*
 * Single-method view contract that receives a YcTkXqBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YcTkXqBean;

public interface YcTkXqView {

    void successYcTkXqView(YcTkXqBean ycTkXqBean);

}
