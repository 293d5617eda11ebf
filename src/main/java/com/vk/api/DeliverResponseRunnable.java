package com.vk.api;

import com.vk.api.response.common.ApiResponse;

/**
 * Carries a parsed response onto ApiThread. There notifyResponse hides progress and passes
 * getPayload() to onSuccess.
 */
final class DeliverResponseRunnable implements Runnable {
    private final ApiRequest request;
    private final ApiResponse response;

    private DeliverResponseRunnable(ApiRequest request, ApiResponse response) {
        this.request = request;
        this.response = response;
    }

    public static Runnable create(ApiRequest request, ApiResponse response) {
        return new DeliverResponseRunnable(request, response);
    }

    @Override
    public void run() {
        request.notifyResponse(response);
    }
}
