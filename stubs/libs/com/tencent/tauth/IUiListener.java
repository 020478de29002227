/*
 * Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth.IUiListener). Not the maker's
 * code: written from the app's calls only (the app's listeners implement these three).
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
