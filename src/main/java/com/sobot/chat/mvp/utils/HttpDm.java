/*
 * Builds one Retrofit Api client for a second backend and returns that same instance to every
 * caller of getUtilsInstance. The instance is created on the first such call.
 */
package com.sobot.chat.mvp.utils;

import com.sobot.chat.mvp.model.Api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpDm {
    OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Http.base returns this URL unchanged unless the backend.origin property is set. If it is
     * set, the origin is swapped and only the path is kept. The trailing slash must stay, because
     * Retrofit rejects base URLs without one.
     */
    public Api api = new Retrofit.Builder()
            .client(httpClient)
            .baseUrl(Http.base("https://m.ticket-app.example/api/v1/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(Api.class);

    private HttpDm(){

    }
    public static HttpDm getUtilsInstance(){
        return GetUtilsInstance.httpUtils;
    }

    /**
     * The JVM initializes this holder class only once, so every getUtilsInstance call returns the
     * same HttpDm.
     */
    private static class GetUtilsInstance{
        private static HttpDm httpUtils = new HttpDm();
    }
}
