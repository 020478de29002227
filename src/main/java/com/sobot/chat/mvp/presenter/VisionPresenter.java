/*
 * Requests a VisionBean for a phone string from the API's getVision call and hands it to the
 * VisionView. The view is stored at construction and released by onDestroy.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.VisionBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.VisionView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VisionPresenter implements IPresenter {
    private VisionView visionView;

    public VisionPresenter(VisionView visionView) {
        this.visionView = visionView;
    }

    public void getVision(String phone ) {
        // The call runs on Schedulers.io(), and onNext runs on the Android main thread.
        HttpUtils.getUtilsInstance().api.getVision(phone)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<VisionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VisionBean visionBean) {
                        visionView.successVisionView(visionBean);
                    }

                    // A failed request produces no view callback.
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
        // Setting the field to null drops the only reference this presenter has to the view.
        if (visionView != null){
            visionView = null;
        }
    }
}
