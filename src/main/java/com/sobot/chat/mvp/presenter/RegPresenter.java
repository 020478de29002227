/*
 * Sends a registration request once per call and relays the typed reply to the view. The request
 * runs on the io scheduler, the callbacks on the Android main thread, and onDestroy drops the view
 * once the screen is done.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.RegBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.RegView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for registration: sends phone, password and SMS code to getregister and hands the
 * RegBean to the RegView. Only a successful response reaches the view.
 */
public class RegPresenter implements IPresenter {
    private RegView regView;

    public RegPresenter(RegView regView) {
        this.regView = regView;
    }

    /**
     * tel, pwd and yzm are passed in that order without any check; all are Strings, so swapped
     * arguments still compile.
     */
    public void getReg(String tel, String pwd, String yzm) {
        HttpUtils.getUtilsInstance().api.getReg(tel, pwd, yzm)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<RegBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegBean regBean) {
                        // Runs on the main thread because observeOn precedes this observer.
                        regView.successReg(regBean);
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
        if (regView != null) {
            regView = null;
        }
    }
}
