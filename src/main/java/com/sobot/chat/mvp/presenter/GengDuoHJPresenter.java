/*
 * Fetches a list of GengDuoHJBean items for one id through the API's getGengDuoHJ endpoint and
 * reports to a GengDuoHJView. The list goes to successGendDuoHj, and any failure goes to
 * errorGend.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.GengDuoHJBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.GengDuoHJView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GengDuoHJPresenter implements IPresenter {

    private GengDuoHJView gengDuoHJView;

    public GengDuoHJPresenter(GengDuoHJView gengDuoHJView) {
        this.gengDuoHJView = gengDuoHJView;
    }

    /**
     * The request runs on RxJava's IO scheduler, and both callbacks run on the Android main
     * thread. Each call issues a new request.
     */
    public void getHeJiShow(String id){
        HttpUtils.getUtilsInstance().api.getGengDuoHJ(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<GengDuoHJBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<GengDuoHJBean> gengDuoHJBean) {

                        gengDuoHJView.successGendDuoHj(gengDuoHJBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets no Throwable, only the signal that the fetch failed.
                        gengDuoHJView.errorGend();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Clears the view reference.
     */
    @Override
    public void onDestroy() {

        if (gengDuoHJView != null) {
            gengDuoHJView = null;
        }
    }
}
