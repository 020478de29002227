/*
 * Sends a code to the getDaMaiCode endpoint through the shared HttpUtils api and passes the
 * DaMaiCodeBean reply to the view's successDaMaiCodeView on the main thread. On failure the error
 * is only written to the log under the tag sdxx, and the view is not called.
 */
package com.sobot.chat.mvp.presenter;

import android.util.Log;

import com.sobot.chat.bean.DaMaiCodeBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DaMaiCodeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 *  @des  大麦码
 *  */
public class DaMaiCodePresenter implements IPresenter {

    /**
     * Set in the constructor; onDestroy nulls it.
     */
    private DaMaiCodeView daMaiCodeView;

    public DaMaiCodePresenter(DaMaiCodeView daMaiCodeView) {
        this.daMaiCodeView = daMaiCodeView;
    }

    public void getDaMaiCode(String code) {
        // subscribeOn affects the source wherever it appears in the chain, so the request still
        // runs on io even though observeOn is listed first.
        HttpUtils.getUtilsInstance().api.getDaMaiCode(code)
                .observeOn(AndroidSchedulers.mainThread())//指定网络请求的调度, 网络请求执行在io线程，数据的显示执行在主线程
                .subscribeOn(Schedulers.io())//    Schedulers.io()是专门为I/O密集型操作设计
                .subscribe(new Observer<DaMaiCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DaMaiCodeBean value) {
                        daMaiCodeView.successDaMaiCodeView(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's toString is the only trace of a failure.
                        Log.e("sdxx",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (daMaiCodeView != null) {
            daMaiCodeView = null;
        }
    }
}
