/*
 * Calls the API's getUpDatePassWord with an email and a phone string and passes the
 * UpDatePassWordBean result to the UpDatePassWordView. Only success is reported; an error ends the
 * request without any call to the view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.UpDatePassWordBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.UpDatePassWordView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpDatePassWordPresenter implements IPresenter {

    private UpDatePassWordView upDatePassWordView;

    public UpDatePassWordPresenter(UpDatePassWordView upDatePassWordView) {
        this.upDatePassWordView = upDatePassWordView;
    }

    public void getUpDatePassWord(String email,String phone) {
        // Email goes first and phone second, matching this method's own parameter order. The
        // request executes on Schedulers.io(), and the callbacks arrive on the main thread.
        HttpUtils.getUtilsInstance().api.getUpDatePassWord(email,phone)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UpDatePassWordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpDatePassWordBean upDatePassWordBean) {
                        upDatePassWordView.successUpDatePassWordView(upDatePassWordBean);
                    }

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

        // After this the view field is null, and the presenter holds no other state.
        if (upDatePassWordView != null){
            upDatePassWordView = null;
        }
    }
}
