package com.vk.api.response.likes;

import com.vk.api.response.common.ApiResponse;

/**
 * Envelope for a likes call. The payload is read from the JSON key response and passed back
 * unchanged by getPayload().
 */
public class WrappedLikeResponse extends ApiResponse {
    public WrappedLikeResponse$LikeResponse response;

    /**
     * Null when the response key was absent or its value was not a JSON object.
     */
    @Override public WrappedLikeResponse$LikeResponse getPayload() {
        return response;
    }
}
