/*
 * Fetches a HeJiShowBean for one id through the API's getHeJiShow endpoint and reports to a
 * HeJiShowView. The bean goes to successHeJiShow, and any failure goes, with its Throwable, to
 * errorHeJi.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.HeJiShowBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.HeJiShowView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HeJiShowPresenter implements IPresenter {

    private HeJiShowView heJiShowView;

    public HeJiShowPresenter(HeJiShowView heJiShowView) {
        this.heJiShowView = heJiShowView;
    }

    /**
     * The network call runs on RxJava's IO scheduler, and both callbacks are delivered on the
     * Android main thread, so the view can update widgets inside them.
     */
    public void getHeJiShow(String id){
        HttpUtils.getUtilsInstance().api.getHeJiShow(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HeJiShowBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HeJiShowBean heJiShowBean) {

                        heJiShowView.successHeJiShow(heJiShowBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        heJiShowView.errorHeJi(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Releases the view set in the constructor, so the presenter no longer references it.
     */
    @Override
    public void onDestroy() {

        if (heJiShowView != null) {
            heJiShowView = null;
        }
    }
}
