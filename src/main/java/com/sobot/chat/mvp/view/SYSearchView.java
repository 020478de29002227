/*
 * View contract that receives a list of SYSearchBean results, or an error signal with no argument.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.SYSearchBean;

import java.util.List;

public interface SYSearchView {

    void successSYSearch(List<SYSearchBean> sysSearchBean);


    void onError();

}
