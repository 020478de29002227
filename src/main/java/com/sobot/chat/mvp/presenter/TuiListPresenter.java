/*
 * Loads a list of TuiJianListBean items for one id and passes the whole list to the TuiListView.
 * Its request method is named getYcBanner but calls the API's getTuiList.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.TuiJianListBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.TuiListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TuiListPresenter implements IPresenter {

    private TuiListView tuiListView;

    public TuiListPresenter(TuiListView tuiListView) {
        this.tuiListView = tuiListView;
    }

    public void getYcBanner(String cinimaId) {
        // subscribeOn(Schedulers.io()) decides where the request executes, whatever its place in
        // the chain; observeOn(mainThread) decides where onNext and onError run.
        HttpUtils.getUtilsInstance().api.getTuiList(cinimaId)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<TuiJianListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<TuiJianListBean> tuiJianListBeans) {
                        tuiListView.successTuiList(tuiJianListBeans);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    };

    @Override
    public void onDestroy() {

        if (tuiListView != null){
            tuiListView = null;
        }
    }
}
