/*
 * Requests one page of HotJingDianBean items for a city and passes the list to HotJingDianView.
 * getHotJiangDian forwards its three string arguments to the api, runs the call on the io
 * scheduler and delivers on the main thread. onNext hands the list to the view's getHotJingDian
 * callback, while errors and completion are ignored. onDestroy drops the view reference held in
 * jingDianView.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.HotJingDianBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.HotJingDianView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HotJingDianPresenter implements IPresenter {
    private HotJingDianView jingDianView;

    public HotJingDianPresenter(HotJingDianView jingDianView) {
        this.jingDianView = jingDianView;
    }

    /**
     * cityId, pageIndex and pagesize go to the api as strings exactly as given, so the caller
     * formats paging values such as "1" and "10" itself.
     */
    public void getHotJiangDian(String cityId, String pageIndex, String pagesize) {
        HttpUtils.getUtilsInstance().api.getHotJianDian(cityId,pageIndex,pagesize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<HotJingDianBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<HotJingDianBean> hotJingDianBeans) {
                        jingDianView.getHotJingDian(hotJingDianBeans);
                    }

                    // A failed request produces no view callback from this presenter.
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
        if (jingDianView != null) {
            jingDianView = null;
        }
    }
}
