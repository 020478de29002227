/*
 * Sends a map of string parameters through api.getYcCg and gives the raw response body to a
 * YcCgView as one string. The call runs on the io scheduler. The body is read inside onNext, which
 * observeOn places on the main thread. Stream errors go to the view's onErroe, and a failed body
 * read is only logged.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YcCgView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class YcCgPresenter implements IPresenter {
    private YcCgView ycCgView;

    public YcCgPresenter(YcCgView ycCgView) {
        this.ycCgView = ycCgView;
    }

    /**
     * Every map entry is handed to api.getYcCg; this method neither reads nor changes them.
     */
    public void getYcGuanZhu(Map<String, String> map) {
        Observable<ResponseBody> observable = HttpUtils.getUtilsInstance().api.getYcCg(map);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // ResponseBody.string() reads the whole body into one string and
                            // consumes it, so the body cannot be read a second time.
                            String Json = value.string();
                            ycCgView.successYcCg(Json);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs for failures of the request itself, not for a failed body read,
                        // which the catch above handles.
                        ycCgView.onErroe();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    public void onDestroy() {
        // Drops the view so that the presenter stops referencing it.
        if (ycCgView != null) {
            ycCgView = null;
        }
    }
}
