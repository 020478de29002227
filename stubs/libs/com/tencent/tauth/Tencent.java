/*
 * Stand-in for the QQ open SDK's Tencent (com.tencent.tauth.Tencent). Not the maker's code:
 * written from the app's calls only. There is no QQ here: shareToQQ and shareToQzone start
 * nothing and report onCancel() to the listener at once. login asks the QQ app
 * (com.tencent.mobileqq) for sign-in with startActivityForResult(REQUEST_LOGIN), or reports
 * onCancel() when no app takes it; onActivityResultData hands that app's answer, the JSON text in
 * the result's "key_response" extra, to the listener's onComplete (onCancel when there is none).
 * The open id and access token given are kept in the QQToken.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    /** The action of the sign-in request to the QQ app (this stand-in's own name). */
    public static final String ACTION_LOGIN = "com.tencent.mobileqq.action.SIGN_IN";

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Returns 0 when the QQ app was asked, -1 when no sign-in was started. */
    public int login(Activity activity, String scope, IUiListener listener) {
        try {
            activity.startActivityForResult(new Intent(ACTION_LOGIN).setPackage("com.tencent.mobileqq")
                    .putExtra("scope", scope).putExtra("client_id", token.getAppId()), Constants.REQUEST_LOGIN);
            return 0;
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onCancel();
            }
            return -1;
        }
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN || listener == null) {
            return false;
        }
        String response = resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra("key_response") : null;
        try {
            if (response != null) {
                listener.onComplete(new JSONObject(response));
                return true;
            }
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad sign-in answer", response));
            return true;
        }
        listener.onCancel();
        return true;
    }
}
