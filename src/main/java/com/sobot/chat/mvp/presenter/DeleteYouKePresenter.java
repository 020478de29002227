/*
 * Builds a small JSON body that names the visitor to delete, posts it, and parses the JSON reply
 * into a bean for the view. The post runs on the io scheduler, the reply and view callback run on
 * the Android main thread, and onDestroy drops the view.
 */
package com.sobot.chat.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sobot.chat.bean.DeleteYouKeBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DeleteYouKeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter that deletes a saved visitor: posts {"tel": account phone, "id", "phone"} as a JSON
 * body to delete_tourist and converts the JSON reply into a DeleteYouKeBean. Only a successful
 * response reaches the view.
 */
public class DeleteYouKePresenter implements IPresenter {
    private DeleteYouKeView deleteYouKeView;

    public DeleteYouKePresenter(DeleteYouKeView deleteYouKeView) {
        this.deleteYouKeView = deleteYouKeView;
    }

    /**
     * The parameter order (phone, tel, id) differs from the key order in the body; phone and tel
     * are both Strings, so swapping them still compiles.
     */
    public void getSelectYouKe(String phone, String tel, int id) {
        JSONObject jsonObject = new JSONObject();
        // A null phone or tel is dropped from the body, since put with a null value removes the
        // key.
        try {
            jsonObject.put("tel", tel);
            // id goes out as a JSON number: id 12 gives "id":12.
            jsonObject.put("id", id);
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        HttpUtils.getUtilsInstance().api.postDeleteYouKe(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String json = jsonObject.toString();
                        // Gson maps the reply text onto the bean by field name.
                        DeleteYouKeBean deleteYouKeBean = new Gson().fromJson(json, DeleteYouKeBean.class);
                        deleteYouKeView.successDeleteYouKe(deleteYouKeBean);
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
        if (deleteYouKeView != null) {
            deleteYouKeView = null;
        }
    }
}
