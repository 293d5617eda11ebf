/*
 * Holds the reply to a preset request: the error fields inherited from ApiResponse plus a response
 * object with filter data and its two ids. getPayload exposes that response object.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.api.response.common.ApiResponse;

@JsonObject
public class WrappedGetPresetResponse extends ApiResponse {

    @JsonField(name = "response")
    public GetPresetResponse response;

    public GetPresetResponse getResponse() {
        return response;
    }

    @Override
    public Object getPayload() {
        return getResponse();
    }

    @JsonObject
    public static class GetPresetResponse {

        @JsonField(name = "data")
        public ApiFilterWrapper data;

        @JsonField(name = "id")
        public String id;

        @JsonField(name = "owner_id")
        public String ownerId;

        // Builds the full preset id as "<owner_id>_<id>"
        @OnJsonParseComplete
        GetPresetResponse finishParse() {
            // For example, owner_id "5" and id "12" give data.id "5_12"; a missing owner_id gives
            // "null_12" through string concatenation. Without data, nothing is set.
            if (data != null) {
                data.id = ownerId + "_" + id;
            }
            return this;
        }

    }
}
