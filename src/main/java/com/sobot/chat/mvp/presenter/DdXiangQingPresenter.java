/*
 * Requests DdXiangQing details with a caller-built map of parameters through the shared HttpUtils
 * api, and receives the raw ResponseBody instead of a mapped bean. The body is read into a String
 * and handed to the view, which does its own parsing. Network errors call the view's onEYc1 and
 * are logged under the tag yc.
 */
package com.sobot.chat.mvp.presenter;

import android.util.Log;

import com.sobot.chat.mvp.utils.HttpUtils;
import com.sobot.chat.mvp.view.DdXiangQingView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class DdXiangQingPresenter implements IPresenter {

    /**
     * View for the reply; set in the constructor and cleared by onDestroy.
     */
    private DdXiangQingView ddXiangQingView;

    public DdXiangQingPresenter(DdXiangQingView ddXiangQingView) {
        this.ddXiangQingView = ddXiangQingView;
    }

    /**
     * The map is passed straight to the api, so its keys and values must already be what the
     * endpoint expects.
     */
    public void getQueryKaiShou(Map<String, String> map) {

        HttpUtils.getUtilsInstance().api.getDdXiangQing(map)
                .observeOn(AndroidSchedulers.mainThread())//指定网络请求的调度, 网络请求执行在io线程，数据的显示执行在主线程
                .subscribeOn(Schedulers.io())//    Schedulers.io()是专门为I/O密集型操作设计
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        // ResponseBody.string() reads the whole body into memory and can be read
                        // only once; if the read throws an IOException, only the stack trace is
                        // printed and the view gets neither a success nor an onEYc1 call.
                        try {
                            String body=value.string();
                            ddXiangQingView.successDdXiangQingView(body);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is notified before the error is logged.
                        ddXiangQingView.onEYc1();
                        Log.e("yc",e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (ddXiangQingView != null) {
            ddXiangQingView = null;
        }
    }
}
