/*
 * Builds and sends API method calls over OkHttp. prepareCall turns an ApiRequest into a POST,
 * putting the token and fixed fields in its form body and aiming it at the host picked by the
 * pref_server preference. enqueue runs that call with ResponseCallback, which hands the parsed
 * response to responseHandler, and executeSync runs it on the caller's thread. A request keeps at
 * most one pending Call, cleared when an attempt ends, so each later attempt builds a new call and
 * counts a retry.
 */
package com.vk.api;

import android.text.TextUtils;

import com.vk.api.response.common.ApiResponse;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.AuthData;
import com.vk.snapster.android.core.HttpClients;
import com.vk.snapster.android.core.Logger;
import com.vk.snapster.android.core.prefs.PreferenceStore;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;

public class ApiClient {
    /**
     * Replaced by resetClient; new calls and cancelAll use whichever client is current at the
     * time.
     */
    private OkHttpClient httpClient = HttpClients.createHttpClient();

    ApiErrorHandler responseHandler = new ApiErrorHandler(this);

    /**
     * The pref_server preference is an index into this array, with index 0 as the fallback.
     */
    public static final String[] hosts = {
        "api.service.example",
        "r-dev1.api.staging.example",
        "r-dev2.api.staging.example",
        "rk-dev1.api.staging.example",
        "rk-dev2.api.staging.example"
    };

    public ApiClient() {
    }

    /**
     * Writes a copy of the request's form body into a buffer and returns it as UTF-8 text for the
     * debug log; an IOException yields the text ERROR instead.
     */
    private static String dumpBody(Request request) {
        String res = "ERROR";
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            // Keep the access token out of the log
            return buffer.readUtf8().replaceAll("access_token=[^&]*", "access_token=<hidden>");
        } catch (final IOException e) {
        }

        return res;
    }

    private Call prepareCall(ApiRequest<?> apiRequest) {
        Call call = apiRequest.getCall();
        // A request that already has a pending call gets that same call back, so no second HTTP
        // request is made and no retry is counted.
        if (call == null) {
            FormBody.Builder formBuilder = apiRequest.buildFormBody();

            // The token field is added only when a non-empty token is stored.
            if (!TextUtils.isEmpty(AuthData.getInstance().getAccessToken())) {
                formBuilder.add("access_token", AuthData.getInstance().getAccessToken());
            }

            String url = "https://" + currentHost() + "/method/" + apiRequest.getMethod();

            Request request = new Request.Builder()
                                         .tag(apiRequest.getTag())
                                         .url(url)
                                         .post(formBuilder.build())
                                         .build();

            if (PreferenceStore.getInstance().getBooleanOrFalse("pref_api_request_debug") || apiRequest.isDebug()) {
                Logger.log((Object) "VKApi", (Object) ("API request: " + apiRequest.getMethod() + "(" + request.url().toString() + "): " + dumpBody(request)));
            }

            call = httpClient.newCall(request);

            // Storing the call marks the attempt as pending; ResponseCallback and executeSync
            // clear it when the attempt ends, and each call built here counts toward
            // getMaxRetries.
            apiRequest.setCall(call);
            apiRequest.incrementRetry();
        }

        return call;
    }

    private String currentHost() {
        if (PreferenceStore.getInstance().getInt("pref_server") != 0) {
            resetClient();
        }

        String host = null;
        // An index outside hosts, such as 7, throws, is written back to the preference as 0, and
        // hosts[0] is used.
        try {
            host = hosts[PreferenceStore.getInstance().getInt("pref_server")];
        } catch (Exception e) {
            PreferenceStore.getInstance().edit().putInt("pref_server", 0).commit();
            host = hosts[0];
        }

        return host;
    }

    public <P extends ApiResponse<?>> ApiRequest<P> newRequest(String method, Class<P> parser) {
        return new ApiRequest<P>(this, method, parser);
    }

    Call enqueue(ApiRequest<?> apiRequest) {
        Call call = prepareCall(apiRequest);

        call.enqueue(new ResponseCallback(this, apiRequest));

        return call;
    }

    /**
     * Sends the call on the calling thread and parses the body; null when it does not parse.
     */
    ApiResponse<?> executeSync(ApiRequest<?> apiRequest) throws IOException {
        okhttp3.Response httpResponse;
        try {
            httpResponse = prepareCall(apiRequest).execute();
        } finally {
            // Clearing the call even when execute throws lets a later attempt build a new one.
            apiRequest.setCall(null);
        }
        try {
            return apiRequest.parseString(httpResponse.body().string());
        } finally {
            httpResponse.close();
        }
    }

    public void resetClient() {
        httpClient = HttpClients.createHttpClient();
    }

    /**
     * Each call is matched with equals against the tag that prepareCall set on its Request, so a
     * null tag cancels nothing; ResponseCallback skips cancelled calls, so their listeners get no
     * callback.
     */
    public void cancelAll(Object tag) {
        for (Call call : httpClient.dispatcher().queuedCalls()) {
            if ((tag != null) && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

        for (Call call : httpClient.dispatcher().runningCalls()) {
            if ((tag != null) && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Used as both message and details text for every code -1 error.
     */
    public String getNetworkErrorMessage() {
        return App.getAppContext().getResources().getText(R.string.error_network).toString();
    }
}
