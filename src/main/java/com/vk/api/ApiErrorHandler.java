/*
 * Decides what happens to each parsed response. A null response is reported as code -1 with the
 * network message. Otherwise the first executeErrors entry, or failing that response.error,
 * decides the outcome: code 6 is retried after 2000 ms while retries remain, any other code goes
 * to the listener as an error, and a response with no error is delivered.
 */
package com.vk.api;

import com.vk.api.model.ApiError;
import com.vk.api.response.common.ApiResponse;
import com.vk.snapster.android.core.prefs.PreferenceStore;

public class ApiErrorHandler {
    private final ApiClient client;

    public ApiErrorHandler(ApiClient client) {
        this.client = client;
    }

    /**
     * Once retryCount has reached maxRetries (3 unless changed) the request fails with code -1;
     * otherwise it is executed again after delay ms through ApiThread.
     */
    private void scheduleRetry(ApiRequest<?> request, long delay) {
        if (request.getRetryCount() >= request.getMaxRetries()) {
            request.deliverError(-1, client.getNetworkErrorMessage(), client.getNetworkErrorMessage());
            return;
        }

        request.setDelay(delay);
        request.execute();
    }

    private void reportError(ApiRequest<?> request, ApiResponse<?> response) {
        if (response.error != null) {
            request.deliverError(response.error.errorCode, response.error.errorMsg, response.error.errorText);
            return;
        }

        request.deliverError(-1, client.getNetworkErrorMessage(), client.getNetworkErrorMessage());
    }

    public void handleResponse(ApiRequest<?> request, ApiResponse<?> response) {
        if (response == null) {
            request.deliverError(-1, client.getNetworkErrorMessage(), client.getNetworkErrorMessage());
            return;
        }

        ApiError error = response.error;
        // Only the first executeErrors entry is used, and it is also written into response.error
        // because reportError reads the error from there; for executeErrors [e1, e2], e1 is
        // reported.
        if (response.executeErrors != null && response.executeErrors.size() > 0) {
            for (ApiError execError : response.executeErrors) {
                error = execError;
                response.error = error;
                break;
            }
        }

        if (error != null) {
            // Only code 6 retries; every other code, 5 included, ends in reportError.
            switch (error.errorCode) {
                case 5:
                    if (PreferenceStore.getInstance().getInt("pref_server") == 0) {
                        if (!request.getMethod().equals("account.unregisterDevice")) {
                        }
                    }

                    reportError(request, response);
                    break;

                case 6: // postpone call
                    scheduleRetry(request, 2000);
                    break;

                default:
                    reportError(request, response);
            }
        } else {
            request.deliverResponse(response);
        }
    }
}
