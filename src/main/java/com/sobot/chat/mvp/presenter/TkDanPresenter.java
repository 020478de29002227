/*
 * Requests the refund orders with the caller's query map and hands the reply body to the view as
 * one string. The request is subscribed on the io scheduler, and the body is read in onNext on the
 * Android main thread; onDestroy drops the view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.TkDanView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Presenter for the refund order list (RefundSingle): the map goes to getTkDan unchanged and
 * the reply reaches the TkDanView as plain text.
 */
public class TkDanPresenter implements IPresenter {
    private TkDanView tkDanView;

    public TkDanPresenter(TkDanView tkDanView) {
        this.tkDanView = tkDanView;
    }

    public void getTkDan(Map<String, String> map) {
        HttpUtils.getUtilsInstance().api.getTkDan(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // string() reads the whole body into memory, decodes it with the
                            // Content-Type charset or with UTF-8 when none is given, and closes
                            // it, so the body can be read only once.
                            String body = value.string();
                            tkDanView.successTkDan(body);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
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
        if (tkDanView != null) {
            tkDanView = null;
        }
    }
}
