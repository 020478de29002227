/*
 * Loads a list of SeeZoneBean entries for one string argument and passes it to a SeeZoneView. The
 * request runs on the I/O scheduler, and the result is delivered on the main thread. onDestroy
 * drops the view reference.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.SeeZoneBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.SeeZoneView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SeeZonePresenter implements IPresenter {
    private SeeZoneView seeZoneView;

    public SeeZonePresenter(SeeZoneView seeZoneView) {
        this.seeZoneView = seeZoneView;
    }

    /**
     * v is forwarded as is as the single request argument.
     */
    public void getSeeZone(String v) {
        HttpUtils.getUtilsInstance().api.getSeeZone(v).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<SeeZoneBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SeeZoneBean> seeZoneBeans) {
                        // The list is passed through without filtering, so ordering and empty
                        // results are the view's concern.
                        seeZoneView.successSeeZone(seeZoneBeans);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (seeZoneView != null) {
            seeZoneView = null;
        }
    }
}
