/*
 * Holds the get-room-by-id payload as public fields bound to JSON keys by LoganSquare annotations,
 * which its mapper fills and writes.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.model.ApiRoom;
import com.vk.api.model.ApiUser;

import java.util.ArrayList;

@JsonObject
public class WrappedGetRoomByIdResponse$GetRoomByIdResponse {
    @JsonField(name = "room")
    public ApiRoom room;

    @JsonField(name = "addRoomUsersResponse")
    public Integer addRoomUsersResponse;

    @JsonField(name = "profiles")
    public ArrayList<ApiUser> profiles;

    @Override
    public String toString() {
        // Reports room and profiles only, and leaves addRoomUsersResponse out.
        return "GetRoomByIdResponse{"
                + "room=" + room
                + ", profiles=" + profiles
                + '}';
    }
}
