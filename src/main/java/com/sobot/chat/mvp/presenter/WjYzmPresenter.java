/*
 * Calls the API's getWjYzm with a phone string and passes the WjYzmBean reply to the WjYzmView.
 * WjYzmSurePresenter has a method with the same name that calls getWjYzmSure instead.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.WjYzmBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.WjYzmView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WjYzmPresenter implements IPresenter {
    private WjYzmView wjYzmView;

    public WjYzmPresenter(WjYzmView wjYzmView) {
        this.wjYzmView = wjYzmView;
    }

    public void getWjYzm(String phone) {
        // Each call builds and subscribes a new chain, so repeated calls are not merged into one.
        HttpUtils.getUtilsInstance().api.getWjYzm(phone)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<WjYzmBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WjYzmBean wjYzmBean) {
                        wjYzmView.successWjYzm(wjYzmBean);
                    }

                    // Only a successful reply reaches the view.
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
        if (wjYzmView != null){
            wjYzmView = null;
        }
    }
}
