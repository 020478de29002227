/*
 * Submits a uid, two further string parameters and vx_code to the API's getUpDateGRZL call. It
 * reports either the UpDateGRZLBean response or the failure to the UpDateGRZLView, whose reference
 * lives from the constructor until onDestroy clears it.
 */
package com.sobot.chat.mvp.presenter;

import com.sobot.chat.bean.UpDateGRZLBean;
import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.UpDateGRZLView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpDateGRZLPresenter implements IPresenter {
    private UpDateGRZLView upDateGRZLView;

    public UpDateGRZLPresenter(UpDateGRZLView upDateGRZLView) {
        this.upDateGRZLView = upDateGRZLView;
    }

    public void getUpDateGRZL(String uid , String param,String param1,String vx_code) {
        // Arguments go through unchanged and in declared order, so callers must pass param before
        // param1.
        HttpUtils.getUtilsInstance().api.getUpDateGRZL(uid,param,param1,vx_code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UpDateGRZLBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpDateGRZLBean upDateGRZLBean) {
                        upDateGRZLView.setSuccessupDateGRZLView(upDateGRZLBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is reported through the view's onError with the original
                        // throwable untouched, so the screen handles both outcomes.
                        upDateGRZLView.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    };

    @Override
    public void onDestroy() {
        if (upDateGRZLView != null){
            upDateGRZLView = null;
        }
    }
}
