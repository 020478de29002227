/*
 * Sends six string arguments to getQueHuoJQ and delivers the resulting QueHuoDjBean to a
 * QueHuoJQView. QueHuopPresenter produces the same bean type from a different call. The work runs
 * on an io thread, and the callback runs on the main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.QueHuoDjBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.QueHuoJQView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QueHuoJQPresenter implements IPresenter {

    private QueHuoJQView queHuoJQView;

    public QueHuoJQPresenter(QueHuoJQView queHuoJQView) {
        this.queHuoJQView = queHuoJQView;
    }

    /**
     * token through token5 are passed positionally. One argument fewer than getQueHuo in
     * QueHuopPresenter takes.
     */
    public void getQueHuoJQ(String token, String token1, String token2, String token3, String token4, String token5) {
        HttpUtils.getUtilsInstance().api.getQueHuoJQ(token, token1, token2, token3, token4, token5).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<QueHuoDjBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(QueHuoDjBean value) {
                queHuoJQView.successQueHuoJQView(value);
            }

            // A failure is not passed on to the view.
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
        // Drops the view so the pending Observer cannot keep it alive.
        if (queHuoJQView != null) {
            queHuoJQView = null;
        }
    }
}
