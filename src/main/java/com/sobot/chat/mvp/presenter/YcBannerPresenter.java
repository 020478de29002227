/*
 * Loads a list of YcBannerBean items through the api object from HttpUtils and passes them to a
 * YcBannerView. The request runs on the io scheduler and the result arrives on the main thread. A
 * failed request ends in the empty onError and does not reach the view. onDestroy releases the
 * view reference.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.YcBannerBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcBannerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class YcBannerPresenter implements IPresenter {


    private YcBannerView bannerView;

    public YcBannerPresenter(YcBannerView bannerView) {
        this.bannerView = bannerView;
    }

    public void getYcBanner(String YcBanner) {
        // The single string is the only argument to api.getYcBanner and is passed unchanged.
        Observable<List<YcBannerBean>> observable = HttpUtils.getUtilsInstance().api.getYcBanner(YcBanner);
        // observeOn routes onNext to the Android main thread, so the view can update widgets
        // directly.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<YcBannerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<YcBannerBean> ycBannerBeen) {
                        // The emitted list is handed over as it arrives, without filtering here.
                        bannerView.successYcBanner(ycBannerBeen);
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
        // After this the presenter holds no reference to the view.
        if (bannerView != null) {
            bannerView = null;
        }
    }
}
