/*
 * Loads one JqQueHuoListBean for a token and tells a JqQueHuoListView about the result or the
 * failure. The request is subscribed on an io thread, and the callbacks are delivered on the main
 * thread. onDestroy detaches the view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.JqQueHuoListBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.JqQueHuoListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JqQueHuoListPresenter implements IPresenter {

    private JqQueHuoListView jqQueHuoListView;

    public JqQueHuoListPresenter(JqQueHuoListView jqQueHuoListView) {
        this.jqQueHuoListView=jqQueHuoListView;
    }

    /**
     * One call produces one subscription. Calling this twice starts two independent requests, and
     * each of them calls the view.
     */
    public void getJQQueHuoList(String token) {
        HttpUtils.getUtilsInstance().api.getJqQueHuoList(token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<JqQueHuoListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JqQueHuoListBean value) {
                jqQueHuoListView.successJqQueHuoListView(value);
            }

            @Override
            public void onError(Throwable e) {
                // onErrorJq takes no arguments, so the cause of the failure is dropped at this
                // point.
                jqQueHuoListView.onErrorJq();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes the presenter's hold on the view, and with it the Observer's path to the view.
        if (jqQueHuoListView != null) {
            jqQueHuoListView = null;
        }
    }
}
