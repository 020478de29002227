/*
 * Sends four string arguments to getQqLoginYz and hands the resulting QqLoginYzBean to a
 * QqLoginYzView. The call is subscribed on an io thread, and the result is delivered on the main
 * thread. Failures are dropped.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.QqLoginYzBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.QqLoginYzView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QqLoginYzPresenter implements IPresenter {

    private QqLoginYzView qqLoginYzView;

    public QqLoginYzPresenter(QqLoginYzView qqLoginYzView) {
        this.qqLoginYzView = qqLoginYzView;
    }

    /**
     * token, token1, token2 and token3 are forwarded positionally in that order; this method gives
     * them no meaning of its own.
     */
    public void getQqLoginYz(String token, String token1, String token2, String token3) {
        HttpUtils.getUtilsInstance().api.getQqLoginYz(token, token1, token2, token3).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<QqLoginYzBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(QqLoginYzBean value) {
                qqLoginYzView.successQqLoginYzView(value);
            }

            // Nothing reaches the view on error, so the view can only tell that a call failed if
            // its success callback never arrives.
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
        // Detaches the view, leaving the Observer with no view to reach.
        if (qqLoginYzView != null) {
            qqLoginYzView = null;
        }
    }
}
