/*
 * Asks the HttpDm API, not the HttpUtils one used by the neighbouring presenters, for a YunFeiBean
 * for a province, city and area id triple. It logs the returned express_fee and passes the bean to
 * the YunFeiView. The work runs on the IO scheduler, and onNext runs on the main thread.
 */
package com.sobot.chat.mvp.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.sobot.chat.bean.YunFeiBean;
import com.sobot.chat.mvp.utils.HttpDm;
import com.sobot.chat.mvp.view.YunFeiView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class YunFeiPresenter implements IPresenter {
    private YunFeiView yunFeiView;

    public YunFeiPresenter(YunFeiView yunFeiView) {
        this.yunFeiView = yunFeiView;
    }


    /**
     * The three ids are sent as given. They match the province_id, city_id and area_id keys that
     * YcXiaDanPresenter adds to an order when both of its express flags allow them.
     */
    @SuppressLint("CheckResult")
    public void getYunFei(String province_id, String city_id, String area_id) {
        HttpDm.getUtilsInstance().api.getYunFei(province_id,city_id,area_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<YunFeiBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YunFeiBean yunFeiBean) {
                        // getExpress_fee is read for the log before the view is called.
                        Log.e("ssllac",yunFeiBean.getExpress_fee());
                        yunFeiView.successYunFei(yunFeiBean);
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
        if (yunFeiView != null) {
            yunFeiView = null;
        }
    }

}
