/*
 * Loads a list of ForYouBean items from the API's getForYout endpoint using three ids and hands
 * them to a ForYouView. The request runs on an IO thread, and the callbacks run on the Android
 * main thread.
 */
package com.sobot.chat.mvp.presenter;

import android.util.Log;

import com.sobot.chat.bean.ForYouBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.ForYouView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ForYouPresenter implements IPresenter {

    private ForYouView forYouView;

    public ForYouPresenter(ForYouView forYouView) {
        this.forYouView = forYouView;
    }

    /**
     * Each call issues a fresh request, and the whole list arrives as a single successForYout call
     * for each emission.
     */
    public void getForYou(String id,String id2,String id3){
        HttpUtils.getUtilsInstance().api.getForYout(id,id2,id3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<ForYouBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ForYouBean> forYouBeans) {
                        forYouView.successForYout(forYouBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives the Throwable itself, and the error text is also
                        // written to the Android error log.
                        forYouView.onError(e);
                        Log.e("asdasdas",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (forYouView != null) {
            forYouView = null;
        }

    }
}
