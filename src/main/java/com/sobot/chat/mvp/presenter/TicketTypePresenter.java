/*
 * Requests a TicketTypeBean for one id through the shared HttpUtils API and hands the result to
 * the TicketTypeView it was built with. The view is set once in the constructor, used by both
 * callbacks, and cleared by onDestroy.
 */
package com.sobot.chat.mvp.presenter;

import android.util.Log;

import com.sobot.chat.bean.TicketTypeBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.TicketTypeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TicketTypePresenter implements IPresenter {
    private TicketTypeView ticketTypeView;

    public TicketTypePresenter(TicketTypeView ticketTypeView) {
        this.ticketTypeView = ticketTypeView;
    }

    public void getTicketType(String cinimaId) {
        // subscribeOn(Schedulers.io()) moves the network call to an IO thread even though it comes
        // after observeOn in the chain. observeOn makes every callback below run on the Android
        // main thread, so the view may update widgets directly.
        HttpUtils.getUtilsInstance().api.getTicketType(cinimaId)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<TicketTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TicketTypeBean ticketTypeBean) {
                        ticketTypeView.successTickedType(ticketTypeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's text is logged at error level under this tag, and then
                        // the same throwable is forwarded to the view.
                        Log.e("ceshi",e.toString());
                        ticketTypeView.error(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    };

    @Override
    public void onDestroy() {
        if (ticketTypeView != null){
            ticketTypeView = null;
        }
    }
}
