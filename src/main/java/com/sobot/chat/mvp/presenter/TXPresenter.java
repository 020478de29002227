/*
 * Sends a parameter map through the HttpUtils API and passes the raw response text to a TXView.
 * The call runs on the I/O scheduler, and onNext reads the ResponseBody into a String on the main
 * thread before calling successTX. Failures are written to the log.
 */
package com.sobot.chat.mvp.presenter;

import android.util.Log;

import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.TXView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class TXPresenter implements IPresenter {
    private TXView txView;

    public TXPresenter(TXView txView) {
        this.txView = txView;
    }

    /**
     * The map's entries become the request parameters as given, and their order and content are
     * set by the caller.
     */
    public void getTX(Map<String, String> map) {
        HttpUtils.getUtilsInstance().api.getTX(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody zhengMaBean) {
                try {
                    // string() consumes the body once and may throw IOException; in that case the
                    // stack trace is printed, and successTX is skipped.
                    String data = zhengMaBean.string();
                    txView.successTX(data);
                }catch (IOException e){
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable e) {
                // Only the log records the failure; txView is not called on this path.
                Log.e("yc", e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {
        if (txView != null) {
            txView = null;
        }
    }

}
