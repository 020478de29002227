/*
 * Sends mobile, checkMobile and password to the getZhaoHuiPassWord endpoint of the shared
 * HttpUtils API and passes the ZhaoHuiPassWordBean reply to the ZhaoHuiPassWordView. The call runs
 * on the IO scheduler with the success callback on the main thread. onDestroy clears the view
 * reference.
 */
package com.sobot.chat.mvp.presenter;

import android.annotation.SuppressLint;

import com.sobot.chat.bean.ZhaoHuiPassWordBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.ZhaoHuiPassWordView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ZhaoHuiPassWordPresenter implements IPresenter {
    private ZhaoHuiPassWordView zhaoHuiPassWordView;

    public ZhaoHuiPassWordPresenter(ZhaoHuiPassWordView zhaoHuiPassWordView) {
        this.zhaoHuiPassWordView = zhaoHuiPassWordView;
    }

    /**
     * All three strings are forwarded in this order to the API method. No local check ties
     * checkMobile to mobile.
     */
    @SuppressLint("CheckResult")
    public void getZhaoHuiPassWord(String mobile, String checkMobile, String password) {
        HttpUtils.getUtilsInstance().api.getZhaoHuiPassWord(mobile,checkMobile,password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ZhaoHuiPassWordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ZhaoHuiPassWordBean zhaoHuiPassWordBean) {
                        // The bean is passed as received, and deciding whether the reply means
                        // success is left to the view.
                        zhaoHuiPassWordView.successZhaoHuiPassWordView(zhaoHuiPassWordBean);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }


    @Override
    public void onDestroy() {
        if (zhaoHuiPassWordView != null){
            zhaoHuiPassWordView= null;
        }
    }
}
