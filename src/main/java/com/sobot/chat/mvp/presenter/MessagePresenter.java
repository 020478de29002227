/*
 * Requests a TongZhiListBean for a user id and a token and reports the result or a failure to a
 * MessageView. The call runs on an io thread, and the callbacks run on the main thread. The view
 * stays attached until onDestroy.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.TongZhiListBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.MessageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MessagePresenter implements IPresenter {

    private MessageView messageView;

    public MessagePresenter(MessageView messageView) {
        this.messageView=messageView;
    }

    /**
     * userid comes first and token second, matching the order that getMessage takes.
     */
    public void getMessage(String userid,String token) {
        HttpUtils.getUtilsInstance().api.getMessage(userid,token).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<TongZhiListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(TongZhiListBean value) {
                messageView.successMessage(value);
            }

            @Override
            public void onError(Throwable e) {
                // errorall receives no Throwable, so the view can only react generically to a
                // failure.
                messageView.errorall();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clearing the field detaches the view while leaving any running request untouched.
        if (messageView != null) {
            messageView = null;
        }
    }
}
