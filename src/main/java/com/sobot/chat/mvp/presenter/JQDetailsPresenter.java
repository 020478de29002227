/*
 * Loads the details of one scenery by its id and reports them to JQDetailsView. getJQDetails runs
 * the api request on the io scheduler and observes on the main thread. The JQDetailsBean goes to
 * successJQDetails, and a failure calls wOerr without the throwable. onDestroy clears the view
 * field.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.JQDetailsBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.JQDetailsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JQDetailsPresenter implements IPresenter {

    private JQDetailsView jqDetailsView;

    public JQDetailsPresenter(JQDetailsView jqDetailsView) {
        this.jqDetailsView = jqDetailsView;
    }

    /**
     * sceneryId is a string passed straight to the api; this presenter does no validation of it.
     */
    public void getJQDetails(String sceneryId) {
        HttpUtils.getUtilsInstance().api.getJQDetails(sceneryId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<JQDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JQDetailsBean jqDetailsBean) {

                        jqDetailsView.successJQDetails(jqDetailsBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets a bare signal on failure; the exception's details are
                        // discarded here.
                        jqDetailsView.wOerr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (jqDetailsView != null) {
            jqDetailsView = null;
        }
    }


}
