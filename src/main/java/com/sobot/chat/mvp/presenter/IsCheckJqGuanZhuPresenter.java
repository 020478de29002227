/*
 * Asks the server, with an id and token, for an IsCheckJqGuanZhuBean and passes it to
 * IsCheckJqGuanZhuView. getIsCheckJqGuanZhu runs the api call on the io scheduler and observes on
 * the main thread. The bean goes to successIsCheckJqGuanZhu, and any error goes to the view's
 * onError with the throwable itself. onDestroy clears the view field.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.IsCheckJqGuanZhuBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.IsCheckJqGuanZhuView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IsCheckJqGuanZhuPresenter implements IPresenter {

    private IsCheckJqGuanZhuView isCheckJqGuanZhuView;

    public IsCheckJqGuanZhuPresenter(IsCheckJqGuanZhuView isCheckJqGuanZhuView) {
        this.isCheckJqGuanZhuView = isCheckJqGuanZhuView;
    }

    public void getIsCheckJqGuanZhu(String id, String token) {
        // id and token are forwarded in that order to getIsCheckJqGuanZhu; both are plain strings.
        HttpUtils.getUtilsInstance().api.getIsCheckJqGuanZhu(id, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<IsCheckJqGuanZhuBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsCheckJqGuanZhuBean abc) {
                        isCheckJqGuanZhuView.successIsCheckJqGuanZhu(abc);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike most presenters here, the throwable is passed on, so the view can
                        // inspect or show the cause.
                        isCheckJqGuanZhuView.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (isCheckJqGuanZhuView != null) {
            isCheckJqGuanZhuView = null;
        }
    }


}
