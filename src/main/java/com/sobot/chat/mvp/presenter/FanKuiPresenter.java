/*
 * Submits four string values to the API's getFanKui endpoint through HttpUtils and passes the
 * FanKuiBean reply to a FanKuiView on the Android main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.FanKuiBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.FanKuiView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FanKuiPresenter implements IPresenter {


    private FanKuiView fanKuiView;

    public FanKuiPresenter(FanKuiView fanKuiView) {
        this.fanKuiView = fanKuiView;
    }

    /**
     * id through id3 are forwarded unchanged and in order. subscribeOn(Schedulers.io()) keeps the
     * request off the UI thread, and observeOn(mainThread) brings successFanKuiView back onto it.
     */
    public void getFanKui(String id,String id1,String id2,String id3){
        HttpUtils.getUtilsInstance().api.getFanKui(id,id1,id2,id3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<FanKuiBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FanKuiBean fanKuiBean) {
                        fanKuiView.successFanKuiView(fanKuiBean);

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
     * Releases the view set by the constructor, so the presenter stops referencing the screen.
     */
    @Override
    public void onDestroy() {
        if (fanKuiView != null) {
            fanKuiView = null;
        }

    }
}
