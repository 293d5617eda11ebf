package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.common.ApiResponse;

@JsonObject
public class WrappedGetPresetResponse extends ApiResponse {

    @JsonField(name = "response")
    public WrappedGetPresetResponse$GetPresetResponse response;

    public WrappedGetPresetResponse$GetPresetResponse getResponse() {
        return response;
    }

    /**
     * The payload is the inner preset object. It stays null when the body has no "response" field.
     */
    @Override
    public Object getPayload() {
        return getResponse();
    }

}
