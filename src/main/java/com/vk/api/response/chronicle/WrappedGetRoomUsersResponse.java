/*
 * Wraps the room-users payload found under the JSON "response" member, on top of the ApiResponse
 * fields.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.common.ApiResponse;

@JsonObject
public class WrappedGetRoomUsersResponse extends ApiResponse {

    @JsonField(name = "response")
    public WrappedGetRoomUsersResponse$GetRoomUsersResponse roomUsers;

    public WrappedGetRoomUsersResponse$GetRoomUsersResponse getRoomUsers() {
        return roomUsers;
    }

    /**
     * Returns that payload, which is null when the member was absent or was not an object.
     */
    @Override
    public Object getResponse() {
        return getRoomUsers();
    }
}
