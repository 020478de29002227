/*
 * Sends getCancleKiaShow with an oid and an aid through the shared HttpUtils api and passes the
 * CancleKiaShowBean reply to the view's successCancleKiaShowView. The request runs on the io
 * scheduler and the callbacks run on the main thread. A failure calls no view method, so the
 * screen gets no signal in that case.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.CancleKiaShowBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.CancleKiaShowView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CancleKiaShowPresenter implements IPresenter {

    /**
     * View that receives the reply; it is held from construction until onDestroy clears it.
     */
    private CancleKiaShowView cancleKiaShowView;

    public CancleKiaShowPresenter(CancleKiaShowView cancleKiaShowView) {
        this.cancleKiaShowView = cancleKiaShowView;
    }

    public void getCancleKiaShow(String oid, String aid) {
        HttpUtils.getUtilsInstance().api.getCancleKiaShow(oid, aid)
                .observeOn(AndroidSchedulers.mainThread())//指定网络请求的调度, 网络请求执行在io线程，数据的显示执行在主线程
                .subscribeOn(Schedulers.io())//    Schedulers.io()是专门为I/O密集型操作设计
                .subscribe(new Observer<CancleKiaShowBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CancleKiaShowBean value) {
                        cancleKiaShowView.successCancleKiaShowView(value);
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
        if (cancleKiaShowView != null) {
            cancleKiaShowView = null;
        }
    }
}
