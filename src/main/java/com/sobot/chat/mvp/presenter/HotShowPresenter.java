/*
 * Loads a HotShowBean list for a type string and reports the result to HotShowView. getHotShow
 * runs the api request on the io scheduler and delivers on the main thread, calling successHotShow
 * with the list or ohoeerror on failure. Completion is ignored. onDestroy detaches the view by
 * nulling the field.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.HotShowBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.HotShowView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HotShowPresenter implements IPresenter {
    private HotShowView hotShowView;

    public HotShowPresenter(HotShowView hotShowView) {
        this.hotShowView = hotShowView;
    }

    public void getHotShow(String type) {
        HttpUtils.getUtilsInstance().api.getHotShow(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<HotShowBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<HotShowBean> hotShowBeans) {
                        hotShowView.successHotShow(hotShowBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Called with no arguments, so the throwable's type and message are lost
                        // at this point.
                        hotShowView.ohoeerror();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (hotShowView != null) {
            hotShowView = null;
        }
    }
}
