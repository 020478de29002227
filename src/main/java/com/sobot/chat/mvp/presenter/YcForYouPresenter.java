/*
 * Loads a list of YcForYouBean items through api.getYcForYou and reports to a YcForYouView. The
 * request runs on the io scheduler. A result goes to successYcForYou and a failure goes to
 * errorYc, both on the main thread. onDestroy clears the view reference.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.YcForYouBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcForYouView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class YcForYouPresenter implements IPresenter {
    private YcForYouView ycForYouView;

    public YcForYouPresenter(YcForYouView ycForYouView) {
        this.ycForYouView=ycForYouView;
    }

    public void getYcForYou(String YcForYou){
        // The one string argument is forwarded unchanged to api.getYcForYou.
        Observable<List<YcForYouBean>> observable=HttpUtils.getUtilsInstance().api.getYcForYou(YcForYou);
        // subscribeOn moves the call to the io scheduler, and observeOn makes the view callbacks
        // run on the Android main thread.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<YcForYouBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<YcForYouBean> value) {
                        // The emitted list is passed through without changes.
                        ycForYouView.successYcForYou(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The original Throwable is passed on, so the view can tell one kind of
                        // failure from another.
                        ycForYouView.errorYc(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases the view so the presenter no longer refers to it.
        if(ycForYouView!=null){
            ycForYouView=null;
        }
    }
}
