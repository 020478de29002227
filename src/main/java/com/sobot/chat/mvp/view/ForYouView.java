/*
 * A ForYouBean list on success; onError forwards the Throwable so implementers can see the cause.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.ForYouBean;

import java.util.List;

public interface ForYouView {
    void successForYout(List<ForYouBean> forYouBeanList);

    void onError(Throwable e);
}
