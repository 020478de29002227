/*
 * Fetches one page of QueryScYcBean results for a text and an isfield value and hands the list to
 * a QueryScYcView. The request runs on the I/O scheduler, and the list or the throwable reaches
 * the view on the main thread. onDestroy releases the view afterwards.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.QueryScYcBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.QueryScYcView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QueryScYcPresenter implements IPresenter {
    private QueryScYcView queryScYcView;

    public QueryScYcPresenter(QueryScYcView queryScYcView) {
        this.queryScYcView = queryScYcView;
    }

    /**
     * pageNo is sent as a string, and the presenter keeps no page counter, so the caller tracks
     * which page to request next.
     */
    public void getQueryScYc(String txt, String isfield, String pageNo) {
        HttpUtils.getUtilsInstance().api.getQueryScYc(txt, isfield, pageNo).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<QueryScYcBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<QueryScYcBean> queryScYcBeans) {
                        queryScYcView.successQueryScYcView(queryScYcBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is forwarded as is, so the view can tell network errors
                        // from parse errors.
                        queryScYcView.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (queryScYcView != null) {
            queryScYcView = null;
        }
    }
}
