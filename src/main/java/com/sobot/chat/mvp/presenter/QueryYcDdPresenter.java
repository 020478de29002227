/*
 * Loads QueryYcDdBean records for an id_jq from a start time and passes the list to a
 * QueryYcDdView. The call runs on the I/O scheduler, and the result or failure is delivered on the
 * Android main thread. onDestroy then drops the view reference.
 */
package com.sobot.chat.mvp.presenter;

import android.util.Log;

import com.sobot.chat.bean.QueryYcDdBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.QueryYcDdView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QueryYcDdPresenter implements IPresenter {
    private QueryYcDdView queryYcDdView;

    public QueryYcDdPresenter(QueryYcDdView queryYcDdView) {
        this.queryYcDdView = queryYcDdView;
    }

    /**
     * Both arguments are forwarded in this order without checks; the scheduling pair moves work to
     * I/O and callbacks to the UI thread.
     */
    public void getQueryYcDd(String id_jq, String startTime) {
        HttpUtils.getUtilsInstance().api.getQueryYcDd(id_jq, startTime).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<QueryYcDdBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<QueryYcDdBean> queryYcDdBeans) {
                        queryYcDdView.successQueryYcDd(queryYcDdBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        queryYcDdView.onError(e);
                        // e + "" turns the throwable into its toString() text, which is the class
                        // name plus the message, for the log line.
                        Log.e("vbvbvb", e + "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (queryYcDdView != null) {
            queryYcDdView = null;
        }
    }
}
