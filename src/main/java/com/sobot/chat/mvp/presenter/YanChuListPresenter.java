/*
 * Requests a paged list of YanChuListBean items through the api object from HttpUtils and hands
 * the result to a YanChuListView. The caller builds the presenter with its view, calls
 * getYanChuList, and calls onDestroy when the view goes away. The network call runs on the io
 * scheduler, while both success and failure come back on the main thread.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.YanChuListBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YanChuListView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class YanChuListPresenter implements IPresenter {
    /**
     * Gets the list on success and an error signal on failure; onDestroy sets it to null.
     */
    private YanChuListView yanChuListView;

    public YanChuListPresenter(YanChuListView yanChuListView) {
        this.yanChuListView = yanChuListView;
    }

    public void getYanChuList(String YanChuList, String personLevel, String appId, String account, String
            token, String page, String limit) {
        // All seven strings pass to api.getYanChuList unchanged and in the same order, so page and
        // limit stay text here.
        Observable<List<YanChuListBean>> observable = HttpUtils.getUtilsInstance().api.getYanChuList
                (YanChuList, personLevel, appId, account, token, page, limit);
        // subscribeOn applies to the upstream work wherever it sits in the chain, so its position
        // after observeOn still puts the request on the io scheduler.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<YanChuListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<YanChuListBean> yanChuListBeen) {
                        yanChuListView.successYanChuList(yanChuListBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is not passed on, so the view learns only that the request
                        // failed.
                        yanChuListView.errorBecause();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Setting the field to null means the presenter no longer holds the view.
        if (yanChuListView != null) {
            yanChuListView = null;
        }
    }
}
