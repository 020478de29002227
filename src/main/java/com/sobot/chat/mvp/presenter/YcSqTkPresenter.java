/*
 * Sends five strings through api.getYcSqTk and gives the resulting SqTkBean to a YcSqTkView. The
 * work runs on the io scheduler. Success goes to successYcSqTkView and failure to the view's
 * onError, both on the main thread. onDestroy releases the stored view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.SqTkBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcSqTkView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class YcSqTkPresenter implements IPresenter {
    private YcSqTkView ycSqTkView;

    public YcSqTkPresenter(YcSqTkView ycSqTkView) {
        this.ycSqTkView = ycSqTkView;
    }

    public void getYcSqTk(String YcSqTk, String yanChuId
            , String appId, String token, String
                                  tuiKuanYuanYin) {
        // The arguments keep the order in which they arrive: YcSqTk, yanChuId, appId, token,
        // tuiKuanYuanYin.
        Observable<SqTkBean> observable = HttpUtils.getUtilsInstance().api
                .getYcSqTk(YcSqTk, yanChuId, appId, token, tuiKuanYuanYin);
        // subscribeOn moves the request to the io scheduler, and observeOn returns both callbacks
        // to the Android main thread.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<SqTkBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SqTkBean value) {
                        // The bean is handed over as emitted, without checks here.
                        ycSqTkView.successYcSqTkView(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is passed on unchanged, so the view can inspect the cause.
                        ycSqTkView.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Drops the view reference so the presenter no longer holds it.
        if (ycSqTkView != null) {
            ycSqTkView = null;
        }
    }
}
