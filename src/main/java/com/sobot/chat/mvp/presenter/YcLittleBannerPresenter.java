/*
 * Loads a list of YcLittleBannerBean items through api.getYcLittleBanner and delivers them to a
 * YcLittleBannerView. The call runs on the io scheduler, and onNext is observed on the main
 * thread. A failure ends in the empty onError and is not reported to the view. onDestroy releases
 * the view reference when the view goes away.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.YcLittleBannerBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcLittleBannerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class YcLittleBannerPresenter implements IPresenter {

    private YcLittleBannerView ycLittleBannerView;

    public YcLittleBannerPresenter(YcLittleBannerView ycLittleBannerView) {
        this.ycLittleBannerView = ycLittleBannerView;
    }

    public void getYcLittleBanner(String YcLittleBanner) {
        // The string argument is passed unchanged as the api method's only parameter.
        Observable<List<YcLittleBannerBean>> observable = HttpUtils.getUtilsInstance().api.getYcLittleBanner
                (YcLittleBanner);
        // subscribeOn governs where the request runs, whatever its position in the chain, and
        // observeOn governs where the callbacks below run.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<YcLittleBannerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<YcLittleBannerBean> value) {
                        // Each emitted list reaches the view without changes.
                        ycLittleBannerView.successYcLittleBannerView(value);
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
        // Setting the field to null ends the presenter's hold on the view.
        if (ycLittleBannerView != null) {
            ycLittleBannerView = null;
        }
    }
}
