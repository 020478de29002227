/*
 * Fetches a single SeacherJYBean for a token and hands it to a SeacherJYView. The network call
 * runs on the I/O scheduler. The bean, or the throwable on failure, is delivered on the Android
 * main thread. onDestroy releases the view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.SeacherJYBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.SeacherJYView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SeacherJYPresneter implements IPresenter {
    private SeacherJYView seacherJYView;

    public SeacherJYPresneter(SeacherJYView seacherJYView) {
        this.seacherJYView = seacherJYView;
    }

    /**
     * The token is the only request argument and is sent without checks.
     */
    public void getSeacherJY(String token) {
        HttpUtils.getUtilsInstance().api.getSeacherJY(token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<SeacherJYBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SeacherJYBean seacherJYBean) {
                        seacherJYView.successSeacherJY(seacherJYBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw throwable goes to error12 on the main thread, so the view may
                        // inspect its type or message.
                        seacherJYView.error12(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (seacherJYView != null) {
            seacherJYView = null;
        }
    }
}
