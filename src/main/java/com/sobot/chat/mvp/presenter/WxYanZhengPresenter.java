/*
 * Forwards phone, password, nickname and unionid to the API's getWxYanZheng call and passes the
 * WxYanZhengBean reply to the WxYanZhengView on the main thread. The view is set in the
 * constructor and cleared in onDestroy.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.WxYanZhengBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.WxYanZhengView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WxYanZhengPresenter implements IPresenter {
    private WxYanZhengView wxYanZhengView;

    public WxYanZhengPresenter(WxYanZhengView wxYanZhengView) {
        this.wxYanZhengView = wxYanZhengView;
    }

    public void getWxYanZheng(String phone ,String password,String nickname,String unionid) {
        // The four strings keep their order. subscribeOn(Schedulers.io()) puts the request off the
        // main thread even though it follows observeOn in the chain.
        HttpUtils.getUtilsInstance().api.getWxYanZheng(phone,password,nickname,unionid)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<WxYanZhengBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WxYanZhengBean wxYanZhengBean) {
                        wxYanZhengView.successWxYanZheng(wxYanZhengBean);
                    }

                    // Nothing is sent to the view on failure; only success is reported.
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
        if (wxYanZhengView != null){
            wxYanZhengView = null;
        }
    }
}
