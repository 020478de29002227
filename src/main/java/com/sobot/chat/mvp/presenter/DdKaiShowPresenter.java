/*
 * Sends getDdKaiShow with oid, aid, text and state through the shared HttpUtils api and gives the
 * DdKaiShowBean reply to the view's successDdKaiShowView on the main thread. A failure reaches an
 * empty onError, so the view is called only on success.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.DdKaiShowBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DdKaiShowView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DdKaiShowPresenter implements IPresenter {

    /**
     * Held from the constructor until onDestroy clears it.
     */
    private DdKaiShowView ddKaiShowView;

    public DdKaiShowPresenter(DdKaiShowView ddKaiShowView) {
        this.ddKaiShowView = ddKaiShowView;
    }

    /**
     * All four values are strings and are forwarded to the api in this order, with no checks here.
     */
    public void getDdKaiShow(String oid, String aid, String text, String state) {
        HttpUtils.getUtilsInstance().api.getDdKaiShow(oid, aid, text, state)
                .observeOn(AndroidSchedulers.mainThread())//指定网络请求的调度, 网络请求执行在io线程，数据的显示执行在主线程
                .subscribeOn(Schedulers.io())//    Schedulers.io()是专门为I/O密集型操作设计
                .subscribe(new Observer<DdKaiShowBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DdKaiShowBean value) {
                        ddKaiShowView.successDdKaiShowView(value);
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
        if (ddKaiShowView != null) {
            ddKaiShowView = null;
        }
    }
}
