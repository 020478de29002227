/*
 * Fetches a page of HotRecommendBean items filtered by city and type and reports either the list
 * or a failure to HotRecommendView. getHotRecommend passes its four strings straight to the api,
 * subscribes on the io scheduler and observes on the main thread. successHotRecommend gets the
 * list on success and onErroe is called on any error, with no details passed along. onDestroy
 * clears the view field.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.HotRecommendBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.HotRecommendView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HotRecommendPresenter implements IPresenter {
    private HotRecommendView hotRecommendView;

    public HotRecommendPresenter(HotRecommendView hotRecommendView) {
        this.hotRecommendView = hotRecommendView;
    }

    /**
     * Argument order matters: cityId, pageIndex, pagesize, type are forwarded positionally to
     * getHotRecommend, so swapping two strings would not be caught at compile time.
     */
    public void getHotRecommend(String cityId, String pageIndex, String pagesize, String type) {
        HttpUtils.getUtilsInstance().api.getHotRecommend(cityId, pageIndex, pagesize, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<HotRecommendBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<HotRecommendBean> hotRecommendBeans) {
                        hotRecommendView.successHotRecommend(hotRecommendBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is dropped here; the view learns only that the request
                        // failed, not why.
                        hotRecommendView.onErroe();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (hotRecommendView != null) {
            hotRecommendView = null;
        }
    }
}
