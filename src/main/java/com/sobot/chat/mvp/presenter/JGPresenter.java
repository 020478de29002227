/*
 * Sends joinUType and joinContent to the api and passes the resulting JGBean to JGView. getJG runs
 * the request on the io scheduler and delivers successJG on the main thread. Errors and completion
 * are ignored. onDestroy nulls the view reference.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.JGBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.JGView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JGPresenter implements IPresenter {

    private JGView jgView;

    public JGPresenter(JGView jgView) {
        this.jgView = jgView;
    }

    /**
     * Both values are forwarded unchanged and in order to the api's getJG.
     */
    public void getJG(String joinUType, String joinContent) {
        HttpUtils.getUtilsInstance().api.getJG(joinUType, joinContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JGBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JGBean jgBean) {
                        jgView.successJG(jgBean);
                    }

                    // A failure produces no callback, so only the success path reaches the view.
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
        if (jgView != null) {
            jgView = null;
        }
    }
}
