/*
 * Submits a map of request parameters to getJqXiaDan and reports the resulting JqXiaDanBean or the
 * failure to a JqXiaDanView. The network work runs on an io thread, and the view is called on the
 * main thread. Errors are also written to the Android log.
 */
package com.sobot.chat.mvp.presenter;

import android.util.Log;

import com.sobot.chat.bean.JqXiaDanBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.JqXiaDanView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class JqXiaDanPresenter implements IPresenter {

    private JqXiaDanView jqXiaDanView;

    public JqXiaDanPresenter(JqXiaDanView jqXiaDanView) {
        this.jqXiaDanView=jqXiaDanView;
    }

    /**
     * The map is passed straight to the api without any checking, so its keys and values must
     * already be in the form the endpoint expects.
     */
    public void getJqXiaDan(Map<String, String> params) {
        HttpUtils.getUtilsInstance().api.getJqXiaDan(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<JqXiaDanBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JqXiaDanBean value) {
                jqXiaDanView.successXiaDan(value);
            }

            @Override
            public void onError(Throwable e) {
                // The error is logged under the tag jingQuXq before the view is told, and it is
                // the only place the cause is recorded, because errorXD gets no argument.
                Log.e("jingQuXq",e.toString());
                jqXiaDanView.errorXD();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clearing the field lets the view be released while an order request is pending.
        if (jqXiaDanView != null) {
            jqXiaDanView = null;
        }
    }
}
