/*
 * Sends a one-id delete request through the HttpUtils api and reports to a DeleteGztJqView. The
 * DeleteGzBean reply goes to successDeleteGztJq, and any failure goes to errorjqd.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.DeleteGzBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DeleteGztJqView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteGztJqPresenter implements IPresenter {

    private DeleteGztJqView deleteGztJqView;

    public DeleteGztJqPresenter(DeleteGztJqView deleteGztJqView) {
        this.deleteGztJqView = deleteGztJqView;
    }

    /**
     * The request runs on RxJava's IO scheduler, and both callbacks are delivered on the Android
     * main thread, so the view can update widgets in them. Each call issues a fresh request.
     */
    public void getDeleteGztJq(String id){

        HttpUtils.getUtilsInstance().api.getDeleteGztJq(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteGzBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteGzBean deleteGzBean) {
                        deleteGztJqView.successDeleteGztJq(deleteGzBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is not passed on, so the view learns only that the request
                        // failed.
                        deleteGztJqView.errorjqd();
                    }

                    @Override
                    public void onComplete() {

                    }
                });



    }

    @Override
    public void onDestroy() {
        if (deleteGztJqView != null) {
            deleteGztJqView = null;
        }
    }
}
