/*
 * Top-level privacy result: an ApiResponse whose "response" member is mapped into privacyResponse.
 * getPayload returns that object, or null when the JSON carried no object under "response".
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.common.ApiResponse;

@JsonObject
public class WrappedGetPrivacyResponse extends ApiResponse {

    @JsonField(name = "response")
    WrappedGetPrivacyResponse$GetPrivacyResponse privacyResponse;

    public WrappedGetPrivacyResponse$GetPrivacyResponse getPrivacyResponse() {
        return privacyResponse;
    }

    @Override
    public Object getPayload() {
        return getPrivacyResponse();
    }
}
