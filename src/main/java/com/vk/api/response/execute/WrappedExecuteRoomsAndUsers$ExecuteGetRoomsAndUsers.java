/*
 * Holds the rooms page and related users from one combined call. Its public fields can be read and
 * assigned by any code, and the mapper uses them directly.
 */
package com.vk.api.response.execute;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.collection.ApiUsers;
import com.vk.api.response.chronicle.WrappedGetRoomsResponse$GetRoomsResponse;

@JsonObject
public class WrappedExecuteRoomsAndUsers$ExecuteGetRoomsAndUsers {
    @JsonField(name = {"people"}) public ApiUsers people;
    @JsonField(name = {"rooms"}) public WrappedGetRoomsResponse$GetRoomsResponse rooms;
}
