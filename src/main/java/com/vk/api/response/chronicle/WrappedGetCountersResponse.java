/*
 * Top-level counters result: an ApiResponse whose "response" member is mapped into
 * countersResponse. getPayload hands that object back, or null when the JSON had no object under
 * "response".
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.common.ApiResponse;

@JsonObject
public class WrappedGetCountersResponse extends ApiResponse {

    @JsonField(name = "response")
    public WrappedGetCountersResponse$GetCountersResponse countersResponse;

    public WrappedGetCountersResponse$GetCountersResponse getCountersResponse() {
        return countersResponse;
    }

    @Override
    public Object getPayload() {
        return getCountersResponse();
    }
}
