/*
 * Requests a RegYanZhengMaBean for a phone number and passes it to RegYamView.successRegYzm on the
 * main thread. The network call runs on the I/O scheduler, and onDestroy releases the view once
 * its owner is gone.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.RegYanZhengMaBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.RegYamView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegYzmPresenter implements IPresenter {
    private RegYamView regYamView;

    public RegYzmPresenter(RegYamView regYamView) {
        this.regYamView = regYamView;
    }

    /**
     * tel is forwarded unchanged; any format check must happen before this call.
     */
    public void getRegYzm(String tel) {
        HttpUtils.getUtilsInstance().api.getRegYzm(tel).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<RegYanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegYanZhengMaBean zhengMaBean) {
                        // The bean reaches the view exactly as the API layer parsed it.
                        regYamView.successRegYzm(zhengMaBean);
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
        if (regYamView != null) {
            regYamView = null;
        }
    }
}
