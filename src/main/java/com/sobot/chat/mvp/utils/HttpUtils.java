/*
 * Works the same way as HttpDm but for a third backend: one Api is built on the first
 * getUtilsInstance call and reused after that.
 */
package com.sobot.chat.mvp.utils;

import com.sobot.chat.mvp.model.Api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {
    OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * This long base path ends in a slash, which Retrofit requires. When backend.origin is set,
     * only this path is kept, appended to the origin after its trailing slashes are trimmed.
     */
    public Api api = new Retrofit.Builder()
            .client(httpClient)
            .baseUrl(Http.base("https://www.ticket-api.example/xiaochengxu/APP_NEW_API/public/index.php/api/v1/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(Api.class);


    private HttpUtils(){

    }
    public static HttpUtils getUtilsInstance(){
        return GetUtilsInstance.httpUtils;
    }

    /**
     * The JVM initializes this class once, so exactly one HttpUtils exists.
     */
    private static class GetUtilsInstance{
        private static HttpUtils httpUtils = new HttpUtils();
    }
}
