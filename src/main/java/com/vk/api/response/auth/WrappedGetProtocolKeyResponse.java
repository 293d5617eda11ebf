/*
 * Wraps the protocol-key data found under the JSON "response" key and exposes it as the
 * ApiResponse payload through getPayload.
 */
package com.vk.api.response.auth;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.common.ApiResponse;

@JsonObject
public class WrappedGetProtocolKeyResponse extends ApiResponse {

    @JsonField(name = "response")
    WrappedGetProtocolKeyResponse$GetProtocolKeyResponse protocolKeyResponse;

    public WrappedGetProtocolKeyResponse$GetProtocolKeyResponse getProtocolKeyResponse() {
        return protocolKeyResponse;
    }

    /**
     * Returns null when the reply had no "response" field or when its value was not an object.
     */
    @Override
    public Object getPayload() {
        return getProtocolKeyResponse();
    }
}
