/*
 * Sends one add-address request per call and passes the reply to the view handed to the
 * constructor. The request is subscribed on the io scheduler, and every callback runs on the
 * Android main thread, so the view may update widgets directly. onDestroy ends the presenter's
 * hold on the view once the screen is finished.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.AddAddressBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.AddAddressView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that saves a new delivery address through getDiZhiAdd and hands the AddAddressBean
 * to the AddAddressView. The arguments go to getAddAddress in the order given. Only a successful
 * response reaches the view.
 */
public class AddAddressPresenter implements IPresenter {
    private AddAddressView addAddressView;

    public AddAddressPresenter(AddAddressView addAddressView) {
        this.addAddressView = addAddressView;
    }

    /**
     * All ten parameters are Strings passed to the api by position, so two swapped arguments still
     * compile and go out swapped; isDefault is text as well, not a boolean.
     */
    public void getCancleKiaShow(String name, String tel, String province, String city, String county,
                                 String address, String isDefault, String token, String label, String gender) {
        HttpUtils.getUtilsInstance().api.getAddAddress(name, tel, province, city, county, address, isDefault, token, label, gender)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AddAddressBean>() {
                    // The Disposable is not stored; after subscribe the presenter keeps no handle
                    // on the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddAddressBean addAddressBean) {
                        addAddressView.successAddAddressView(addAddressBean);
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
        if (addAddressView != null) {
            addAddressView = null;
        }
    }
}
