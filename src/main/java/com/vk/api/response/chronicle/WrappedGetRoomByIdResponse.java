/*
 * Wraps the get-room-by-id payload in the shared ApiResponse envelope, under the "response" key.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.common.ApiResponse;

@JsonObject
public class WrappedGetRoomByIdResponse extends ApiResponse {
    @JsonField(name = "response")
    public WrappedGetRoomByIdResponse$GetRoomByIdResponse response;

    public WrappedGetRoomByIdResponse$GetRoomByIdResponse getResponse() {
        return response;
    }

    /**
     * Exposes the payload through the base type's generic data accessor.
     */
    @Override
    public Object getData() {
        return getResponse();
    }
}
