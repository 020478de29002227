/*
 * View contract that receives a list of YCSearchBean results, or an error signal with no argument.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.YCSearchBean;

import java.util.List;

public interface YCSearchView {

    void successYCSearch( List<YCSearchBean> ycSearchBean);

    void onError();

}
