/*
 * View contract that receives a list of YcWeiNiBean items, or the Throwable from a failure.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YcWeiNiBean;

import java.util.List;

public interface YcWeiNiView {
    void onError(Throwable e);

    void successYcWeiNi(List<YcWeiNiBean> ycWeiNiBeans);
}
