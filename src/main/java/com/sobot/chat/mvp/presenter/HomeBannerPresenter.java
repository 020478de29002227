/*
 * Loads the home banner list for a type string and hands it to HomeBannerView. getHomeBanner
 * builds the request on the shared HttpUtils api, subscribes on the io scheduler and observes on
 * the main thread, so successHomeBanner runs on the UI thread with the whole list. A failure only
 * goes to the Android log and never reaches the view. onDestroy clears the view field so the
 * presenter stops referencing the screen.
 */
package com.sobot.chat.mvp.presenter;

import android.util.Log;

import com.sobot.chat.bean.HomeBannerBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.HomeBannerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/*
 * 主页
 * */
public class HomeBannerPresenter implements IPresenter {

    private HomeBannerView homeBannerView;

    public HomeBannerPresenter(HomeBannerView homeBannerView) {
        this.homeBannerView = homeBannerView;
    }

    public void getHomeBanner(String type) {
        // subscribeOn affects the upstream wherever it sits in the chain, so the network call
        // still runs on io even though observeOn comes first.
        HttpUtils.getUtilsInstance().api.getHomeBanner(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<HomeBannerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<HomeBannerBean> homeBannerBeans) {
                        homeBannerView.successHomeBanner(homeBannerBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's toString is logged; the view is not told, so any
                        // error display has to come from somewhere else.
                        Log.e("llllllllwh", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (homeBannerView != null) {
            homeBannerView = null;
        }
    }
}
