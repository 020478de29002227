/*
 * Builds a JSON body that identifies one saved visitor and carries its new fields, posts it, and
 * parses the JSON reply into a bean for the view. The post runs on the io scheduler; the reply and
 * the view callback run on the Android main thread until onDestroy drops the view.
 */
package com.sobot.chat.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sobot.chat.bean.DeleteYouKeBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.ChangeYouKeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter that changes a saved visitor: posts {"tel": account phone, "id", "name", "phone",
 * "id_card"} as a JSON body to change_tourist and converts the JSON reply into a DeleteYouKeBean.
 * Only a successful response reaches the view.
 */
public class ChangeYouKePresenter implements IPresenter {
    private ChangeYouKeView changeYouKeView;

    public ChangeYouKePresenter(ChangeYouKeView changeYouKeView) {
        this.changeYouKeView = changeYouKeView;
    }

    /**
     * id selects the visitor; the four Strings follow in the order name, phone, idCard, tel, and
     * since they share a type, a swap still compiles.
     */
    public void getSelectYouKe(int id, String name, String phone, String idCard, String tel) {
        JSONObject jsonObject = new JSONObject();
        // put with a null String removes the key, so a null field is omitted from the body instead
        // of being sent as null.
        try {
            jsonObject.put("tel", tel);
            // id is put as an int, so it is sent as a JSON number: id 7 yields "id":7, not
            // "id":"7".
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("phone", phone);
            jsonObject.put("id_card", idCard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // OkHttp encodes the text as UTF-8, since the media type names no charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        HttpUtils.getUtilsInstance().api.postChangeYouKe(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String json = jsonObject.toString();
                        DeleteYouKeBean deleteYouKeBean = new Gson().fromJson(json, DeleteYouKeBean.class);
                        changeYouKeView.successChangeYouKe(deleteYouKeBean);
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
        if (changeYouKeView != null) {
            changeYouKeView = null;
        }
    }
}
