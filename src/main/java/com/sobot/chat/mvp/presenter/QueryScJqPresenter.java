/*
 * Runs a lookup with a text, an isfield value and an id_jq, and gives the resulting QueryScJqBean
 * list to a QueryScJqView. The request runs on the I/O scheduler, and results and failures are
 * delivered on the main thread. Failure is signalled through a no-argument onError.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.QueryScJqBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.QueryScJqView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QueryScJqPresenter implements IPresenter {
    private QueryScJqView queryScJqView;

    public QueryScJqPresenter(QueryScJqView queryScJqView) {
        this.queryScJqView = queryScJqView;
    }

    /**
     * The three strings go to the API in the order txt, isfield, id_jq. Since they share one type,
     * swapped arguments still compile, so callers must keep this order.
     */
    public void getQueryScJq(String txt, String isfield, String id_jq) {
        HttpUtils.getUtilsInstance().api.getQueryScJq(txt, isfield, id_jq).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<QueryScJqBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<QueryScJqBean> queryScJqBeans) {
                        queryScJqView.successQueryScJqView(queryScJqBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No throwable is passed, so the view only learns that the request failed.
                        queryScJqView.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (queryScJqView != null) {
            queryScJqView = null;
        }
    }
}
