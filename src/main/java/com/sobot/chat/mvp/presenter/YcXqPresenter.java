/*
 * Fetches one detail record by id through the shared HttpUtils API and passes it to the YcXqView
 * given in the constructor. The request runs on the IO scheduler. Success goes to successXcXq and
 * failure to errora, both on the main thread.
 */
package com.sobot.chat.mvp.presenter;

import android.annotation.SuppressLint;

import com.sobot.chat.bean.YcXqBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcXqView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class YcXqPresenter implements IPresenter{
    private YcXqView ycXqView;

    public YcXqPresenter(YcXqView ycXqView) {
        this.ycXqView = ycXqView;
    }

    /**
     * id is passed unchanged to getYcXq. There is no local validation, so an empty id reaches the
     * API call as it is.
     */
    @SuppressLint("CheckResult")
    public void getYcXq(String id){
        HttpUtils.getUtilsInstance().api.getYcXq(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<YcXqBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YcXqBean ycXqBean) {
                        ycXqView.successXcXq(ycXqBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ycXqView.errora(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Clears the view reference, after which the presenter keeps nothing from the screen.
     */
    @Override
    public void onDestroy() {
        if (ycXqView != null) {
            ycXqView = null;
        }
    }
}
