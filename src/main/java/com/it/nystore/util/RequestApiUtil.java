package com.it.nystore.util;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain blocking requests outside the Retrofit service; call them off the main thread.
 */
public class RequestApiUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * POSTs the map as JSON, with the saved token, and returns the answer's text; null when the
     * request fails.
     */
    public static String httpPost(String url, Map<String, Object> params) {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, new Gson().toJson(params)));
        String token = CommonDataUtil.getToken();
        if (!StringUtils.isEmpty(token)) {
            builder.header("Authorization", token);
        }
        try {
            Response response = client.newCall(builder.build()).execute();
            String result = response.body().string();
            response.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
