/*
 * Fetches a list of address records for a name through the shared HTTP API and hands them to a
 * QueryAddressView. getQueryKaiShou starts the request on the I/O scheduler, and the list or the
 * error comes back on the Android main thread. onDestroy then releases the view, so requests
 * belong between construction and onDestroy.
 */
package com.sobot.chat.mvp.presenter;

import android.util.Log;

import com.sobot.chat.bean.QueryAddressBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.QueryAddressView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QueryAddressPresenter implements IPresenter {
    private QueryAddressView addressView;

    public QueryAddressPresenter(QueryAddressView addressView) {
        this.addressView = addressView;
    }

    public void getQueryKaiShou(String name) {
        // subscribeOn(Schedulers.io()) keeps the network call off the UI thread.
        // observeOn(mainThread) makes onNext and onError run where views may be touched, whatever
        // the order of the two calls in the chain.
        HttpUtils.getUtilsInstance().api.getQueryAddress(name).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<QueryAddressBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<QueryAddressBean> queryAddressBeans) {
                        addressView.successAddressView(queryAddressBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("asd33322", e.toString());
                        // After logging, the throwable is passed on unchanged, so the view decides
                        // how to show the failure.
                        addressView.error(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (addressView != null) {
            addressView = null;
        }
    }
}
