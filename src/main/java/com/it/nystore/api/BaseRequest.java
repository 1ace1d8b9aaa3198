/*
 * Lazily builds one shared OkHttpClient and one Retrofit proxy of ApiServise, so every caller
 * reuses the same connection pool and header rule. The interceptor reads the token on each request
 * rather than at build time, so a login or logout takes effect without rebuilding the client. The
 * proxy returns RxJava 2 types parsed by Gson, which BaseObserver subclasses then consume.
 */
package com.it.nystore.api;

import android.text.TextUtils;

import com.it.nystore.util.ApiPathUtil;
import com.it.nystore.util.CommonDataUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service of the shop server once. Every request carries the saved login token in
 * the Authorization header.
 */
public class BaseRequest {

    /**
     * Set once by getInstance and never cleared; the base URL is read only in the constructor, so
     * a later change to ApiPathUtil's value does not reach this instance.
     */
    private static BaseRequest instance;

    private final OkHttpClient okHttpClient;
    private final ApiServise apiServise;

    private BaseRequest() {
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Read per call, so the header carries whatever token is saved when the
                        // request is sent.
                        String token = CommonDataUtil.getToken();
                        // With a null or empty token the request goes out unchanged, with no
                        // Authorization header.
                        if (!TextUtils.isEmpty(token)) {
                            // header() replaces any Authorization value already on the request
                            // instead of adding a second one.
                            request = request.newBuilder().header("Authorization", token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // Retrofit throws here if the base URL is invalid or has a path without a trailing slash,
        // which would make the first getInstance call fail.
        apiServise = new Retrofit.Builder()
                .baseUrl(ApiPathUtil.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServise.class);
    }

    /**
     * Synchronized so that two threads calling it first at the same moment cannot build two
     * clients.
     */
    public static synchronized BaseRequest getInstance() {
        if (instance == null) {
            instance = new BaseRequest();
        }
        return instance;
    }

    /**
     * The client of the service; RequestApiUtil sends its plain requests through it too.
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * The service at the base URL setting.
     */
    public ApiServise getApiServise() {
        return apiServise;
    }
}
