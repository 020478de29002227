/*
 * Stand-in for the QQ open SDK's UserInfo (com.tencent.connect.UserInfo). Not the maker's code:
 * written from the app's calls only. There is no QQ here: getUserInfo fetches nothing and
 * reports onError to the listener at once.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "no QQ service in this build", null));
        }
    }
}
