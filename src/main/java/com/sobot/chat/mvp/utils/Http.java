package com.sobot.chat.mvp.utils;

import com.sobot.chat.mvp.model.Api;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One shared Retrofit Api for one base URL; the private constructor leaves getUtilsInstance as the
 * only way in.
 */
public class Http {
    /**
     * Each timeout is 10 seconds, the OkHttp default.
     */
    OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Api methods are resolved against this base URL, which Retrofit requires to end with a slash.
     */
    public Api api = new Retrofit.Builder()
            .client(httpClient)
            .baseUrl(base("https://wechat.ticket-app.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(Api.class);

    /**
     * The base URL to use for url: when the system property backend.origin is set (for example
     * "http://127.0.0.1:18080"), that origin followed by the path of url; otherwise url as written.
     */
    public static String base(String url) {
        String origin = System.getProperty("backend.origin");
        if (origin == null || origin.isEmpty()) {
            return url;
        }
        return origin.replaceAll("/+$", "") + URI.create(url).getRawPath();
    }

    private Http(){

    }
    public static Http getUtilsInstance(){
        return GetUtilsInstance.httpUtils;
    }

    /**
     * Holder class: the JVM builds the instance once, on the first getUtilsInstance call, even
     * across threads.
     */
    private static class GetUtilsInstance{
        private static Http httpUtils = new Http();
    }
}
