/*
 * Wraps the room feed payload in the shared ApiResponse envelope under the "response" key, and
 * getData returns that payload.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.common.ApiResponse;

@JsonObject
public class WrappedGetRoomFeedResponse extends ApiResponse {
    @JsonField(name = "response")
    public WrappedGetRoomFeedResponse$GetRoomFeedResponse response;

    public WrappedGetRoomFeedResponse$GetRoomFeedResponse getResponse() {
        return response;
    }

    @Override
    public Object getData() {
        return getResponse();
    }

    @Override
    public String toString() {
        // Prints only the nested payload, under the label WrappedGetPhotosResponse.
        return "WrappedGetPhotosResponse{" +
                "response=" + response +
                '}';
    }
}
