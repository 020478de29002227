/*
 * successAllDd receives an AllDdBean; errorall takes no argument, so no cause is passed.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.AllDdBean;

public interface AllDdView {
    void successAllDd(AllDdBean dd);

    void errorall();
}
