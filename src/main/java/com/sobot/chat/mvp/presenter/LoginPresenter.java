/*
 * Sends a login request once per call and relays the typed reply to the view. The request runs on
 * the io scheduler, the callbacks on the Android main thread, and onDestroy drops the view once
 * the screen is done.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.LoginBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.LoginView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for password login: sends phone and password to login and hands the LoginBean to
 * the LoginView. Only a successful response reaches the view.
 */
public class LoginPresenter implements IPresenter {
    private LoginView loginView;

    public LoginPresenter(LoginView loginView) {
        this.loginView = loginView;
    }

    /**
     * phone and pwd go out as given, with no trimming or empty check here, so any input checks
     * belong to the caller.
     */
    public void getLogin(String phone, String pwd) {
        HttpUtils.getUtilsInstance().api.getLogin(phone, pwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        // Called on the main thread, so the view may update widgets directly.
                        loginView.successLogin(loginBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (loginView != null) {
            loginView = null;
        }
    }
}
