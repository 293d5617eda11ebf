package com.vk.api.response.photos;

import com.vk.api.response.common.ApiResponse;

/**
 * Envelope for the upload server lookup. getPayload() returns the stored payload, which is null when
 * absent or not an object.
 */
public class WrappedGetOwnerServerResponse extends ApiResponse {
    public WrappedGetOwnerServerResponse$GetOwnerServerResponse response;

    @Override public WrappedGetOwnerServerResponse$GetOwnerServerResponse getPayload() {
        return response;
    }
}
