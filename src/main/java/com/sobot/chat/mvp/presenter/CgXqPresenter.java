/*
 * Fetches the getCgXq detail for one id through the shared HttpUtils api and hands the CgXqBean to
 * the view's successCgXq on the main thread. The public method keeps the name getCancleKiaShow
 * even though it calls getCgXq. Errors reach an empty onError, so the view is told only of
 * success.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.CgXqBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.CgXqView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CgXqPresenter implements IPresenter {

    /**
     * Held from the constructor until onDestroy sets it to null.
     */
    private CgXqView cgXqView;

    public CgXqPresenter(CgXqView cgXqView) {
        this.cgXqView = cgXqView;
    }

    public void getCancleKiaShow(String id) {
        HttpUtils.getUtilsInstance().api.getCgXq(id)
                .observeOn(AndroidSchedulers.mainThread())//指定网络请求的调度, 网络请求执行在io线程，数据的显示执行在主线程
                .subscribeOn(Schedulers.io())//    Schedulers.io()是专门为I/O密集型操作设计
                .subscribe(new Observer<CgXqBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgXqBean value) {
                        cgXqView.successCgXq(value);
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
        if (cgXqView != null) {
            cgXqView = null;
        }
    }
}
