/*
 * Loads a list of YcWeiNiBean items through api.getYcWeiNi and reports to a YcWeiNiView. The
 * request runs on the io scheduler. Results go to successYcWeiNi and failures to the view's
 * onError, both on the main thread. onDestroy releases the view reference.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.YcWeiNiBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcWeiNiView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class YcWeiNiPresenter implements IPresenter {

    private YcWeiNiView ycWeiNiView;

    public YcWeiNiPresenter(YcWeiNiView ycWeiNiView) {
        this.ycWeiNiView = ycWeiNiView;
    }

    public void getYcWeiNi(String YcWeiNi, String appId
            , String account, String token) {
        // The four strings are passed unchanged, in the same order as the parameters: YcWeiNi,
        // appId, account, token.
        Observable<List<YcWeiNiBean>> observable = HttpUtils.getUtilsInstance().api.getYcWeiNi
                (YcWeiNi, appId, account, token);
        // subscribeOn governs the thread for the request, and observeOn governs the thread for
        // both view callbacks.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<YcWeiNiBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<YcWeiNiBean> value) {
                        // The emitted list is forwarded as received.
                        ycWeiNiView.successYcWeiNi(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is handed over unchanged, so the view can examine the
                        // cause.
                        ycWeiNiView.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Setting the field to null ends the presenter's reference to the view.
        if (ycWeiNiView != null) {
            ycWeiNiView = null;
        }
    }
}
