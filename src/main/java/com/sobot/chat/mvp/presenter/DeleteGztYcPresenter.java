/*
 * Sends a one-id delete request through the HttpUtils api and reports back to a DeleteGztYcView.
 * It routes the DeleteGzBean reply to successDeleteGztYc and any error to errorycd.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.DeleteGzBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DeleteGztYcView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteGztYcPresenter implements IPresenter {

    /**
     * Target of both callbacks; it is set in the constructor and cleared in onDestroy.
     */
    private DeleteGztYcView deleteYcView;

    public DeleteGztYcPresenter(DeleteGztYcView deleteYcView) {
        this.deleteYcView = deleteYcView;
    }

    /**
     * subscribeOn keeps the network call on the IO pool, and observeOn moves onNext and onError to
     * the Android main thread, so the view's callbacks run there.
     */
    public void getDeleteGztYc(String id){
        HttpUtils.getUtilsInstance().api.getDeleteGztYc(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteGzBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteGzBean deleteYcBean) {

                        deleteYcView.successDeleteGztYc(deleteYcBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        deleteYcView.errorycd();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (deleteYcView != null) {
            deleteYcView = null;
        }

    }
}
