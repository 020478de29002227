/*
 * Fetches a list of GuessLikeBean items for one id through the API's getGuessLike endpoint and
 * passes it to a GuessLikView on the Android main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.GuessLikeBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.GuessLikView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GuessLikPresenter implements IPresenter {

    /**
     * Target of the success callback; it is set by the constructor and nulled by onDestroy.
     */
    private GuessLikView guessLikView;

    public GuessLikPresenter(GuessLikView guessLikView) {
        this.guessLikView = guessLikView;
    }
    /**
     * subscribeOn(Schedulers.io()) runs the request off the UI thread, and observeOn(mainThread)
     * delivers the list back onto it as one successGuessLik call per emission.
     */
    public void getGuessLikw(String id){
        HttpUtils.getUtilsInstance().api.getGuessLike(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<GuessLikeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<GuessLikeBean> guessLikeBean) {
                        guessLikView.successGuessLik(guessLikeBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Releases the view once the owner is done with the presenter.
     */
    @Override
    public void onDestroy() {
        if (guessLikView != null) {
            guessLikView = null;
        }

    }
}
