/*
 * Sends a two-id delete request through the HttpUtils api and hands the DeleteYcBean reply to a
 * DeleteYcView. The request runs on an IO thread, and the callback runs on the Android main
 * thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.DeleteYcBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DeleteYcView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteYcPresenter implements IPresenter {

    private DeleteYcView deleteYcView;

    public DeleteYcPresenter(DeleteYcView deleteYcView) {
        this.deleteYcView = deleteYcView;
    }

    /**
     * Both ids are forwarded in order. Each call issues a new request, so repeated calls each
     * produce their own successDeleteYc callback.
     */
    public void getDeleteYc(String id,String id1){
        HttpUtils.getUtilsInstance().api.getDeleteYc(id,id1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteYcBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteYcBean deleteYcBean) {
                        deleteYcView.successDeleteYc(deleteYcBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Nulls the view given to the constructor, leaving the presenter with no reference to it.
     */
    @Override
    public void onDestroy() {
        if (deleteYcView != null) {
            deleteYcView = null;
        }

    }
}
