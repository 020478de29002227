/*
 * Loads a list of YouLikeBean items for a token from the shared HttpUtils API and passes the list
 * to the YouLikeView. The request runs on the IO scheduler with callbacks on the main thread.
 * Failures go to errorJq, and onDestroy clears the view reference.
 */
package com.sobot.chat.mvp.presenter;

import android.annotation.SuppressLint;

import com.sobot.chat.bean.YouLikeBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YouLikeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class YouLikePresenter implements IPresenter {
    private YouLikeView youLikeView;

    public YouLikePresenter(YouLikeView youLikeView) {
        this.youLikeView = youLikeView;
    }

    /**
     * token goes straight to the API call. Apart from the view, the presenter keeps no state
     * between calls.
     */
    @SuppressLint("CheckResult")
    public void getYouLike(String token){
        HttpUtils.getUtilsInstance().api.getYouLike(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<YouLikeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<YouLikeBean> youLikeBeans) {
                        // The list reference is forwarded as received, including an empty list,
                        // with no filtering here.
                        youLikeView.successYouLike(youLikeBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        youLikeView.errorJq(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    public void onDestroy() {
        if (youLikeView != null) {
            youLikeView = null;
        }
    }
}
