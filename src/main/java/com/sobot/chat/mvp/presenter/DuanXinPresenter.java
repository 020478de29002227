/*
 * Sends a phone number to the API's getDuanXin endpoint through HttpUtils and delivers the
 * DuanXinBean reply to a DuanXinView on the Android main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.DuanXinBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DuanXinView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DuanXinPresenter implements IPresenter {

    private DuanXinView duanXinView;

    public DuanXinPresenter(DuanXinView duanXinView) {
        this.duanXinView = duanXinView;
    }

    /**
     * The phone string is passed on unchanged, with no format check in this method. The request
     * runs on RxJava's IO scheduler, and successDuanXin is called on the main thread.
     */
    public void getRegYzm(String phone){
        HttpUtils.getUtilsInstance().api.getDuanXin(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DuanXinBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DuanXinBean duanXinBean) {
                        duanXinView.successDuanXin(duanXinBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Drops the view reference held since construction.
     */
    @Override
    public void onDestroy() {
        if (duanXinView != null) {
            duanXinView = null;
        }

    }
}
