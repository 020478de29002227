/*
 * Requests the ad data at an address the caller gives and passes the raw JSON object to the view.
 * The request runs on the io scheduler, the callbacks on the Android main thread, and onDestroy
 * drops the view.
 */
package com.sobot.chat.mvp.presenter;

import com.google.gson.JsonObject;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.GgView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the start-page ad: requests the given path and hands the untyped JsonObject to
 * the GgView. Only a successful response reaches the view.
 */
public class GgPresenterIP implements IPresenter {
    private GgView ggView;

    public GgPresenterIP(GgView ggView) {
        this.ggView = ggView;
    }

    /**
     * url is handed to getGg unchanged; the presenter neither builds nor checks it.
     */
    public void getGg(String url) {
        HttpUtils.getUtilsInstance().api.getGg(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // No parsing happens here, so the view does its own field lookups and must
                        // cope with keys that are absent.
                        ggView.successGg(jsonObject);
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
        if (ggView != null) {
            ggView = null;
        }
    }
}
