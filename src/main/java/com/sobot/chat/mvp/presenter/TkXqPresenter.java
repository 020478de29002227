/*
 * Sends one string parameter to the API's getTkXq call, although this class's method is named
 * getCxSqTk, and delivers the resulting TkXqBean to the TkXqView given at construction.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.TkXqBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.TkXqView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TkXqPresenter implements IPresenter {
    private TkXqView tkXqView;

    public TkXqPresenter(TkXqView tkXqView) {
        this.tkXqView = tkXqView;
    }

    public void getCxSqTk(String param) {
        // The request runs on an IO thread because of subscribeOn, and its result comes back on
        // the main thread because of observeOn.
        HttpUtils.getUtilsInstance().api.getTkXq(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<TkXqBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onNext(TkXqBean value) {
                        tkXqView.successTkXqView(value);
                    }

                    // On failure the view receives no call at all; only a successful response
                    // reaches it, through onNext.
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
        if (tkXqView != null){
            tkXqView = null;
        }
    }
}
