/*
 * Looks up a SelectYouKeBean for a phone number by sending a JSON body, and hands the parsed bean
 * to a SelectYouKeView. getSelectYouKe builds the body with org.json and sends it on the I/O
 * scheduler. On the main thread it turns the Gson JsonObject reply into the bean before calling
 * the view; failures call onerrorBl.
 */
package com.sobot.chat.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sobot.chat.bean.SelectYouKeBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.SelectYouKeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectYouKePresenter implements IPresenter {
    private SelectYouKeView youKeView;

    public SelectYouKePresenter(SelectYouKeView youKeView) {
        this.youKeView = youKeView;
    }

    public void getSelectYouKe(String tel) {
        // The body has one member, so tel "abc" serializes as {"tel":"abc"}. With a null tel,
        // Android's JSONObject.put removes the key, and the body becomes {}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tel", tel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // MediaType.parse sets the content type, and OkHttp's create(MediaType, String) encodes
        // the text as UTF-8, adding charset=utf-8 to the type when none is given.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        HttpUtils.getUtilsInstance().api.postSelectYouKe(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The reply is written back to JSON text and parsed again by Gson, which
                        // maps members onto SelectYouKeBean fields by name; members with no
                        // matching field are dropped.
                        String json = jsonObject.toString();
                        SelectYouKeBean youKeBean = new Gson().fromJson(json, SelectYouKeBean.class);
                        youKeView.successSelectYouKe(youKeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets no throwable, only the signal that the lookup failed.
                        youKeView.onerrorBl();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (youKeView != null) {
            youKeView = null;
        }
    }
}
