/*
 * Runs a request with no arguments that yields a single JiuGongBean and passes it to a JiuGongView
 * on the main thread. The call is subscribed on an io thread. Only success reaches the view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.JiuGongBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.JiuGongView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JiuGongPresenter implements IPresenter {

    private JiuGongView jiuGongView;

    public JiuGongPresenter(JiuGongView jiuGongView) {
        this.jiuGongView = jiuGongView;
    }

    /**
     * Takes no token or parameters; whatever getJiuGong needs must already be set inside the
     * HttpUtils instance.
     */
    public void getJiuG() {
        HttpUtils.getUtilsInstance().api.getJiuGong().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<JiuGongBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JiuGongBean value) {
                jiuGongView.successJiuGong(value);
            }

            // A failure is swallowed here: the view is not told.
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
        // Drops the only reference this presenter holds to the view.
        if (jiuGongView != null) {
            jiuGongView = null;
        }
    }
}
