/*
 * Receives a request's outcome: an error code with two texts, or the parsed payload.
 */
package com.vk.api;

public interface ApiListener<T> {
    void onError(int errorCode, String errorMessage, String errorString);

    void onSuccess(T response);
}
