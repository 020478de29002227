/*
 * Sends a two-id delete request through the HttpUtils api and passes the DeleteYcBean it returns
 * to a DeleteJQView on the Android main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.DeleteYcBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DeleteJQView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteJQPresenter implements IPresenter {

    /**
     * Target of the success callback; it is set once by the constructor and nulled by onDestroy.
     */
    private DeleteJQView jqView;

    public DeleteJQPresenter(DeleteJQView jqView) {
        this.jqView = jqView;
    }

    /**
     * id and id1 go to getDeleteJQ in that order. The request runs on the IO scheduler, and
     * successDeleteJQ is called on the main thread once per item the API emits.
     */
    public void getDeleteJQ(String id,String id1){

        HttpUtils.getUtilsInstance().api.getDeleteJQ(id,id1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteYcBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteYcBean deleteYcBean) {
                        jqView.successDeleteJQ(deleteYcBean);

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
        if (jqView != null) {
            jqView = null;
        }

    }
}
