/*
 * Keeps a single Retrofit that every ApiService call shares, creating it on the first request for
 * it.
 */
package com.weltabex.qnqhealthcare.service;

import android.os.Handler;
import android.os.Looper;

import com.weltabex.qnqhealthcare.data.model.constant.constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit on constant.BaseUrl, built on first use. Callbacks run on the main thread.
 */
public class Retrofitclient {

    private static Retrofit retrofit;

    /**
     * Synchronized so two threads calling at once cannot each build one. The base URL is read only
     * here, so Host must set constant.BaseUrl before the first call.
     */
    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            // Under Robolectric, callbacks posted to this Handler run only when a test idles the
            // main looper, as Host.await does.
            Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(constant.BaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build();
        }
        return retrofit;
    }
}
