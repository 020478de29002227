/*
 * A single QueryKaiShouBean on success, not a list; onError gets the Throwable.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.QueryKaiShouBean;

public interface QueryKaiShouView {
    void successQueryKaiShouView(QueryKaiShouBean queryKaiShouBean);

    void onError(Throwable e);
}
