/*
 * Holds one ApiClient shared across the app; newRequest and cancelAll forward to it, and
 * ApiRequest.create uses it too.
 */
package com.vk.api;

import com.vk.api.response.common.ApiResponse;

public class ApiFacade {
    public static final ApiClient client = new ApiClient();

    public static <P extends ApiResponse> ApiRequest newRequest(String method, Class<P> parser) {
        return client.newRequest(method, parser);
    }

    public static void cancelAll(Object tag) {
    	client.cancelAll(tag);
    }
}
