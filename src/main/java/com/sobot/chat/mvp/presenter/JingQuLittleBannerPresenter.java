/*
 * Loads the small banner list for a type string and passes it to JingQuLittleBannerView.
 * getLittleBanner calls the api's getJingQuLittle on the io scheduler and delivers the list on the
 * main thread through successLittleBanner. Errors and completion are ignored. onDestroy clears the
 * view reference in jingQuBannerView.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.JingQuLittleBannerBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.JingQuLittleBannerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class JingQuLittleBannerPresenter implements IPresenter {

    private JingQuLittleBannerView jingQuBannerView;

    public JingQuLittleBannerPresenter(JingQuLittleBannerView jingQuBannerView) {
        this.jingQuBannerView = jingQuBannerView;
    }

    public void getLittleBanner(String type) {
        // type is forwarded unchanged; this presenter treats it only as an opaque filter string.
        HttpUtils.getUtilsInstance().api.getJingQuLittle(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<JingQuLittleBannerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<JingQuLittleBannerBean> littleBannerBeans) {
                        jingQuBannerView.successLittleBanner(littleBannerBeans);
                    }

                    // A failed request produces no callback, so the view keeps whatever banner it
                    // showed before.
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
        if (jingQuBannerView != null) {
            jingQuBannerView = null;
        }
    }
}
