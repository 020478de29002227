/*
 * Sends a token and cname to the getYcYanZheng endpoint of the shared HttpUtils API and hands the
 * reply, typed as IsCheckJqGuanZhuBean, to the YcYanZhengView. The call runs on the IO scheduler
 * with callbacks on the main thread, and onDestroy clears the view reference.
 */
package com.sobot.chat.mvp.presenter;

import android.annotation.SuppressLint;

import com.sobot.chat.bean.IsCheckJqGuanZhuBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcYanZhengView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class YcYanZhengPresenter implements IPresenter {
    private YcYanZhengView ycYanZhengView;

    public YcYanZhengPresenter(YcYanZhengView ycYanZhengView) {
        this.ycYanZhengView = ycYanZhengView;
    }

    @SuppressLint("CheckResult")
    public void getYcYanZheng(String token,String cname){
        HttpUtils.getUtilsInstance().api.getYcYanZheng(token,cname)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<IsCheckJqGuanZhuBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsCheckJqGuanZhuBean ycYanZhengBean) {
                        // The reply is passed through without checks, and interpreting the bean is
                        // left to the view.
                        ycYanZhengView.successYcYanZheng(ycYanZhengBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to errorYcYanZheng, so the view learns of both outcomes.
                        ycYanZhengView.errorYcYanZheng(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    public void onDestroy() {
        if (ycYanZhengView != null) {
            ycYanZhengView = null;
        }
    }

}
