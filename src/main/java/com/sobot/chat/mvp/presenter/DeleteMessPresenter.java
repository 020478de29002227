/*
 * Sends a one-id delete request through the API's getDeleteMess endpoint and delivers the
 * DeleteAddressBean reply to a DeleteMessView on the Android main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.DeleteAddressBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DeleteMessView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteMessPresenter implements IPresenter {

    private DeleteMessView deleteMessView;

    public DeleteMessPresenter(DeleteMessView deleteMessView) {
        this.deleteMessView = deleteMessView;
    }

    /**
     * Despite the method's name, this calls getDeleteMess, not getDeleteDd. The request runs on
     * the IO scheduler, and successDeleteMess runs on the main thread.
     */
    public void getDeleteDd(String id){
        HttpUtils.getUtilsInstance().api.getDeleteMess(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteAddressBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteAddressBean deleteAddressBean) {
                        deleteMessView.successDeleteMess(deleteAddressBean);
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
     * Releases the view reference so the presenter no longer holds the screen after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (deleteMessView != null) {
            deleteMessView = null;
        }

    }
}
