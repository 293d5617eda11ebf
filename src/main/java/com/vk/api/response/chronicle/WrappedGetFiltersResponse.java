package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.common.ApiResponse;

@JsonObject
public class WrappedGetFiltersResponse extends ApiResponse {
    @JsonField(name = "response")
    public WrappedGetFiltersResponse$GetFiltersResponse response;

    public WrappedGetFiltersResponse$GetFiltersResponse getResponse() {
        return response;
    }

    /**
     * Returns null when the JSON had no "response" object.
     */
    @Override
    public Object getPayload() {
        return getResponse();
    }
}
