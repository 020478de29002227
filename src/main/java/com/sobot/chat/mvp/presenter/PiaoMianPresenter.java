/*
 * Fetches a list of PiaoMianBean for a token and passes it to a PiaoMianView on the main thread.
 * The request itself runs on an io thread. Only success is reported to the view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.PiaoMianBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.PiaoMianView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PiaoMianPresenter implements IPresenter {

    private PiaoMianView piaoMianView;

    public PiaoMianPresenter(PiaoMianView piaoMianView) {
        this.piaoMianView=piaoMianView;
    }

    /**
     * Despite its name, this method calls getYcPiaoMian with the given token.
     */
    public void getYcChangCi(String token) {
        HttpUtils.getUtilsInstance().api.getYcPiaoMian(token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<List<PiaoMianBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<PiaoMianBean> value) {
                // The list is handed over as received. Whether it can be empty or null depends on
                // what the api call produces.
                piaoMianView.successPiaoMianView(value);
            }

            // The view receives nothing when the request fails.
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
        // Releases the view so the in-flight Observer no longer holds it.
        if (piaoMianView != null) {
            piaoMianView = null;
        }
    }
}
