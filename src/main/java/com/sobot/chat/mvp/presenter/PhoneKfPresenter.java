/*
 * Fetches the list of service numbers once per call and passes the reply, still a raw JSON array,
 * to the view. The request runs on the io scheduler, the callbacks on the Android main thread, and
 * onDestroy drops the view.
 */
package com.sobot.chat.mvp.presenter;

import com.google.gson.JsonArray;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.PhoneKfView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the customer-service phone numbers (customer_mobile): hands the untyped
 * JsonArray to the PhoneKfView. Only a successful response reaches the view.
 */
public class PhoneKfPresenter implements IPresenter {
    private PhoneKfView phoneKfView;

    public PhoneKfPresenter(PhoneKfView phoneKfView) {
        this.phoneKfView = phoneKfView;
    }

    /**
     * Takes no arguments; each call starts a new request, and nothing is kept between calls.
     */
    public void getPhone() {
        HttpUtils.getUtilsInstance().api.getPhone()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonArray>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonArray jsonArray) {
                        // The array is handed over unparsed, so the view reads each element
                        // itself.
                        phoneKfView.successPhone(jsonArray);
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
        if (phoneKfView != null) {
            phoneKfView = null;
        }
    }
}
