/*
 * Passes a token, out_trade_no, total_fee, body and phone to the API's getWxPay call and delivers
 * the WxPaybean reply to the WxPayView. Its request method is named getYcForYou.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.WxPaybean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.WxPayView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WxPayPresenter implements IPresenter {
    private WxPayView wxPayView;

    public WxPayPresenter(WxPayView wxPayView) {
        this.wxPayView = wxPayView;
    }

    public void getYcForYou(String token,String out_trade_no,String total_fee,String body,String phone) {
        // total_fee travels as a String, so it is sent in whatever format the caller gives it;
        // this method does no conversion. The request runs on an IO thread, and the reply is
        // observed on the main thread.
        HttpUtils.getUtilsInstance().api.getWxPay(token,out_trade_no,total_fee,body,phone)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<WxPaybean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WxPaybean wxPaybean) {
                        wxPayView.successWxPay(wxPaybean);
                    }

                    // Failures are not passed to the view.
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
        // onDestroy only clears the view reference.
        if (wxPayView != null){
            wxPayView = null;
        }
    }
}
