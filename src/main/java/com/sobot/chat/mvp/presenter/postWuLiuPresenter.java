/*
 * Posts a code and company pair as a JSON body to the postWuLiu endpoint of the Http API and turns
 * the reply into a WuLiuBean for the postWuLiuView. getSaveJq builds the body and the request runs
 * on the IO scheduler. onNext then parses and forwards the result on the main thread and logs the
 * raw reply text. Errors are only logged, and onDestroy clears the view reference.
 */
package com.sobot.chat.mvp.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sobot.chat.bean.WuLiuBean;
import com.sobot.chat.mvp.utils.Http;
import com.sobot.chat.mvp.view.postWuLiuView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class postWuLiuPresenter implements IPresenter {
    private postWuLiuView view;

    public postWuLiuPresenter(postWuLiuView view) {
        this.view = view;
    }



    /**
     * getSaveJq posts the two values under the keys code and company. A JSONException is printed,
     * and the body is still sent with whatever was added.
     */
    @SuppressLint("CheckResult")
    public void getSaveJq(String code, String company) {
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("code", code);
            parameter.put("company", company);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), parameter.toString());
        Http.getUtilsInstance().api.postWuLiu(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The generic JsonObject is turned back into text so Gson can bind it to
                        // WuLiuBean. The same text is logged after the view is called.
                        String s = jsonObject.toString();
                        WuLiuBean wuLiuBean = new Gson().fromJson(s, WuLiuBean.class);

                        view.successWuLiu(wuLiuBean);
                        Log.e("ssssaxx", s + "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ssssaxx", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }



    @Override
    public void onDestroy() {
        if (view != null) {
            view = null;
        }
    }
}
