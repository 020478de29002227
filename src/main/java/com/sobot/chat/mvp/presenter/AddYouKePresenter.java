/*
 * Builds a JSON body from the visitor fields, posts it, and turns the JSON reply into a typed bean
 * for the view. The post runs on the io scheduler; the reply and the view callback run on the
 * Android main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sobot.chat.bean.AddJqDdBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.AddYouKeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter that adds a visitor to the account: posts {"tel": account phone, "name", "phone",
 * "id_card"} as a JSON body to add_tourist and converts the JSON reply into an AddJqDdBean.
 * Only a successful response reaches the view.
 */
public class AddYouKePresenter implements IPresenter {
    private AddYouKeView addYouKeView;

    public AddYouKePresenter(AddYouKeView addYouKeView) {
        this.addYouKeView = addYouKeView;
    }

    /**
     * Both phone and tel are Strings: the second argument becomes "phone" and the last becomes
     * "tel", so mixing them up still compiles.
     */
    public void getAddYouKe(String name, String phone, String idCard, String tel) {
        JSONObject jsonObject = new JSONObject();
        // Android's JSONObject.put removes the key for a null value, so a null name or idCard is
        // left out rather than sent as null; the keys are literals, so the catch is not expected
        // to run.
        try {
            jsonObject.put("tel", tel);
            jsonObject.put("name", name);
            jsonObject.put("phone", phone);
            jsonObject.put("id_card", idCard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no charset in the media type, OkHttp encodes the text as UTF-8 and appends
        // charset=utf-8 to the Content-Type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        HttpUtils.getUtilsInstance().api.postAddYouKe(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String json = jsonObject.toString();
                        AddJqDdBean addJqDdBean = new Gson().fromJson(json, AddJqDdBean.class);
                        addYouKeView.successAddYouKe(addJqDdBean);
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
        if (addYouKeView != null) {
            addYouKeView = null;
        }
    }
}
