/*
 * Fetches a TongJiBean for a user id and a start/end time pair and passes it to the TongJiView
 * held since construction. The request goes through the HttpDm singleton's api, not HttpUtils.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.TongJiBean;
import com.sobot.chat.mvp.utils.HttpDm;
import com.sobot.chat.mvp.view.TongJiView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TongJiPresenter implements IPresenter {
    private TongJiView tongJiView;

    public TongJiPresenter(TongJiView tongJiView) {
        this.tongJiView = tongJiView;
    }

    public void getTongJi(String uid ,String startTime,String endTime) {
        // The three strings are forwarded in the same order: uid, startTime, endTime. The call
        // runs on an IO thread and its result is observed on the main thread.
        HttpDm.getUtilsInstance().api.getTongJi(uid,startTime,endTime)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<TongJiBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TongJiBean tongJiBean) {
                        tongJiView.successTongJi(tongJiBean);
                    }

                    // There is no view callback on error, so only a successful result is reported.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    };

    @Override
    public void onDestroy() {

        if (tongJiView != null ){
            tongJiView = null;
        }
    }
}
