/*
 * Holds a user's profile, that user's rooms and a room count taken as a separate number. The
 * fields are package-private, so the mapper in this package writes them directly and other code
 * uses the getters.
 */
package com.vk.api.response.execute;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.model.ApiUser;
import com.vk.api.response.chronicle.WrappedGetRoomsResponse$GetRoomsResponse;

@JsonObject
public class WrappedExecuteGetUserWithRoomsCount$ExecuteGetUserWithRoomsCount {
    @JsonField(name = {"profile"}) ApiUser profile;
    @JsonField(name = {"rooms"}) WrappedGetRoomsResponse$GetRoomsResponse rooms;
    /**
     * 0 both when the member is absent and when it is 0 in the JSON.
     */
    @JsonField(name = {"rooms_count"}) int roomsCount;

    public ApiUser getProfile() {
        return this.profile;
    }

    public int getRoomsCount() {
        return this.roomsCount;
    }

    public WrappedGetRoomsResponse$GetRoomsResponse getRooms() {
        return this.rooms;
    }
}
