/*
 * Requests a single JqDdXiangQingBean built from three string arguments and reports success or
 * failure to a JqDdXiangQingView. The request runs on an io thread, and the callbacks run on the
 * main thread. onDestroy releases the view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.JqDdXiangQingBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.JqDdXiangQingView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JqDdXiangQingPresenter implements IPresenter {

    private JqDdXiangQingView jqDdXiangQingView;

    public JqDdXiangQingPresenter(JqDdXiangQingView jqDdXiangQingView) {
        this.jqDdXiangQingView=jqDdXiangQingView;
    }

    /**
     * The arguments go to getJqDdXQ in the order token1, token2, token, so callers must keep that
     * order. The parameter order here differs from the numbering of the names.
     */
    public void getJqDdXiangQing(String token1, String token2, String token) {
        HttpUtils.getUtilsInstance().api.getJqDdXQ(token1, token2,token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<JqDdXiangQingBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JqDdXiangQingBean value) {
                jqDdXiangQingView.successJqDdXiangQingView(value);
            }

            @Override
            public void onError(Throwable e) {
                // onEJq1 gets no Throwable, so the view knows only that the call failed, not why.
                jqDdXiangQingView.onEJq1();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clearing the field stops a pending Observer from keeping the view alive.
        if (jqDdXiangQingView!=null){
            jqDdXiangQingView = null;
        }
    }
}
