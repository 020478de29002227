/*
 * Sends a phone string and a second value to the API's getWjYzmSure call and passes the
 * WjYzmSureBean reply to the WjYzmSureView through successWjYamSure. Failures are not forwarded.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.WjYzmSureBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.WjYzmSureView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WjYzmSurePresenter implements IPresenter {
    private WjYzmSureView wjYzmSureView;

    public WjYzmSurePresenter(WjYzmSureView wjYzmSureView) {
        this.wjYzmSureView = wjYzmSureView;
    }

    /**
     * Although it is named getWjYzm, this method calls api.getWjYzmSure, which takes the code
     * (yzm) first and the phone (tel) second.
     */
    public void getWjYzm(String phoneNum, String vNum) {
        // The arguments are reversed relative to this method's parameters. For example,
        // getWjYzm("p", "v") calls getWjYzmSure("v", "p"), so callers pass the phone first while
        // the API receives vNum first.
        HttpUtils.getUtilsInstance().api.getWjYzmSure(vNum,phoneNum)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<WjYzmSureBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WjYzmSureBean wjYzmSureBean) {
                        wjYzmSureView.successWjYamSure(wjYzmSureBean);
                    }

                    // An error ends the chain with no call to the view.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    };

    @Override
    public void onDestroy() {
        // Clears the stored view; the presenter has no other state to release.
        if (wjYzmSureView != null){
            wjYzmSureView = null;
        }
    }
}
