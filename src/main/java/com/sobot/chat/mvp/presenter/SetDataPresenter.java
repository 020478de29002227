/*
 * Sends a parameter map through the HttpDm client and gives the raw response text to a
 * SetDataView. Unlike the bean-based presenters, it reads the ResponseBody itself and passes a
 * String on. That read happens in onNext, which runs on the main thread, and network failures are
 * written to the log.
 */
package com.sobot.chat.mvp.presenter;

import android.util.Log;

import com.sobot.chat.mvp.utils.HttpDm;
import com.sobot.chat.mvp.view.SetDataView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class SetDataPresenter implements IPresenter {

    private SetDataView setDataView;

    public SetDataPresenter(SetDataView setDataView) {
        this.setDataView = setDataView;
    }

    /**
     * The map's entries become the request parameters; HttpDm is a separate client singleton from
     * the HttpUtils used elsewhere.
     */
    public void getCancleKiaShow(Map<String, String> map) {
        HttpDm.getUtilsInstance().api.getData(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody kiaShowBean) {
                try {
                    // ResponseBody.string() reads the whole body into one String and can be
                    // consumed only once; if it throws IOException, successData is not called.
                    String data = kiaShowBean.string();
                    setDataView.successData(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error goes only to the log; the view receives no callback for it.
                Log.e("cuowu", e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {
        if (setDataView != null) {
            setDataView = null;
        }
    }
}
