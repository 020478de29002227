/*
 * Fetches a list of YcChangCiBean items through the api object from HttpUtils and hands them to a
 * YcChangCiView. The request is subscribed on the io scheduler, and results are observed on the
 * Android main thread. A failure reaches the empty onError and is not reported to the view.
 * onDestroy clears the stored view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.YcChangCiBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcChangCiView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class YcChangCiPresenter implements IPresenter{
    private YcChangCiView ycChangCiView;

    public YcChangCiPresenter(YcChangCiView ycChangCiView) {
        this.ycChangCiView=ycChangCiView;
    }

    public void getYcChangCi(String YcChangCi){
        // The string argument goes unchanged to api.getYcChangCi as its only parameter.
        Observable<List<YcChangCiBean>> observable= HttpUtils.getUtilsInstance().api.getYcChangCi(YcChangCi);
        // subscribeOn runs the request off the main thread, and observeOn brings onNext back to
        // it.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<YcChangCiBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<YcChangCiBean> value) {
                        // Each emitted list goes to the view as received.
                        ycChangCiView.successYcChangCiView(value);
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
        // After this the presenter keeps no view reference.
        if(ycChangCiView!=null){
            ycChangCiView=null;
        }
    }
}
