/*
 * Requests one SqTkBean through api.getYcCxSqTk and gives it to a YcCxSqTkView. The work runs on
 * the io scheduler and the result is delivered on the main thread. Errors end in the empty
 * onError, so the view hears only about success. onDestroy drops the view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.SqTkBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcCxSqTkView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class YcCxSqTkPresenter implements IPresenter {


    private YcCxSqTkView ycCxSqTkView;

    public YcCxSqTkPresenter(YcCxSqTkView ycCxSqTkView) {
        this.ycCxSqTkView = ycCxSqTkView;
    }

    public void getYcCxSqTk(String YcCxSqTk) {
        // The result is a single object rather than a list, and the string is passed through
        // unchanged.
        Observable<SqTkBean> observable = HttpUtils.getUtilsInstance().api.getYcCxSqTk(YcCxSqTk);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<SqTkBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SqTkBean value) {
                // The view receives the bean exactly as it was emitted.
                ycCxSqTkView.successYcCxSqTkView(value);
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
        // Setting the field to null ends the presenter's hold on the view.
        if (ycCxSqTkView != null) {
            ycCxSqTkView = null;
        }
    }
}
