/*
 * Carries an error code and its two texts onto ApiThread. There, run passes them to the request's
 * notifyError, which hides progress and calls the listener's onError.
 */
package com.vk.api;

final class DeliverErrorRunnable implements Runnable {
    private final ApiRequest request;

    private final int code;
    private final String message;
    private final String details;

    private DeliverErrorRunnable(ApiRequest request, int code, String message, String details) {
        this.request = request;

        this.code = code;
        this.message = message;
        this.details = details;
    }

    public static Runnable create(ApiRequest request, int code, String message, String details) {
        return new DeliverErrorRunnable(request, code, message, details);
    }

    @Override
    public void run() {
        request.notifyError(code, message, details);
    }
}
