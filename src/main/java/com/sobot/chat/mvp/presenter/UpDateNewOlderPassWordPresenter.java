/*
 * Sends an email, the old password and the new password to the API's getUpDateNewOlderPassWord
 * call. It reports either the response bean or the error to the UpDateNewOlderPassWordView. The
 * work runs on an IO thread, and both outcomes are delivered on the main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.UpDateNewOlderPassWordBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.UpDateNewOlderPassWordView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpDateNewOlderPassWordPresenter implements IPresenter {

    private UpDateNewOlderPassWordView upDateNewOlderPassWordView;

    public UpDateNewOlderPassWordPresenter(UpDateNewOlderPassWordView upDateNewOlderPassWordView) {
        this.upDateNewOlderPassWordView = upDateNewOlderPassWordView;
    }

    /**
     * The method does no checking of its own: whatever strings it receives, empty or null, go
     * straight into the API call, so any validation belongs to the caller.
     */
    public void getUpDateNewOlderPassWord(String email,String old_password,String new_password) {
        HttpUtils.getUtilsInstance().api.getUpDateNewOlderPassWord(email,old_password,new_password)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UpDateNewOlderPassWordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpDateNewOlderPassWordBean upDateNewOlderPassWordBean) {
                        upDateNewOlderPassWordView.successUpDateNewOlderPassWordView(upDateNewOlderPassWordBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both callbacks go to the same view, so one screen handles both success
                        // and failure.
                        upDateNewOlderPassWordView.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    };

    @Override
    public void onDestroy() {

        if (upDateNewOlderPassWordView != null){
            upDateNewOlderPassWordView = null;
        }
    }
}
