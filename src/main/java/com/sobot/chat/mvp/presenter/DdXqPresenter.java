/*
 * Fetches DdXq details for an oid and an aid through the shared HttpUtils api and passes the
 * DdXqBean to the view's successDdXqView on the main thread. On failure the view's onEYc2 is
 * called and the error is logged under the tag yc1, so the screen hears of both outcomes.
 */
package com.sobot.chat.mvp.presenter;

import android.util.Log;

import com.sobot.chat.bean.DdXqBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DdXqView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DdXqPresenter implements IPresenter {

    /**
     * Held from construction until onDestroy sets it to null.
     */
    private DdXqView ddXqView;

    public DdXqPresenter(DdXqView ddXqView) {
        this.ddXqView = ddXqView;
    }

    public void getQueryKaiShou(String oid,String aid) {
        // subscribeOn runs the request on io no matter where it sits in the chain; observeOn moves
        // onNext and onError onto the main thread.
        HttpUtils.getUtilsInstance().api.getDdXq(oid,aid)
                .observeOn(AndroidSchedulers.mainThread())//指定网络请求的调度, 网络请求执行在io线程，数据的显示执行在主线程
                .subscribeOn(Schedulers.io())//    Schedulers.io()是专门为I/O密集型操作设计
                .subscribe(new Observer<DdXqBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DdXqBean value) {
                        ddXqView.successDdXqView(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ddXqView.onEYc2();
                        Log.e("yc1",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (ddXqView != null) {
            ddXqView = null;
        }
    }
}
