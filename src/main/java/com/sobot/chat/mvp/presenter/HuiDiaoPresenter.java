/*
 * Fetches a single HuiDiaoBean for an id and token and passes it to HuiDiaoView. getHuiDiao sends
 * both strings to the api, subscribes on the io scheduler and observes on the main thread, then
 * calls successCgXq with the bean. Errors and completion are ignored. onDestroy clears the view
 * field.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.HuiDiaoBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.HuiDiaoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HuiDiaoPresenter implements IPresenter {

    private HuiDiaoView huiDiaoView;

    public HuiDiaoPresenter(HuiDiaoView huiDiaoView) {
        this.huiDiaoView = huiDiaoView;
    }

    /**
     * The token goes to the api beside the id; this presenter does not check either for null or
     * empty.
     */
    public void getHuiDiao(String id, String token) {
        HttpUtils.getUtilsInstance().api.getHuiDiao(id, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HuiDiaoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The observer is typed to one bean, not a list, so the view gets a single
                    // object per response.
                    @Override
                    public void onNext(HuiDiaoBean cgXqBean) {
                        huiDiaoView.successCgXq(cgXqBean);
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
        if (huiDiaoView != null) {
            huiDiaoView = null;
        }
    }
}
