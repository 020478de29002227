/*
 * Loads a list of ScenicBean items for a text value and passes it to a ScenicBannerView for
 * display. The call is subscribed on the I/O scheduler and observed on the main thread, so
 * successScenicBanner may touch views directly. onDestroy drops the view reference.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.ScenicBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.ScenicBannerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ScenicPresenter implements IPresenter {
    private ScenicBannerView scenicBannerView;

    public ScenicPresenter(ScenicBannerView scenicBannerView) {
        this.scenicBannerView = scenicBannerView;
    }

    /**
     * txt goes to the API unchanged as the only request argument.
     */
    public void getScenicBanner(String txt) {
        HttpUtils.getUtilsInstance().api.getScenicBanner(txt).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<ScenicBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ScenicBean> scenicBeans) {
                        // The whole list is handed over at once; an empty list is passed through
                        // like any other.
                        scenicBannerView.successScenicBanner(scenicBeans);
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
        if (scenicBannerView != null) {
            scenicBannerView = null;
        }
    }
}
