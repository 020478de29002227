/*
 * Fetches the category list once per call and relays the typed reply to the view. The request is
 * subscribed on the io scheduler and the callbacks run on the Android main thread; onDestroy drops
 * the view when the screen is finished.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.FenLeiBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.FenLeiView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the scenic-spot categories (scenic_home_page_category). Only a successful
 * response reaches the FenLeiView.
 */
public class FenLeiPresenter implements IPresenter {
    private FenLeiView fenLeiView;

    public FenLeiPresenter(FenLeiView fenLeiView) {
        this.fenLeiView = fenLeiView;
    }

    /**
     * Takes no arguments; each call starts a fresh request and subscription, and the presenter
     * keeps nothing from earlier calls.
     */
    public void getFenLei() {
        HttpUtils.getUtilsInstance().api.getFenLei()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<FenLeiBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FenLeiBean fenLeiBean) {
                        // Runs on the main thread because observeOn comes before this observer.
                        fenLeiView.successFenLei(fenLeiBean);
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
        if (fenLeiView != null) {
            fenLeiView = null;
        }
    }
}
