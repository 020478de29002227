/*
 * Requests a DmTokenBean through the api of HttpDm.getUtilsInstance(), not HttpUtils as the other
 * presenters here do. It passes the result to a DmTokenView on the Android main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.DmTokenBean;
import com.sobot.chat.mvp.utils.HttpDm;
import com.sobot.chat.mvp.view.DmTokenView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DmTokenPresenter implements IPresenter {

    private DmTokenView dmTokenView;

    public DmTokenPresenter(DmTokenView dmTokenView) {
        this.dmTokenView = dmTokenView;
    }

    /**
     * Despite its name, this method calls getDmToken with id and id2 in that order. The request
     * runs on the IO scheduler, and successDmToken is delivered on the main thread.
     */
    public void getCancleKiaShow(String id,String id2){
        HttpDm.getUtilsInstance().api.getDmToken(id,id2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DmTokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DmTokenBean dmTokenBean) {
                        dmTokenView.successDmToken(dmTokenBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Releases the view supplied to the constructor.
     */
    @Override
    public void onDestroy() {
        if (dmTokenView != null) {
            dmTokenView = null;
        }

    }
}
