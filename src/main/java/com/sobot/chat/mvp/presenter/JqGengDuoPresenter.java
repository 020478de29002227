/*
 * Fetches a list of JqGengDuoBean for three string arguments and gives the list or the error to a
 * JqGengDuoView. The call is subscribed on an io thread, and the results come back on the main
 * thread. The view reference lives until onDestroy.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.JqGengDuoBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.JqGengDuoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class JqGengDuoPresenter implements IPresenter {

    private JqGengDuoView jqGengDuoView;

    public JqGengDuoPresenter(JqGengDuoView jqGengDuoView) {
        this.jqGengDuoView=jqGengDuoView;
    }

    /**
     * The arguments are forwarded to getJqGnegDuo in the order token1, token2, token. That call's
     * name is spelled differently from this method's.
     */
    public void getJqGengDuo(String token1, String token2, String token) {
        HttpUtils.getUtilsInstance().api.getJqGnegDuo(token1, token2, token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<List<JqGengDuoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<JqGengDuoBean> value) {
                jqGengDuoView.successJqGengDuo(value);
            }

            @Override
            public void onError(Throwable e) {
                // The view's error hook is named onErrorJx and receives the full Throwable.
                jqGengDuoView.onErrorJx(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the view so the Observer still held by the RxJava chain no longer reaches it.
        if (jqGengDuoView != null) {
            jqGengDuoView = null;
        }
    }
}
