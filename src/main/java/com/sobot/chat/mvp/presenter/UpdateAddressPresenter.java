/*
 * Sends a full address record, a uid plus nine fields ending in an int id, to the API's
 * getUpdateAddress call. It passes the UpdateAddressBean reply to the UpdateAddressView; errors
 * are not reported to the view.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.UpdateAddressBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.UpdateAddressView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpdateAddressPresenter implements IPresenter {

    private UpdateAddressView updateAddressView;

    public UpdateAddressPresenter(UpdateAddressView updateAddressView) {
        this.updateAddressView = updateAddressView;
    }

    /**
     * Parameters are forwarded by position to getUpdateAddress in exactly this order. Swapping two
     * of the string arguments at a call site would still compile and would send the wrong fields.
     */
    public void getUpdateAddress(String uid,String current,String userMame,String place,String mobile,
                                 String address,String shengfen,String city,String qu,int id ) {

        // The call is made on an IO thread through subscribeOn, and its result is observed on the
        // main thread.
        HttpUtils.getUtilsInstance().api.getUpdateAddress(uid,current,userMame,
                place,mobile,address,shengfen,city,qu,id)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UpdateAddressBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateAddressBean updateAddressBean) {
                        updateAddressView.successUpdateAddressView(updateAddressBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    };

    @Override
    public void onDestroy() {
        if (updateAddressView != null){
            updateAddressView = null;
        }
    }
}
