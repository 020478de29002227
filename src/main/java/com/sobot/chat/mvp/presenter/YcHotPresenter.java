/*
 * Fetches a list of YcHotBean items through api.getYcHot and passes them to a YcHotView. The
 * request runs on the io scheduler and results return on the main thread. A failed request does
 * not reach the view, because onError is empty. onDestroy sets the view field to null.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.YcHotBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcHotView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class YcHotPresenter implements IPresenter {

    private YcHotView ycHotView;

    public YcHotPresenter(YcHotView ycHotView) {
        this.ycHotView = ycHotView;
    }

    public void getYcHot(String YcHot) {
        // The single string is the only argument to api.getYcHot and is passed unchanged.
        Observable<List<YcHotBean>> observable = HttpUtils.getUtilsInstance().api.getYcHot(YcHot);
        // Because of observeOn, onNext runs on the Android main thread, where the view may update
        // its UI.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<YcHotBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<YcHotBean> value) {
                        // The list is forwarded exactly as emitted.
                        ycHotView.successYcHot(value);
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
        // After this the presenter no longer references the view.
        if (ycHotView != null) {
            ycHotView = null;
        }
    }
}
