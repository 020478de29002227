/*
 * Loads one page of JingXuanBean for a token and reports either the list or the failure to a
 * JingXuanView. The network call runs on an io thread, and both callbacks arrive on the main
 * thread. The view is held until onDestroy clears it.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.JingXuanBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.JingXuanView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class JingXuanPresenter implements IPresenter {

    private JingXuanView jingXuanView;

    public JingXuanPresenter(JingXuanView jingXuanView) {
        this.jingXuanView = jingXuanView;
    }

    /**
     * page and numPerPage are Strings and go to getJingXuan unchanged, in that order after the
     * token. No paging state is kept here, so the caller tracks which page comes next.
     */
    public void getJingXuan(String token, String page, String numPerPage) {
        HttpUtils.getUtilsInstance().api.getJingXuan(token, page, numPerPage).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<List<JingXuanBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<JingXuanBean> value) {
                jingXuanView.successJingXuan(value);
            }

            @Override
            public void onError(Throwable e) {
                // Unlike several sibling presenters, the Throwable itself is passed on, so the
                // view can inspect the cause.
                jingXuanView.onErrorJx(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Nulling the field breaks the path from the pending Observer to the view.
        if (jingXuanView != null) {
            jingXuanView = null;
        }
    }
}
