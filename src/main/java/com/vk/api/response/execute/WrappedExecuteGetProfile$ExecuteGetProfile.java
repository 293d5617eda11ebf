/*
 * Pairs the profile reply and the rooms reply that arrive together under one response object. Both
 * fields are package-private so the mapper in this package assigns them directly. Either field
 * stays null when its member is absent.
 */
package com.vk.api.response.execute;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.chronicle.WrappedGetProfileResponse$GetProfileResponse;
import com.vk.api.response.chronicle.WrappedGetRoomsResponse$GetRoomsResponse;

@JsonObject
public class WrappedExecuteGetProfile$ExecuteGetProfile {

    @JsonField(name = "getProfileResponse")
    WrappedGetProfileResponse$GetProfileResponse profileResponse;

    @JsonField(name = "getRoomsResponse")
    WrappedGetRoomsResponse$GetRoomsResponse roomsResponse;

    public WrappedGetProfileResponse$GetProfileResponse getProfileResponse() {
        return profileResponse;
    }

    public WrappedGetRoomsResponse$GetRoomsResponse getRoomsResponse() {
        return roomsResponse;
    }
}
