/*
 * Turns the map into JSON with Gson and sends it synchronously through the OkHttp client
 * BaseRequest provides, returning the body text.
 */
package com.it.nystore.util;

import com.google.gson.Gson;
import com.it.nystore.api.BaseRequest;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain blocking requests outside the Retrofit service; call them off the main thread.
 */
public class RequestApiUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * POSTs the map as JSON, with the saved token (BaseRequest's client adds it), and returns the
     * answer's text; null when the request fails.
     */
    public static String httpPost(String url, Map<String, Object> params) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, new Gson().toJson(params)))
                .build();
        try {
            // execute() blocks the calling thread; on the main thread Android throws
            // NetworkOnMainThreadException.
            Response response = BaseRequest.getInstance().getOkHttpClient().newCall(request).execute();
            // The status code is not checked, so an error response's body is returned too;
            // string() reads the whole body into memory.
            String result = response.body().string();
            response.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
