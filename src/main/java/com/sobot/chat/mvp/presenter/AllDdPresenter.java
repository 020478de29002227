/*
 * Requests one page of the AllDd list for a user through the shared HttpUtils api and reports the
 * result to an AllDdView: successAllDd on a reply, errorall on any failure. The view is set in the
 * constructor and held until onDestroy clears it.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.AllDdBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.AllDdView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AllDdPresenter implements IPresenter {

    private AllDdView allDdView;

    public AllDdPresenter(AllDdView allDdView) {
        this.allDdView = allDdView;
    }

    /**
     * userID and page go to the api unchanged. subscribeOn applies to the source wherever it sits
     * in the chain, so the request runs on the io scheduler, while observeOn delivers the
     * callbacks on the main thread.
     */
    public void getAllDd(String userID, String page) {
        HttpUtils.getUtilsInstance().api.getAllDd(userID, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AllDdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AllDdBean value) {
                        allDdView.successAllDd(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        allDdView.errorall();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Dropping the reference means the presenter no longer keeps the view alive; calling this
        // again has no effect.
        if (allDdView != null) {
            allDdView = null;
        }
    }
}
