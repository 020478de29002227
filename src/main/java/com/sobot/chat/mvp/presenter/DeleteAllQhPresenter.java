/*
 * Issues a delete request keyed by one id through the api of HttpUtils.getUtilsInstance() and
 * reports the outcome to a DeleteAllQhView. A DeleteGzBean reply goes to successDeleteAllQh, and
 * any failure goes to errorDeleteAllQh.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.DeleteGzBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DeleteAllQhView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteAllQhPresenter implements IPresenter {

    private DeleteAllQhView deleteAllQhView;

    public DeleteAllQhPresenter(DeleteAllQhView deleteAllQhView) {
        this.deleteAllQhView = deleteAllQhView;
    }

    /**
     * subscribeOn runs the call on RxJava's IO pool, and observeOn delivers onNext and onError on
     * the Android main thread, so the view can touch widgets. Each call starts a new request.
     */
    public void getDeleteAllQh(String id){
        HttpUtils.getUtilsInstance().api.getDeleteAllQh(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteGzBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteGzBean deleteGzBean) {
                        deleteAllQhView.successDeleteAllQh(deleteGzBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any Throwable from the request reaches the view only as this
                        // argument-less callback, without the exception itself.
                        deleteAllQhView.errorDeleteAllQh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (deleteAllQhView != null) {
            deleteAllQhView = null;
        }

    }
}
