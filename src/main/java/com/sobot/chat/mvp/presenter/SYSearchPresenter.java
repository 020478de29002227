/*
 * Sends a search with a token, an id_jq and a time range, and gives the resulting SYSearchBean
 * list to a SYSearchView. The request runs on the I/O scheduler, and both the list and the failure
 * signal arrive on the main thread. onDestroy clears the view reference.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.SYSearchBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.SYSearchView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SYSearchPresenter implements IPresenter {
    private SYSearchView sySearchView;

    public SYSearchPresenter(SYSearchView sySearchView) {
        this.sySearchView = sySearchView;
    }

    /**
     * The four strings go out in the order token, id_jq, startTime, endTime. All are strings, so a
     * swapped start and end time still compiles and is sent as is.
     */
    public void getSYSearch(String token,String id_jq,String startTime,String endTime) {
        HttpUtils.getUtilsInstance().api.getSYSearch(token,id_jq,startTime,endTime).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<SYSearchBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SYSearchBean> syNearbyBeans) {
                        sySearchView.successSYSearch(syNearbyBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError() takes no argument, so the view is told only that the search
                        // failed.
                        sySearchView.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (sySearchView != null) {
            sySearchView = null;
        }
    }
}
