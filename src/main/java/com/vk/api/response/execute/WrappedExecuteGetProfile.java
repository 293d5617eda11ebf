/*
 * Envelope for the combined profile reply: the bundle sits under "response", and the other members
 * are handled as ApiResponse fields.
 */
package com.vk.api.response.execute;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.common.ApiResponse;

@JsonObject
public class WrappedExecuteGetProfile extends ApiResponse {

    @JsonField(name = "response")
    WrappedExecuteGetProfile$ExecuteGetProfile response;

    public WrappedExecuteGetProfile$ExecuteGetProfile getResponse() {
        return response;
    }

    @Override
    public Object getResult() {
        // Returns the bundle, or null if no response member was read.
        return getResponse();
    }
}
