/*
 * Holds the two results of one combined call: a room fetched by id and that room's feed. The
 * fields are package-private, so the mapper in the same package parses into them directly; other
 * code reads them through the getters.
 */
package com.vk.api.response.execute;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.chronicle.WrappedGetRoomByIdResponse$GetRoomByIdResponse;
import com.vk.api.response.chronicle.WrappedGetRoomFeedResponse$GetRoomFeedResponse;

@JsonObject
public class WrappedExecuteGetRoomWithFeedPart$ExecuteGetRoomWithFeedPart {
    /**
     * Each field stays null when its member is missing from the JSON or is not an object.
     */
    @JsonField(name = {"getRoomFeedResponse"}) WrappedGetRoomFeedResponse$GetRoomFeedResponse getRoomFeedResponse;
    @JsonField(name = {"getRoomByIdResponse"}) WrappedGetRoomByIdResponse$GetRoomByIdResponse getRoomByIdResponse;

    public WrappedGetRoomByIdResponse$GetRoomByIdResponse getGetRoomByIdResponse() {
        return this.getRoomByIdResponse;
    }

    public WrappedGetRoomFeedResponse$GetRoomFeedResponse getGetRoomFeedResponse() {
        return this.getRoomFeedResponse;
    }
}
