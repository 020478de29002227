/*
 * Fetches a KuaiDiBean for a token and hands it to a KuaiDiView through successDmToken. Unlike its
 * siblings, this presenter goes through HttpDm's api rather than HttpUtils. The request is
 * subscribed on an io thread, and the result arrives on the main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.KuaiDiBean;
import com.sobot.chat.mvp.utils.HttpDm;
import com.sobot.chat.mvp.view.KuaiDiView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class KuaiDiPresenter implements IPresenter {

    private KuaiDiView kuaiDiView;

    public KuaiDiPresenter(KuaiDiView kuaiDiView){
        this.kuaiDiView=kuaiDiView;
    }

    /**
     * The method name does not match the api call; it only forwards the token to getKuaiDi.
     */
    public void getCancleKiaShow(String token){
        HttpDm.getUtilsInstance().api.getKuaiDi(token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<KuaiDiBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(KuaiDiBean value) {
                kuaiDiView.successDmToken(value);
            }

            // A failure leaves the view uninformed.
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
        // Drops the view reference held for the Observer's callbacks.
        if (kuaiDiView!=null){
            kuaiDiView = null;
        }
    }
}
