/*
 * Requests a single QueryKaiShouBean for a name and hands it to a QueryKaiShouView. The observer
 * is typed to one bean rather than a list, so onNext receives the whole response object. Success
 * and failure both reach the view on the main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.QueryKaiShouBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.QueryKaiShouView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QueryKaiShouPresenter implements IPresenter {
    private QueryKaiShouView queryKaiShouView;

    public QueryKaiShouPresenter(QueryKaiShouView queryKaiShouView) {
        this.queryKaiShouView = queryKaiShouView;
    }

    public void getQueryKaiShou(String name) {
        // Network work runs on Schedulers.io(); emissions switch to the Android main thread before
        // any view callback runs.
        HttpUtils.getUtilsInstance().api.getQueryKaiShou(name).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<QueryKaiShouBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QueryKaiShouBean queryKaiShouBean) {
                        // The bean is passed through exactly as the API layer parsed it, so any
                        // field checks are up to the view.
                        queryKaiShouView.successQueryKaiShouView(queryKaiShouBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        queryKaiShouView.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // After this the presenter holds no view, so no further request should be started on it.
        if (queryKaiShouView != null) {
            queryKaiShouView = null;
        }
    }
}
