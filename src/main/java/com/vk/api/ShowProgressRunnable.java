/*
 * Posted with a delay to the main-thread handler by postShowProgress; run opens the request's
 * progress dialog if the request has a live Context.
 */
package com.vk.api;

final class ShowProgressRunnable implements Runnable {
    private final ApiRequest request;

    private ShowProgressRunnable(ApiRequest request) {
        this.request = request;
    }

    public static Runnable create(ApiRequest request) {
        return new ShowProgressRunnable(request);
    }

    @Override
    public void run() {
        request.showProgress();
    }
}
