/*
 * View contract that receives a list of YouLikeBean items, or the Throwable from a failure.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YouLikeBean;

import java.util.List;

public interface YouLikeView {
    void successYouLike(List<YouLikeBean> likeBeans);

    void errorJq(Throwable e);
}
