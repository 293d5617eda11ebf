/*
 * Carries the server time as the typed payload of an ApiResponse; getPayload gives the parsed
 * value, null when the key was missing or JSON null.
 */
package com.vk.api.response.utils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.common.ApiResponse;

/**
 * utils.getServerTime: the server clock in unix seconds.
 */
@JsonObject
public class GetServerTimeResponse extends ApiResponse<Long> {
    @JsonField(name = "response")
    public Long response;

    @Override
    public Long getPayload() {
        return response;
    }
}
