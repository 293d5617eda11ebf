/*
 * Envelope typed with the profile info payload; getPayload() returns the response field as parsed,
 * null when missing or not an object.
 */
package com.vk.api.response.photos;

import com.vk.api.response.common.ApiResponse;

public class WrappedGetProfileInfoResponse extends ApiResponse<WrappedGetProfileInfoResponse$GetInfoResponse> {
    public WrappedGetProfileInfoResponse$GetInfoResponse response;

    @Override public WrappedGetProfileInfoResponse$GetInfoResponse getPayload() {
        return response;
    }
}
