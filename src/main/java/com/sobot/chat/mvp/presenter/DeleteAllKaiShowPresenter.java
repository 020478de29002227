/*
 * Sends getDeleteAllKaiShow for one id through the shared HttpUtils api and reports to a
 * DeleteAllKaiShowView: successDeleteAllKaiShow receives the DeleteGzBean reply and
 * errorDeleteAllKaiShow is called on any failure. Both calls run on the main thread. The view is
 * held until onDestroy clears it.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.DeleteGzBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DeleteAllKaiShowView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteAllKaiShowPresenter implements IPresenter {

    /**
     * Set once in the constructor; nulled by onDestroy.
     */
    private DeleteAllKaiShowView deleteAllKaiShowView;

    public DeleteAllKaiShowPresenter(DeleteAllKaiShowView deleteAllKaiShowView) {
        this.deleteAllKaiShowView = deleteAllKaiShowView;
    }

    public void getDeleteAllKaiShow(String id) {
        // subscribeOn places the request on the io scheduler regardless of its place in the chain,
        // while observeOn delivers both callbacks on the main thread.
        HttpUtils.getUtilsInstance().api.getDeleteAllKaiShow(id)
                .observeOn(AndroidSchedulers.mainThread())//指定网络请求的调度, 网络请求执行在io线程，数据的显示执行在主线程
                .subscribeOn(Schedulers.io())//    Schedulers.io()是专门为I/O密集型操作设计
                .subscribe(new Observer<DeleteGzBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteGzBean value) {
                        deleteAllKaiShowView.successDeleteAllKaiShow(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error itself is neither logged nor passed on; the view only learns
                        // that the call failed.
                        deleteAllKaiShowView.errorDeleteAllKaiShow();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (deleteAllKaiShowView != null) {
            deleteAllKaiShowView = null;
        }
    }
}
