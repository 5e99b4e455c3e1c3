/*
 * Builds one Retrofit client against Config.BASE_URL, with Gson decoding bodies and RxJava
 * Observables as call results, and hands out its ApiService. getInstance creates it lazily on
 * first use, so BASE_URL must be set before that call.
 */
package com.pridatra.sharebike.api;

import com.pridatra.sharebike.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    private static Api instance;
    private final ApiService apiService;

    private Api() {
        apiService = new Retrofit.Builder()
                .baseUrl(Config.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized keeps two threads from building two clients at once.
     */
    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    public ApiService getDefault() {
        return apiService;
    }

    /** Cache-Control header value: always ask the network. */
    public static String getCacheControl() {
        return "no-cache";
    }
}
