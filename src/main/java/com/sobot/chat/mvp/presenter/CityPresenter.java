/*
 * Loads the full city list from the shared HttpUtils api, with no parameters, and gives it to the
 * CityView on the main thread. Only a successful reply reaches the view; an error calls no view
 * method.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.CityEntity;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.CityView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 城市列表Presenter
 */
public class CityPresenter implements IPresenter {

    /**
     * Set in the constructor; cleared by onDestroy so the presenter stops referencing the view.
     */
    private CityView cityView;

    public CityPresenter(CityView cityView) {
        this.cityView = cityView;
    }

    public void getCity() {
        // The list arrives as a single onNext value and is passed on exactly as received, so an
        // empty list reaches successCityData as an empty list.
        HttpUtils.getUtilsInstance().api.getCity()
                .observeOn(AndroidSchedulers.mainThread())//指定网络请求的调度, 网络请求执行在io线程，数据的显示执行在主线程
                .subscribeOn(Schedulers.io())//    Schedulers.io()是专门为I/O密集型操作设计
                .subscribe(new Observer<List<CityEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CityEntity> value) {
                        cityView.successCityData(value);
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
        if (cityView != null) {
            cityView = null;
        }
    }
}
