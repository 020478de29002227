/*
 * Fetches the QueryQhBean list for an id_jq and passes it to QueryQhView.successQueryQh. The call
 * is made on the I/O scheduler, and both outcomes arrive on the main thread. On failure the view's
 * no-argument error() is called, so the throwable stays inside this observer.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.QueryQhBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.QueryQhView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QueryQhPresenter implements IPresenter {
    private QueryQhView queryQhView;

    public QueryQhPresenter(QueryQhView queryQhView) {
        this.queryQhView = queryQhView;
    }

    public void getQueryQh(String id_jq) {
        // id_jq is sent as given; the I/O scheduler does the call and the main thread receives the
        // list.
        HttpUtils.getUtilsInstance().api.getQueryQh(id_jq).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<QueryQhBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<QueryQhBean> queryQhBeans) {
                        queryQhView.successQueryQh(queryQhBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // error() takes no argument, so the view can react only to the fact of a
                        // failure, not to its cause.
                        queryQhView.error();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (queryQhView != null) {
            queryQhView = null;
        }
    }
}
