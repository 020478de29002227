/*
 * One method that receives a List of PiaoMianBean at once.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.PiaoMianBean;

import java.util.List;

public interface PiaoMianView {
    void successPiaoMianView(List<PiaoMianBean> piaoMianBeans);
}
