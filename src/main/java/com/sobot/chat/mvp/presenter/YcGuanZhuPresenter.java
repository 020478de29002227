/*
 * Sends five strings to api.getYcGuanZhu and hands back a single JqGuanZhuBean to a YcGuanZhuView.
 * The network call is subscribed on the io scheduler, and the result is observed on the main
 * thread. On success the view's successYcYanZheng runs. A failure reaches the empty onError and is
 * not forwarded. onDestroy clears the stored view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.JqGuanZhuBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcGuanZhuView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class YcGuanZhuPresenter implements IPresenter {


    private YcGuanZhuView ycGuanZhuView;

    public YcGuanZhuPresenter(YcGuanZhuView ycGuanZhuView) {
        this.ycGuanZhuView = ycGuanZhuView;
    }

    public void getYcGuanZhu(String YcFaBu, String JqDashang
            , String appId, String token, String
                                     yanChuId) {
        // The arguments go to the api in the same order they arrive: YcFaBu, JqDashang, appId,
        // token, yanChuId.
        Observable<JqGuanZhuBean> observable = HttpUtils.getUtilsInstance().api
                .getYcGuanZhu(YcFaBu, JqDashang, appId, token, yanChuId);
        // subscribeOn keeps the request off the main thread, and observeOn returns onNext to it.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<JqGuanZhuBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JqGuanZhuBean value) {
                        // The emitted bean goes straight to successYcYanZheng without being
                        // checked here.
                        ycGuanZhuView.successYcYanZheng(value);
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
        // Dropping the reference lets the view be released independently of this presenter.
        if (ycGuanZhuView != null) {
            ycGuanZhuView = null;
        }
    }
}
