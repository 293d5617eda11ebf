/*
 * Posted to the main-thread handler by postHideProgress; run dismisses the request's progress
 * dialog there.
 */
package com.vk.api;

final class HideProgressRunnable implements Runnable {
    private final ApiRequest request;

    private HideProgressRunnable(ApiRequest request) {
        this.request = request;
    }

    public static Runnable create(ApiRequest request) {
        return new HideProgressRunnable(request);
    }

    @Override
    public void run() {
        request.hideProgress();
    }
}
