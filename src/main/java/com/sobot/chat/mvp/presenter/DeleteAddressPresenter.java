/*
 * Sends getDeleteAddress for one id through the shared HttpUtils api and hands the
 * DeleteAddressBean reply to the view's successDeleteAddressView on the main thread. A failure
 * calls no view method, so the view learns only of successful replies.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.DeleteAddressBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DeleteAddressView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteAddressPresenter implements IPresenter {

    /**
     * Set in the constructor; onDestroy clears it so the presenter stops holding the view.
     */
    private DeleteAddressView deleteAddressView;

    public DeleteAddressPresenter(DeleteAddressView deleteAddressView) {
        this.deleteAddressView = deleteAddressView;
    }

    public void getDeleteAddress(String id) {
        // The id is forwarded to the api as given; the network call runs on io and the callback on
        // the main thread.
        HttpUtils.getUtilsInstance().api.getDeleteAddress(id)
                .observeOn(AndroidSchedulers.mainThread())//指定网络请求的调度, 网络请求执行在io线程，数据的显示执行在主线程
                .subscribeOn(Schedulers.io())//    Schedulers.io()是专门为I/O密集型操作设计
                .subscribe(new Observer<DeleteAddressBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteAddressBean value) {
                        deleteAddressView.successDeleteAddressView(value);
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
        if (deleteAddressView != null) {
            deleteAddressView = null;
        }
    }
}
