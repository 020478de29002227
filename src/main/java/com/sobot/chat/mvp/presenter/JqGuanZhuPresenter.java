/*
 * Sends five string arguments to getJqGuanZhu and passes the resulting JqGuanZhuBean to a
 * JqGuanZhuView. The work runs on an io thread, and the success callback runs on the main thread.
 * Failures are not reported to the view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.JqGuanZhuBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.JqGuanZhuView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JqGuanZhuPresenter implements IPresenter {

    private JqGuanZhuView jqGuanZhuView;

    public JqGuanZhuPresenter(JqGuanZhuView jqGuanZhuView) {
        this.jqGuanZhuView=jqGuanZhuView;
    }

    /**
     * token1 to token5 are forwarded positionally. Any interpretation of them, including null or
     * empty values, happens in the api call.
     */
    public void getJqGuanZhu(String token1, String token2, String token3,String token4,String token5) {
        HttpUtils.getUtilsInstance().api.getJqGuanZhu(  token1,  token2,  token3, token4, token5).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<JqGuanZhuBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JqGuanZhuBean value) {
                jqGuanZhuView.successJqGuanZhu(value);
            }

            // Nothing reaches the view on failure, so a screen waiting on this result gets no
            // error callback.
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
        // Clears the view reference so the view can be collected even with a request in flight.
        if (jqGuanZhuView != null) {
            jqGuanZhuView = null;
        }
    }
}
