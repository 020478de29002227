/*
 * Single callback that passes a HuoBnaDeleteBean to its implementer.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.HuoBnaDeleteBean;

public interface HuoBnaDeleteView {
    void successDeleteHuoBan(HuoBnaDeleteBean bean);
}
