/*
 * View contract that receives a SeacherJYBean result, or the Throwable from a failure.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.SeacherJYBean;

public interface SeacherJYView {

    void successSeacherJY(SeacherJYBean seacherJYBean);

    void error12(Throwable e);

}
