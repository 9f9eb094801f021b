/*
 * Builds Retrofit proxies of ApiService that parse bodies with Gson and deliver every enqueue
 * callback on the Android main thread, so callbacks can touch views directly; the no-argument form
 * uses the default base URL.
 */
package com.evrivex.teacher.teacherapp.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 接口实例，默认用当前的 BASE_URL
 */
public class RetrofitHelper {
    /**
     * One shared instance with no state of its own; each getService call builds a fresh Retrofit
     * and a fresh proxy.
     */
    private static final RetrofitHelper helper = new RetrofitHelper();

    public static RetrofitHelper getInstance() {
        return helper;
    }

    public ApiService getService() {
        return getService(UrlConfig.RequestUrl.BASE_URL);
    }

    public ApiService getService(String baseUrl) {
        // 回调都在主线程
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(ApiService.class);
    }
}
