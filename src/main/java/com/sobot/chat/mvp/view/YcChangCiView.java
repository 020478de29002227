/*
 * Single-method view contract that receives a list of YcChangCiBean items.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YcChangCiBean;

import java.util.List;

public interface YcChangCiView {

    void successYcChangCiView(List<YcChangCiBean> ycChangCiBeans);

}
