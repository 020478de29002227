/*
 * Single-method view contract that receives a YunFeiBean result.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YunFeiBean;

public interface YunFeiView {
    void  successYunFei(YunFeiBean yunFeiBean);
}
