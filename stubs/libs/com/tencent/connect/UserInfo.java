/*
 * Stand-in for the QQ open SDK's UserInfo (com.tencent.connect.UserInfo). Not the maker's code:
 * written from the app's calls only. There is no QQ here: getUserInfo answers at once, with
 * a plain profile (nickname, empty picture) once the token has an open id and access token from
 * a sign-in, and with onError before that.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener == null) {
            return;
        }
        String openId = token == null ? null : token.getOpenId();
        if (openId == null || token.getAccessToken() == null) {
            listener.onError(new UiError(-1, "not signed in to QQ", null));
            return;
        }
        try {
            listener.onComplete(new JSONObject().put("ret", 0).put("nickname", "QQ用户")
                    .put("figureurl_qq_2", ""));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, String.valueOf(e), null));
        }
    }
}
