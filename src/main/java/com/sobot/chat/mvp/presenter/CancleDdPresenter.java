/*
 * Sends the getCancleDd request with oid, star and cause through the shared HttpUtils api and
 * passes the DeleteAddressBean reply to the view's successCancelDd on the main thread. Failures
 * end in an empty onError, so the view only ever hears of a success.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.DeleteAddressBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.CancleDdView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CancleDdPresenter implements IPresenter {

    /**
     * Set once in the constructor; onDestroy nulls it.
     */
    private CancleDdView cancleDdView;

    public CancleDdPresenter(CancleDdView cancleDdView) {
        this.cancleDdView = cancleDdView;
    }

    /**
     * The three strings are forwarded to the api as given; nothing here checks them for null or
     * empty.
     */
    public void getCancelDd(String oid, String star, String cause) {
        HttpUtils.getUtilsInstance().api.getCancleDd(oid, star, cause)
                .observeOn(AndroidSchedulers.mainThread())//指定网络请求的调度, 网络请求执行在io线程，数据的显示执行在主线程
                .subscribeOn(Schedulers.io())//    Schedulers.io()是专门为I/O密集型操作设计
                .subscribe(new Observer<DeleteAddressBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteAddressBean value) {
                        cancleDdView.successCancelDd(value);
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
        if (cancleDdView != null) {
            cancleDdView = null;
        }
    }
}
