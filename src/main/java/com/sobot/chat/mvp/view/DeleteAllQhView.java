/*
 * Same shape as DeleteAllKaiShowView: a DeleteGzBean on success and an error method with no
 * arguments.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.DeleteGzBean;

public interface DeleteAllQhView {
    void successDeleteAllQh(DeleteGzBean deleteGzBean);

    void errorDeleteAllQh();
}
