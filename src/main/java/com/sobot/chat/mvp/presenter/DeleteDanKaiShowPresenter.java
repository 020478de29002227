/*
 * Sends a two-id delete request through the HttpUtils api and passes the returned
 * DeleteAddressBean to a DeleteDanKaiShowView. The network work runs on an IO thread, and the
 * result arrives on the Android main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.DeleteAddressBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DeleteDanKaiShowView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteDanKaiShowPresenter implements IPresenter {

    private DeleteDanKaiShowView deleteDanKaiShowView;

    public DeleteDanKaiShowPresenter(DeleteDanKaiShowView deleteDanKaiShowView) {
        this.deleteDanKaiShowView = deleteDanKaiShowView;
    }

    /**
     * Both ids are forwarded unchanged in the order given. observeOn(mainThread) makes
     * successDeleteDanKaiShow run on the UI thread, while subscribeOn(Schedulers.io()) keeps the
     * request off it.
     */
    public void getDeleteDanKaiShow(String id,String id1){

        HttpUtils.getUtilsInstance().api.getDeleteDanKaiShow(id,id1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteAddressBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteAddressBean deleteAddressBean) {
                        deleteDanKaiShowView.successDeleteDanKaiShow(deleteAddressBean);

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
     * Only releases the view reference; the view is set once in the constructor and never
     * replaced.
     */
    @Override
    public void onDestroy() {
        if (deleteDanKaiShowView != null) {
            deleteDanKaiShowView = null;
        }
    }
}
