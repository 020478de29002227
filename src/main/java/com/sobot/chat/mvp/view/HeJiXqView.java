/*
 * One method that receives a List of HeJiXqBean entries at once.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.HeJiXqBean;

import java.util.List;

public interface HeJiXqView {
    void successHeJiXq(List<HeJiXqBean> heJiXqBeans);
}
