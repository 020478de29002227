/*
 * Submits a form map to the api's getDingDan and passes the raw response text to JQDingDanView.
 * JQDingDan subscribes on the io scheduler and observes on the main thread. The response arrives
 * as an OkHttp ResponseBody that onNext reads into a String before calling successJQDingDan, so
 * parsing is up to the view. Network errors go to serrorTb and are also logged. onDestroy clears
 * the view field.
 */
package com.sobot.chat.mvp.presenter;

import android.util.Log;

import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.JQDingDanView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class JQDingDanPresenter implements IPresenter {

    private JQDingDanView jqDingDanView;

    public JQDingDanPresenter(JQDingDanView jqDingDanView) {
        this.jqDingDanView = jqDingDanView;
    }

    /**
     * The map's keys and values are sent as the api defines; this method adds nothing and does not
     * copy or check the map.
     */
    public void JQDingDan(Map<String, String> map) {
        HttpUtils.getUtilsInstance().api.getDingDan(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // ResponseBody.string() reads the whole body into memory and consumes
                            // it, so it can be read only once; a second read would fail.
                            String string = responseBody.string();
                            jqDingDanView.successJQDingDan(string);
                        } catch (IOException e) {
                            // If reading the body fails, the stack trace is printed and neither
                            // success nor error reaches the view.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is told first, then the throwable's toString is written to the
                        // log.
                        jqDingDanView.serrorTb(e);
                        Log.e("dingdantainxie", e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (jqDingDanView != null) {
            jqDingDanView = null;
        }
    }


}
