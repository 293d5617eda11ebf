/*
 * Describes one API method call and carries it through its attempts. Callers set params, a
 * listener and an optional tag, then call execute, which passes the request through ApiThread to
 * ApiClient.enqueue. The outcome comes back through deliverError or deliverResponse. Both post to
 * ApiThread, where notifyError or notifyResponse hide the progress dialog and call the listener.
 * The pending Call, retryCount and delay live here and are changed by ApiClient, ResponseCallback
 * and ApiErrorHandler.
 */
package com.vk.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.api.response.common.ApiResponse;
import com.vk.snapster.R;
import com.vk.snapster.android.core.DeviceUtils;
import com.vk.snapster.android.core.Logger;
import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.main.JsonUtils;
import com.vk.snapster.ui.dialog.ProgressDialogs;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;

public class ApiRequest<Response extends ApiResponse<?>> implements Runnable {
    /**
     * Showing and hiding the progress dialog run on the main thread through this handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Keys are unique, so a repeated addParam replaces the earlier value.
     */
    private HashMap<String, String> params = new HashMap<>();
    private boolean debug = false;
    /**
     * Read by execute and left set afterwards, so once scheduleRetry sets 2000, every later
     * execute also waits 2000 ms.
     */
    private long delay = 0;
    private int maxRetries = 3;
    /**
     * Counts calls built by prepareCall and is never reset, so network retries and code 6 retries
     * share one maxRetries budget.
     */
    private int retryCount = 0;
    private long retryDelay = 0;
    private Object tag;

    /**
     * Non-null while an attempt is pending; prepareCall reuses it, and the end of an attempt sets
     * it back to null.
     */
    private volatile Call call;

    private ApiClient client;

    private String method;

    private Class<Response> responseClass;

    private ApiListener listener;

    private volatile ProgressDialog progressDialog;

    private WeakReference<Context> contextRef;

    /**
     * Held as single instances so that postHideProgress can remove a show that has not run yet.
     */
    private final Runnable showProgressRunnable = ShowProgressRunnable.create(this);
    private final Runnable hideProgressRunnable = HideProgressRunnable.create(this);

    ApiRequest(ApiClient client, String method, Class<Response> responseClass) {
        this.client = client;
        this.method = method;
        this.responseClass = responseClass;

        // Every request starts with these two params; addParam with the same key overwrites them.
        params.put("photo_sizes", Integer.toString(1));
        params.put("_ss", Integer.toString(ScreenUtils.getCappedMinScreenSize()));
    }

    private void postShowProgress() {
        mainHandler.postDelayed(showProgressRunnable, retryDelay);
    }

    private void postHideProgress() {
        // Removing the pending show first means a request answered before the main thread runs the
        // show never opens a dialog.
        mainHandler.removeCallbacks(showProgressRunnable);
        mainHandler.post(hideProgressRunnable);
    }

    public ApiRequest<Response> setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public ApiRequest<Response> setListener(ApiListener listener) {
        this.listener = listener;
        return this;
    }

    public ApiRequest<Response> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public ApiRequest<Response> addParam(String key, int value) {
        params.put(key, Integer.toString(value));
        return this;
    }

    public ApiRequest<Response> addParam(String key, String value) {
        // A null value is ignored, so any earlier value for the key stays.
        if (value != null) {
            params.put(key, value);
        }

        return this;
    }

    /**
     * Returns null on any parse failure, which ApiErrorHandler turns into a code -1 error.
     */
    Response parseStream(InputStream stream) {
        Response apiResponse = null;
        try {
            apiResponse = LoganSquare.parse(stream, responseClass);
        } catch (Throwable ex) {
            Logger.logThrowable("VKApi", ex);
        }

        return apiResponse;
    }

    Response parseString(String response) {
        Response apiResponse = null;
        try {
            // Response classes with only an ig-json helper (no LoganSquare mapper) parse through it.
            if (!LoganSquare.supports(responseClass)) {
                return JsonUtils.fromJson(response, responseClass);
            }
            apiResponse = LoganSquare.parse(response, responseClass);
        } catch (Throwable ex) {
            Logger.logThrowable("VKApi", ex);
        }

        return apiResponse;
    }

    FormBody.Builder buildFormBody() {
        FormBody.Builder formBuilder = new FormBody.Builder();

        // v and lang come first, then the params in HashMap order; FormBody.Builder appends, so a
        // param named v or lang would be sent twice.
        formBuilder.add("v", "5.51");
        formBuilder.add("lang", DeviceUtils.getSupportedLanguage());

        for (String key : params.keySet()) {
            formBuilder.add(key, params.get(key));
        }

        return formBuilder;
    }

    void deliverError(int errorCode, String errorMsg, String errorTxt) {
        // Posting to ApiThread makes the listener run there rather than on the OkHttp thread that
        // finished the call.
        ApiThread.post(DeliverErrorRunnable.create(this, errorCode, errorMsg, errorTxt));
    }

    void deliverResponse(ApiResponse<?> response) {
        ApiThread.post(DeliverResponseRunnable.create(this, response));
    }

    public synchronized void setCall(Call call) {
        this.call = call;
    }

    public String getMethod() {
        return method;
    }

    void notifyError(int errorCode, String errorMsg, String errorTxt) {
        postHideProgress();

        if (listener != null) {
            listener.onError(errorCode, errorMsg, errorTxt);
        }
    }

    /**
     * The listener is raw, so the payload from getPayload reaches onSuccess without a type check.
     */
    void notifyResponse(ApiResponse apiResponse) {
        postHideProgress();

        if (listener != null) {
            listener.onSuccess(apiResponse.getPayload());
        }
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public synchronized Call getCall() {
        return call;
    }

    public boolean isDebug() {
        return debug;
    }

    public Object getTag() {
        return tag;
    }

    public void incrementRetry() {
        retryCount++;
    }

    /**
     * A request on the shared ApiFacade client.
     */
    public static <P extends ApiResponse<?>> ApiRequest<P> create(String method, Class<P> responseClass) {
        return ApiFacade.client.newRequest(method, responseClass);
    }

    public ApiRequest<Response> param(String key, String value) {
        return addParam(key, value);
    }

    /**
     * Sets a listener that hands the payload to onSuccess and the error code and message to
     * onFailure.
     */
    public <T> ApiRequest<Response> withCallback(final Callback<T> callback) {
        return setListener(new ApiListener<T>() {
            @Override
            public void onError(int errorCode, String errorMessage, String errorString) {
                callback.onFailure(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(T response) {
                callback.onSuccess(response);
            }
        });
    }

    public ApiRequest<Response> exec() {
        return execute();
    }

    /**
     * Sends the request on the calling thread (one attempt, no retry) and calls the listener on
     * it before returning, so it must not run on the UI thread.
     */
    public void execSync() {
        ApiResponse<?> apiResponse = null;
        // A thrown exception is logged and handled like an unparsable body: code -1 with the
        // network message.
        try {
            apiResponse = client.executeSync(this);
        } catch (Exception ex) {
            Logger.logThrowable("VKApi", ex);
        }
        if (apiResponse == null) {
            notifyError(-1, client.getNetworkErrorMessage(), client.getNetworkErrorMessage());
        } else if (apiResponse.error != null) {
            notifyError(apiResponse.error.errorCode, apiResponse.error.errorMsg, apiResponse.error.errorText);
        } else {
            notifyResponse(apiResponse);
        }
    }

    public interface Callback<T> {
        void onSuccess(T result);

        void onFailure(int errorCode, String errorMessage);
    }

    public ApiRequest<Response> execute() {
        // On ApiThread with no delay the call is enqueued at once; in every other case the request
        // is posted to ApiThread as a Runnable, and run enqueues it after delay ms. For example,
        // after scheduleRetry sets 2000, the next attempt starts about two seconds later.
        if ((delay == 0) && (ApiThread.isCurrentThread())) {
            postShowProgress();
            client.enqueue(this);
        } else {
            ApiThread.postDelayed(delay, this);
        }

        return this;
    }

    void hideProgress() {
        ProgressDialogs.dismissSafely(progressDialog);
        progressDialog = null;
    }

    void showProgress() {
        // Allows at most one dialog per request: a second show while one is open does nothing.
        if ((contextRef != null) && (progressDialog == null)) {
            Context context = contextRef.get();
            if (context != null) {
                progressDialog = ProgressDialogs.createProgressDialog(context, R.string.loading);
                progressDialog.show();
            }
        }
    }

    // Runnable implementation
    @Override
    public void run() {
        // Runs on ApiThread after execute posts the request, and does what execute's direct branch
        // does.
        postShowProgress();
        client.enqueue(this);
    }

    @Override
    public String toString() {
        // Lists each param as key-value on its own line after the method name, for logging.
        StringBuilder paramsDump = new StringBuilder();

        paramsDump.append("params=");
        paramsDump.append("{\n");

        for (Map.Entry<String, String> entry: params.entrySet()) {
            paramsDump.append(entry.getKey()).append('-').append(entry.getValue());
            paramsDump.append(',').append('\n');
        }

        paramsDump.append("}\n");

        return "VKApiRequest{" +
                "method='" + method + '\'' +
                ",\n" + paramsDump.toString() +
                '}';
    }
}
