/*
 * Runs a keyword search within a city, one page at a time, and passes the JQSearchBean list to
 * JQSearchView. getJQSearch forwards keyWord, cityId, pageIndex and pageSize to the api,
 * subscribes on the io scheduler and observes on the main thread. Results go to successJQSearch,
 * and failure calls the view's no-argument onError. onDestroy clears the view field.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.JQSearchBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.JQSearchView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class JQSearchPresenter implements IPresenter {

    private JQSearchView jqSearchView;

    public JQSearchPresenter(JQSearchView jqSearchView) {
        this.jqSearchView = jqSearchView;
    }

    /**
     * Note the order: keyWord comes before cityId here, while the list presenter takes cityId
     * first; the strings are forwarded positionally.
     */
    public void getJQSearch(String keyWord, String cityId, String pageIndex, String pageSize) {
        HttpUtils.getUtilsInstance().api.getJQSearch(keyWord, cityId, pageIndex, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<JQSearchBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<JQSearchBean> jqSearchBean) {

                        jqSearchView.successJQSearch(jqSearchBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No exception is passed, so the view knows only that the search failed.
                        jqSearchView.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (jqSearchView != null) {
            jqSearchView = null;
        }
    }


}
