/*
 * Fetches a XiaoXiBean for a uid from the API's getXiaoXi call and gives it to the XiaoXiView.
 * Only successful replies are delivered; errors end without any view call.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.XiaoXiBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.XiaoXiView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class XiaoXiPresenter implements IPresenter {
    private XiaoXiView xiaoXiView;

    public XiaoXiPresenter(XiaoXiView xiaoXiView) {
        this.xiaoXiView = xiaoXiView;
    }

    public void getXiaoXi(String uid) {

        // The request runs on an IO thread and the callbacks run on the Android main thread, so
        // successXiaoXi may update views directly.
        HttpUtils.getUtilsInstance().api.getXiaoXi(uid)

        .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<XiaoXiBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(XiaoXiBean xiaoXiBean) {
                       xiaoXiView.successXiaoXi(xiaoXiBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    };

    @Override
    public void onDestroy() {
        // Dropping the view reference is this presenter's whole cleanup; it keeps no other state.
        if (xiaoXiView != null){
            xiaoXiView = null;
        }
    }
}
