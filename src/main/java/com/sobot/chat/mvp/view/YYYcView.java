/*
 * View contract that receives a list of YYYcBean items, or the Throwable from a failure.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YYYcBean;

import java.util.List;

public interface YYYcView {
    void successYyYcView(List<YYYcBean> yyYcBeans);

    void onError(Throwable e);
}
