/*
 * Fetches a list of HeJiXqBean items for a numeric id and passes it to the attached HeJiXqView.
 * getHeJiShow starts the request through the shared HttpUtils api, runs it on the RxJava io
 * scheduler and delivers the result on the Android main thread. onDestroy, required by IPresenter,
 * clears the view field. Errors and completion are ignored, so the view only hears about a
 * successful list.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.HeJiXqBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.HeJiXqView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HeJiXqPresenter implements IPresenter {

    /**
     * Set by the constructor and cleared by onDestroy; onNext reads it when the list arrives, not
     * when the request starts.
     */
    private HeJiXqView heJiXqView;

    public HeJiXqPresenter(HeJiXqView heJiXqView) {
        this.heJiXqView = heJiXqView;
    }

    /**
     * The int id is handed to getHeJiXq unchanged; this presenter does no range check on it.
     */
    public void getHeJiShow(int id) {
        HttpUtils.getUtilsInstance().api.getHeJiXq(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<HeJiXqBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<HeJiXqBean> heJiBeans) {
                        heJiXqView.successHeJiXq(heJiBeans);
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
        if (heJiXqView != null) {
            heJiXqView = null;
        }
    }
}
