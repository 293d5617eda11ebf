/*
 * Receives the outcome of each enqueued call. A network failure re-enqueues the request while
 * retries remain and otherwise reports code -1. A response body is parsed and handed to the
 * client's ApiErrorHandler. A cancelled call reaches the listener through neither path.
 */
package com.vk.api;

import com.vk.api.response.common.ApiResponse;
import com.vk.snapster.android.core.Logger;
import com.vk.snapster.android.core.prefs.PreferenceStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ResponseBody;

class ResponseCallback implements Callback {
    final ApiClient client;
    final ApiRequest request;

    ResponseCallback(ApiClient client, ApiRequest request)
    {
        this.client = client;
        this.request = request;
    }

    @Override
    public void onFailure(final Call call, IOException e) {
        // Clearing the pending call makes the re-enqueue build a new call and count a retry.
        request.setCall(null);

        if (!call.isCanceled()) {
            // With maxRetries 3, the first two attempts fail with retryCount 1 and 2 and are
            // resent; the third fails at 3 and becomes an error.
            if (request.getRetryCount() < request.getMaxRetries()) {
                client.enqueue(request);
            } else {
                request.deliverError(-1, client.getNetworkErrorMessage(), client.getNetworkErrorMessage());
            }
        }
    }

    @Override
    public void onResponse(final Call call, final okhttp3.Response httpResponse) {
        request.setCall(null);

        ResponseBody responseBody = httpResponse.body();
        if (!call.isCanceled()) {
            try {
                ApiResponse apiResponse;
                // In debug mode the whole body is read as text so it can be logged; otherwise it
                // is parsed straight from the stream.
                if (PreferenceStore.getInstance().getBooleanOrFalse("pref_api_response_debug") || request.isDebug()) {
                    String responseString = responseBody.string();
                    Logger.log("VKApi", responseString);
                    apiResponse = request.parseString(responseString);
                } else {
                    // Use LoganSquare parser
                    apiResponse = request.parseStream(responseBody.byteStream());
                }

                client.responseHandler.handleResponse(request, apiResponse);
            } catch (Exception e) {
                request.deliverError(-1, client.getNetworkErrorMessage(), client.getNetworkErrorMessage());
                Logger.logThrowable("VKApi", e);
            }
        }

        // Reached for cancelled calls and after caught exceptions too, so the body is released in
        // those cases as well.
        responseBody.close();
    }
}
