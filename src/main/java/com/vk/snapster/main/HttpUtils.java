package com.vk.snapster.main;

import com.vk.snapster.android.core.HttpClients;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP GETs outside the VK API, over the app's OkHttp client.
 */
public class HttpUtils {

    private static final OkHttpClient httpClient = HttpClients.createHttpClient();

    /**
     * Blocks until the whole body is read, so it must not run on the UI thread. A status other
     * than 2xx throws, as does any network failure.
     */
    public static String getString(String url) throws IOException {
        Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + response.request().url().host());
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
