/*
 * Posts a token and a parameter map to getNextDate and delivers the raw response text to a
 * NextDateView. The body is read on the main thread, where the result is observed. Unlike its
 * siblings, the callbacks here check for a detached view before calling it. A failed network call
 * triggers onErroeNextDate.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.NextDateView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NextDatePresenter implements IPresenter {

    private NextDateView nextDateView;

    public NextDatePresenter(NextDateView nextDateView) {
        this.nextDateView=nextDateView;
    }

    /**
     * The body comes back as an okhttp3 ResponseBody instead of a bean, so the view parses the
     * string itself.
     */
    public void getYcGuanZhu(String token,Map<String, String> params) {
        HttpUtils.getUtilsInstance().api.
                getNextDate(token,params).observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody value) {
                String result= null;
                try {
                    // ResponseBody.string() reads the whole body into memory and closes it, so the
                    // body can be read only once.
                    result = value.string();
                    // onDestroy drops the view when the screen goes before the answer
                    if (nextDateView != null) nextDateView.successNextDate(result);
                } catch (IOException e) {
                    // If reading the body fails, the view gets neither its success call nor its
                    // error call; the exception is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The same null guard as onNext covers a failure that arrives after onDestroy.
                if (nextDateView != null) nextDateView.onErroeNextDate();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // After this runs, both callbacks skip the view instead of calling it.
        if (nextDateView!=null){
            nextDateView = null;
        }
    }
}
