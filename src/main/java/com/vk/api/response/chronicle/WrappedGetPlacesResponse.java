/*
 * Envelope for the places call: an ApiResponse parameterised by its payload type, with
 * getPayload() returning the parsed response field.
 */
package com.vk.api.response.chronicle;

import com.vk.api.response.common.ApiResponse;

public class WrappedGetPlacesResponse extends ApiResponse<WrappedGetPlacesResponse$GetPlacesResponse> {

    public WrappedGetPlacesResponse$GetPlacesResponse response;

    @Override
    public WrappedGetPlacesResponse$GetPlacesResponse getPayload() {
        return response;
    }
}
