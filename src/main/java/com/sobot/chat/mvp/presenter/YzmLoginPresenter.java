/*
 * Submits mobile, password, confirmPassword and mode to the getYzmLogin endpoint through the
 * shared HttpUtils API and passes the YzmLoginBean reply to the YzmLoginView. The call runs on the
 * IO scheduler, and successYzmLogin is invoked on the main thread. onDestroy clears the view
 * reference.
 */
package com.sobot.chat.mvp.presenter;

import android.annotation.SuppressLint;

import com.sobot.chat.bean.YzmLoginBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YzmLoginView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class YzmLoginPresenter implements IPresenter {
    private YzmLoginView yzmLoginView;

    public YzmLoginPresenter(YzmLoginView yzmLoginView) {
        this.yzmLoginView = yzmLoginView;
    }


    /**
     * getReg calls the API method getYzmLogin and forwards the four arguments unchanged. Any check
     * that password and confirmPassword agree is not made here.
     */
    @SuppressLint("CheckResult")
    public void getReg(String mobile, String password, String confirmPassword, String mode) {
        HttpUtils.getUtilsInstance().api.getYzmLogin(mobile,password,confirmPassword,mode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<YzmLoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YzmLoginBean yzmloginBean) {
                        yzmLoginView.successYzmLogin(yzmloginBean);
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
        if (yzmLoginView != null) {
            yzmLoginView = null;
        }
    }


}
