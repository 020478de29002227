/*
 * Shared contract for these presenters: onDestroy detaches the view.
 */
package com.sobot.chat.mvp.presenter;

public interface IPresenter {
     void onDestroy();
}
