/*
 * Searches by uid, yc_name, place_name and date through the API's getYanChuSearch and returns the
 * matches to the YCSearchView as one List of YCSearchBean. Failure is signalled through the view's
 * no-argument onError.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.YCSearchBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.YCSearchView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class YCSearchPresenter implements IPresenter {
    private YCSearchView ycSearchView;

    public YCSearchPresenter(YCSearchView ycSearchView) {
        this.ycSearchView = ycSearchView;
    }

    public void getYCSearch(String uid,String yc_name,String place_name,String date) {
        // All four filters are forwarded as strings in this order. The search runs on an IO
        // thread, and the results are observed on the main thread.
        HttpUtils.getUtilsInstance().api.getYanChuSearch(uid,yc_name,place_name,date)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<YCSearchBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<YCSearchBean> ycSearchBeans) {
                        ycSearchView.successYCSearch(ycSearchBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is not passed on, so the view learns only that the search
                        // failed, not why.
                        ycSearchView.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    };

    @Override
    public void onDestroy() {
        if (ycSearchView != null){
            ycSearchView = null;
        }
    }
}
