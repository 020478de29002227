/*
 * Submits six string values for an id_jq and passes the single SqTkBean reply to a SqTkView. The
 * request runs on the I/O scheduler, and the bean or the throwable reaches the view on the main
 * thread. onDestroy releases the view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.SqTkBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.SqTkView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SqTkPresenter implements IPresenter {
    private SqTkView sqTkView;

    public SqTkPresenter(SqTkView sqTkView) {
        this.sqTkView = sqTkView;
    }

    /**
     * The six strings are forwarded in signature order. For example, numAdult "2" and numChild "1"
     * are sent as those texts, with no numeric check here.
     */
    public void getSqTk(String id_jq, String startTime, String endTime, String paymentTime, String numAdult, String numChild) {
        HttpUtils.getUtilsInstance().api.getSqTk(id_jq, startTime, endTime, paymentTime, numAdult, numChild).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<SqTkBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SqTkBean sqTkBean) {
                        sqTkView.successSqTkView(sqTkBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is passed unchanged, so the view decides how to report the
                        // failure.
                        sqTkView.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (sqTkView != null) {
            sqTkView = null;
        }
    }
}
