package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.UpDateGRZLBean;

public interface UpDateGRZLView {
    /**
     * Only a success setter; no error callback is declared.
     */
    void setSuccessupDateGRZLView(UpDateGRZLBean headImgBean);
}
