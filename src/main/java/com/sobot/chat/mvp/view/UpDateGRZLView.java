/*
 * View contract that receives an UpDateGRZLBean result, or the Throwable from a failure.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.UpDateGRZLBean;

public interface UpDateGRZLView {
    void setSuccessupDateGRZLView(UpDateGRZLBean headImgBean);

    void onError(Throwable e);
}
