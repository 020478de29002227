/*
 * Fetches a filtered, sorted page of scenic-area list items and passes it to JQListShowView.
 * getListShow forwards eight strings (city, keyword, type, paging, sort and a lat/lng pair) to the
 * api, runs the call on the io scheduler and delivers on the main thread. Success calls
 * successShowList with the list, and failure calls Error with the throwable. onDestroy clears the
 * view field.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.JingQuListBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.JQListShowView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class JQListShowPresenter implements IPresenter {

    private JQListShowView jqListShowView;

    public JQListShowPresenter(JQListShowView jqListShowView) {
        this.jqListShowView = jqListShowView;
    }

    /**
     * All eight parameters are strings passed positionally, so coordinates and paging numbers must
     * already be text and in this exact order; swapping lat and lng would compile but send the
     * wrong position.
     */
    public void getListShow(String cityId, String keyword, String type, String pageindex, String pagesize, String sort, String lat, String lng) {
        HttpUtils.getUtilsInstance().api.getListShow(cityId, keyword, type, pageindex, pagesize, sort, lat, lng)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<JingQuListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<JingQuListBean> jingQuListBean) {

                        jqListShowView.successShowList(jingQuListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is forwarded, so the view can tell failure causes apart.
                        jqListShowView.Error(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (jqListShowView != null) {
            jqListShowView = null;
        }
    }


}
