/*
 * Wraps the auto-feed data found under the JSON "response" key, returns it from getResponse and
 * prints it in toString.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.common.ApiResponse;

@JsonObject
public class WrappedGetAutoFeedResponse extends ApiResponse {

    @JsonField(name = "response")
    public WrappedGetAutoFeedResponse$GetAutoFeedResponse autoFeedResponse;

    public WrappedGetAutoFeedResponse$GetAutoFeedResponse getAutoFeedResponse() {
        return autoFeedResponse;
    }

    @Override
    public Object getResponse() {
        return getAutoFeedResponse();
    }

    /**
     * Prints the inner object with its own toString, or "null" when the reply had no "response"
     * object; for example, "WrappedGetAutoFeedResponse{response=null}".
     */
    @Override
    public String toString() {
        return "WrappedGetAutoFeedResponse{" +
                "response=" + autoFeedResponse +
                '}';
    }
}
