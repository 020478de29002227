/*
 * Loads a QueHuoAllBean for a token and reports it or the error to a QueHuoAllView. The request is
 * subscribed on an io thread, and both callbacks run on the main thread. onDestroy releases the
 * view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.QueHuoAllBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.QueHuoAllView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QueHuoAllPresenter implements IPresenter {

    private QueHuoAllView queHuoAllView;

    public QueHuoAllPresenter(QueHuoAllView queHuoAllView) {
        this.queHuoAllView = queHuoAllView;
    }

    public void getQueHuoAll(String token) {
        // The order of the chain here is the same as in the sibling presenters: observeOn picks
        // the callback thread, and subscribeOn picks the thread for the upstream call.
        HttpUtils.getUtilsInstance().api.getQueHuoAll(token).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Observer<QueHuoAllBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(QueHuoAllBean value) {
                queHuoAllView.successQueHuoAll(value);
            }

            @Override
            public void onError(Throwable e) {
                // The full Throwable is forwarded, so the view can distinguish between kinds of
                // failure.
                queHuoAllView.errorQueHuoAll(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Clearing the field lets the view be collected even while this request is pending.
        if (queHuoAllView != null) {
            queHuoAllView = null;
        }
    }
}
