/*
 * Sends a two-id delete request through the HttpUtils api and hands the DeleteAddressBean it
 * returns to a DeleteDanQueHuoView. The call runs on an IO thread, and the view callback runs on
 * the Android main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.DeleteAddressBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DeleteDanQueHuoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteDanQueHuoPresenter implements IPresenter {

    private DeleteDanQueHuoView deleteDanQueHuoView;

    public DeleteDanQueHuoPresenter(DeleteDanQueHuoView deleteDanQueHuoView) {
        this.deleteDanQueHuoView = deleteDanQueHuoView;
    }

    /**
     * id and id1 pass straight to the API call in that order. Every call starts its own request,
     * so calling twice sends two deletes, and the view gets one success callback per emitted
     * reply.
     */
    public void getDeleteDanQueHuo(String id,String id1){
        HttpUtils.getUtilsInstance().api.getDeleteDanQueHuo(id,id1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteAddressBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteAddressBean deleteAddressBean) {
                        deleteDanQueHuoView.successDeleteDanQueHuo(deleteAddressBean);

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
     * Clears the view that was set by the constructor.
     */
    @Override
    public void onDestroy() {
        if (deleteDanQueHuoView != null) {
            deleteDanQueHuoView = null;
        }

    }
}
