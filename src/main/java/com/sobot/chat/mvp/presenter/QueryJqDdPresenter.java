/*
 * Loads a list of QueryJqDdBean records for one id_jq from a start time and passes them to a
 * QueryJqDdView. The request runs on RxJava's I/O scheduler, and its result or failure is
 * delivered on the main thread. onDestroy drops the view, so getQueryJqDd is meant to be called
 * while the view is still held.
 */
package com.sobot.chat.mvp.presenter;

import android.util.Log;

import com.sobot.chat.bean.QueryJqDdBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.QueryJqDdView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QueryJqDdPresenter implements IPresenter {
    private QueryJqDdView queryJqDdView;

    public QueryJqDdPresenter(QueryJqDdView queryJqDdView) {
        this.queryJqDdView = queryJqDdView;
    }

    /**
     * Both strings are forwarded unchanged, in this order, as the two request arguments; nothing
     * here checks or formats them.
     */
    public void getQueryJqDd(String id_jq, String startTime) {
        HttpUtils.getUtilsInstance().api.getQueryJqDd(id_jq, startTime).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<QueryJqDdBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<QueryJqDdBean> queryJqDdBeans) {
                        queryJqDdView.successQueryJqDdView(queryJqDdBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view hears of the failure first; only then is the error text written
                        // to the log.
                        queryJqDdView.onErrorr(e);
                        Log.e("vvvvvvvvvv", e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (queryJqDdView != null) {
            queryJqDdView = null;
        }
    }
}
