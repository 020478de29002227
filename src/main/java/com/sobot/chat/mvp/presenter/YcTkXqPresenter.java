/*
 * Requests one YcTkXqBean through api.getYcTkXq and delivers it to a YcTkXqView. The entry method
 * is named getYcCxSqTk. The call runs on the io scheduler and the result arrives on the main
 * thread. A failure reaches the empty onError and is not reported to the view. onDestroy drops the
 * view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.YcTkXqBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcTkXqView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class YcTkXqPresenter implements IPresenter{
    private YcTkXqView ycTkXqView;

    public YcTkXqPresenter(YcTkXqView ycTkXqView) {
        this.ycTkXqView=ycTkXqView;
    }

    public void getYcCxSqTk(String YcTkXq){
        // getYcCxSqTk calls api.getYcTkXq, passing its single string unchanged.
        Observable<YcTkXqBean> observable=HttpUtils.getUtilsInstance().api.getYcTkXq(YcTkXq);
        // subscribeOn moves the request to the io scheduler, and observeOn makes onNext run on the
        // main thread.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<YcTkXqBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YcTkXqBean value) {
                        // The bean is passed on without checks here.
                        ycTkXqView.successYcTkXqView(value);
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
        // After this the presenter keeps no reference to the view.
        if(ycTkXqView!=null){
            ycTkXqView=null;
        }
    }
}
