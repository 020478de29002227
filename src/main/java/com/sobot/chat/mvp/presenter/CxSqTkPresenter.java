/*
 * Sends getCxSqTk for one rid through the shared HttpUtils api and forwards the SqTkBean reply to
 * the view's successCxSqTkView. The network call runs on the io scheduler and the callback on the
 * main thread. Errors are not passed on, so the view receives no failure call.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.SqTkBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.CxSqTkView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CxSqTkPresenter implements IPresenter {

    /**
     * View for the reply; held from the constructor until onDestroy.
     */
    private CxSqTkView cxSqTkView;

    public CxSqTkPresenter(CxSqTkView cxSqTkView) {
        this.cxSqTkView = cxSqTkView;
    }

    public void getCxSqTk(String rid) {
        HttpUtils.getUtilsInstance().api.getCxSqTk(rid)
                .observeOn(AndroidSchedulers.mainThread())//指定网络请求的调度, 网络请求执行在io线程，数据的显示执行在主线程
                .subscribeOn(Schedulers.io())//    Schedulers.io()是专门为I/O密集型操作设计
                .subscribe(new Observer<SqTkBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SqTkBean value) {
                        cxSqTkView.successCxSqTkView(value);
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
        if (cxSqTkView != null) {
            cxSqTkView = null;
        }
    }
}
