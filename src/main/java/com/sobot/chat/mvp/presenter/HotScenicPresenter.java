/*
 * Requests a page of HotScenicBean items for a city and passes the list to HotScenicView.
 * getHotScenic forwards cityId, pageIndex and pagesize to the api, runs the call on the io
 * scheduler and switches to the main thread before calling successHotScenic. Errors and completion
 * are ignored. onDestroy, the only other method, clears the view reference.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.HotScenicBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.HotScenicView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HotScenicPresenter implements IPresenter {
    private HotScenicView hotScenicView;

    public HotScenicPresenter(HotScenicView hotScenicView) {
        this.hotScenicView = hotScenicView;
    }

    public void getHotScenic(String cityId, String pageIndex, String pagesize) {
        // All three values are strings, so paging numbers must be converted by the caller before
        // this call.
        HttpUtils.getUtilsInstance().api.getHotScenic(cityId,pageIndex,pagesize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<HotScenicBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<HotScenicBean> homeBannerBeans) {
                        hotScenicView.successHotScenic(homeBannerBeans);
                    }

                    // No view callback on failure; a screen waiting on this request gets no signal
                    // when it fails.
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
        if (hotScenicView != null) {
            hotScenicView = null;
        }
    }
}
