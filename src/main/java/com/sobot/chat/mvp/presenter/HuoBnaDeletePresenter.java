/*
 * Sends a delete request for an id with a token and hands the response bean to HuoBnaDeleteView.
 * getUpDate calls postHuoBanDelete on the shared api, runs it on the io scheduler and delivers on
 * the main thread through successDeleteHuoBan. A failed request is ignored and completion does
 * nothing. onDestroy clears the view reference.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.HuoBnaDeleteBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.HuoBnaDeleteView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HuoBnaDeletePresenter implements IPresenter {

    private HuoBnaDeleteView huoBnaDeleteView;

    public HuoBnaDeletePresenter(HuoBnaDeleteView huoBnaDeleteView) {
        this.huoBnaDeleteView = huoBnaDeleteView;
    }

    /**
     * The method name does not match the call it makes; it triggers postHuoBanDelete, and callers
     * reach the delete through this name.
     */
    public void getUpDate(String id, String token) {
        HttpUtils.getUtilsInstance().api.postHuoBanDelete(id, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HuoBnaDeleteBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HuoBnaDeleteBean abc) {
                        huoBnaDeleteView.successDeleteHuoBan(abc);
                    }

                    // On failure the view is not told, so it cannot tell a failed delete from one
                    // still pending.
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
        if (huoBnaDeleteView != null) {
            huoBnaDeleteView = null;
        }
    }


}
