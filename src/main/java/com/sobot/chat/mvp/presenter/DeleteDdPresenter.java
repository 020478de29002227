/*
 * Sends a delete request built from three ids through the HttpUtils api and delivers the
 * DeleteAddressBean reply to a DeleteDdView on the Android main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.DeleteAddressBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DeleteDdView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteDdPresenter implements IPresenter {

    private DeleteDdView deleteDdView;

    public DeleteDdPresenter(DeleteDdView deleteDdView) {
        this.deleteDdView = deleteDdView;
    }

    /**
     * The three ids are passed to getDeleteDd in the same order. subscribeOn(Schedulers.io()) runs
     * the request off the UI thread, and observeOn(mainThread) brings successDeleteDd back onto
     * it.
     */
    public void getDeleteDd(String id,String id1,String id2){
        HttpUtils.getUtilsInstance().api.getDeleteDd(id,id1,id2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteAddressBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteAddressBean deleteAddressBean) {
                        deleteDdView.successDeleteDd(deleteAddressBean);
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
     * Releases the view given to the constructor; the presenter keeps no other state.
     */
    @Override
    public void onDestroy() {
        if (deleteDdView != null) {
            deleteDdView = null;
        }

    }
}
