/*
 * Sends seven string arguments to getQueHuo and reports the resulting QueHuoDjBean or the error to
 * a QueHuoView. It shares its bean type with QueHuoJQPresenter, but it also reports failures. The
 * request is subscribed on an io thread, and its callbacks are observed on the main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.QueHuoDjBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.QueHuoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QueHuopPresenter implements IPresenter {

    private QueHuoView queHuoView;

    public QueHuopPresenter(QueHuoView queHuoView) {
        this.queHuoView = queHuoView;
    }

    /**
     * token through token6 are forwarded in order. Swapping any two of them changes the request,
     * since nothing here checks them.
     */
    public void getQueHuo(String token, String token1, String token2, String token3, String token4, String token5, String token6) {
        HttpUtils.getUtilsInstance().api.getQueHuo(token, token1, token2, token3, token4, token5, token6).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<QueHuoDjBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(QueHuoDjBean value) {
                queHuoView.successQueHuoView(value);
            }

            @Override
            public void onError(Throwable e) {
                // The view's onError receives the Throwable unchanged.
                queHuoView.onError(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the view reference held for the Observer's callbacks.
        if (queHuoView != null) {
            queHuoView = null;
        }
    }
}
