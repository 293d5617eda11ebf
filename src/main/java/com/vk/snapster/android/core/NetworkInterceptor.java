package com.vk.snapster.android.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request on unchanged and logs its address and the answer's status code.
 */
final class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        Logger.log("NetworkInterceptor", request.url() + " " + response.code());
        return response;
    }
}
