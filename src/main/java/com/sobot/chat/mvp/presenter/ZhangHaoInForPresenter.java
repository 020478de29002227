/*
 * Requests a list of ZhangHaoInforBean for a token via getLogInFor on the shared HttpUtils API and
 * hands it to the ZhangHaoInForView. Requests run on the IO scheduler, and the list is delivered
 * on the main thread through successInFor. onDestroy clears the view reference.
 */
package com.sobot.chat.mvp.presenter;

import android.annotation.SuppressLint;

import com.sobot.chat.bean.ZhangHaoInforBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.ZhangHaoInForView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ZhangHaoInForPresenter implements IPresenter {
    private ZhangHaoInForView zhangHaoInForView;

    public ZhangHaoInForPresenter(ZhangHaoInForView zhangHaoInForView) {
        this.zhangHaoInForView = zhangHaoInForView;
    }


    /**
     * getZhangHaoInFor calls the API method getLogInFor with the same token.
     */
    @SuppressLint("CheckResult")
    public void getZhangHaoInFor(String token) {
        HttpUtils.getUtilsInstance().api.getLogInFor(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<ZhangHaoInforBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ZhangHaoInforBean> zhangHaoInforBeans) {
                        // The endpoint answers with a list, which is forwarded whole; the view
                        // decides what an empty list means.
                        zhangHaoInForView.successInFor(zhangHaoInforBeans);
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
        if (zhangHaoInForView!= null) {
            zhangHaoInForView = null;
        }
    }
}
