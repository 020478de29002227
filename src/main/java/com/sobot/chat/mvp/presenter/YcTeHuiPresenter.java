/*
 * Loads a list of YcTeHuiBean items through api.getYcTeHui and hands them to a YcTeHuiView. The
 * request is subscribed on the io scheduler and observed on the main thread. A failure ends in the
 * empty onError, so the view hears only about success. onDestroy clears the view reference.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.YcTeHuiBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcTeHuiView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class YcTeHuiPresenter implements IPresenter{
    private YcTeHuiView ycTeHuiView;

    public YcTeHuiPresenter(YcTeHuiView ycTeHuiView) {
        this.ycTeHuiView=ycTeHuiView;
    }

    public void getYcTeHui(String YcTeHui){
        // The one string argument is forwarded unchanged to api.getYcTeHui.
        Observable<List<YcTeHuiBean>> observable=HttpUtils.getUtilsInstance().api.getYcTeHui(YcTeHui);
        // subscribeOn keeps the network call off the main thread, and observeOn brings onNext back
        // to it.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<YcTeHuiBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<YcTeHuiBean> value) {
                        // The list reaches the view exactly as emitted.
                        ycTeHuiView.successYcTeHui(value);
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

        // Setting the field to null releases the view from this presenter.
        if(ycTeHuiView!=null){
            ycTeHuiView=null;
        }
    }
}
