/*
 * Fetches a list of YcSyBannerBean items through api.getYcSyBanner and passes them to a
 * YcSyBannerView. The public entry point is getYouLike. The request runs on the io scheduler and
 * results arrive on the main thread. A failure reaches the empty onError and is not forwarded.
 * onDestroy sets the view field to null.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.YcSyBannerBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcSyBannerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class YcSyBannerPresenter implements IPresenter {

    private YcSyBannerView ycSyBannerView;

    public YcSyBannerPresenter(YcSyBannerView ycSyBannerView) {
        this.ycSyBannerView = ycSyBannerView;
    }

    public void getYouLike(String YcSyBanner) {
        // getYouLike calls api.getYcSyBanner, passing its single string unchanged.
        Observable<List<YcSyBannerBean>> ob = HttpUtils.getUtilsInstance().api.getYcSyBanner(YcSyBanner);
        // observeOn puts onNext on the Android main thread, and subscribeOn runs the call on the
        // io scheduler.
        ob.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<YcSyBannerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<YcSyBannerBean> value) {
                        // The emitted list is forwarded as received.
                        ycSyBannerView.successYcSyBanner(value);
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
        // After this the presenter holds no view reference.
        if (ycSyBannerView != null) {
            ycSyBannerView = null;
        }
    }
}
