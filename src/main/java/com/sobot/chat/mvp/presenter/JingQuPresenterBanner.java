/*
 * Fetches a list of JingQuBean for one token and hands it to a JingQuBannerView. The request is
 * subscribed on an RxJava io thread and its result is delivered on the Android main thread, so the
 * view can update widgets directly. onDestroy only drops the view reference.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.JingQuBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.JingQuBannerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class JingQuPresenterBanner implements IPresenter {

    private JingQuBannerView jingQuBannerView;

    public JingQuPresenterBanner(JingQuBannerView jingQusView) {
        jingQuBannerView = jingQusView;
    }

    public void getJingQuBanner(String token) {
        // subscribeOn sends the upstream call to Schedulers.io() wherever it sits in the chain,
        // while observeOn moves every callback below it to the main thread. The Disposable is not
        // kept, so nothing here cancels the call.
        HttpUtils.getUtilsInstance().api.getJingQu(token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<List<JingQuBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<JingQuBean> value) {
                jingQuBannerView.successJingQu(value);
            }

            // A failure calls nothing on the view, so the view gets no signal when the request
            // fails.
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
        // The anonymous Observer reaches the view through this field, so clearing it lets the view
        // be collected while a request is still pending.
        if (jingQuBannerView != null) {
            jingQuBannerView = null;
        }
    }
}
