/*
 * Requests a list of YYYcBean for a token, a budan value and a city_id through the API's getYYYc
 * call. It reports either the list or the error to the YYYcView.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.YYYcBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YYYcView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class YYYcPresenter implements IPresenter {
    private YYYcView yyYcView;

    public YYYcPresenter(YYYcView yyYcView) {
        this.yyYcView = yyYcView;
    }

    public void getYYYc(String token ,String budan ,String city_id) {
        // Arguments are passed in the same order. subscribeOn moves the call to Schedulers.io(),
        // and observeOn returns both callbacks to the main thread.
        HttpUtils.getUtilsInstance().api.getYYYc(token,budan,city_id)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<YYYcBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<YYYcBean> yyYcBeans) {
                        yyYcView.successYyYcView(yyYcBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The original throwable goes to the view unchanged, so the view can show
                        // or log the failure.
                        yyYcView.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    };

    @Override
    public void onDestroy() {
        if (yyYcView != null){
            yyYcView = null;
        }
    }
}
