/*
 * Holds the five counters read from the "response" object. Each is a primitive int, so a key
 * missing from the JSON leaves it at 0.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class WrappedGetCountersResponse$GetCountersResponse {
    @JsonField(name = "rooms")
    public int rooms;

    @JsonField(name = "followers")
    public int followers;

    @JsonField(name = "likes")
    public int likes;

    @JsonField(name = "comments")
    public int comments;

    @JsonField(name = "invites")
    public int invites;
}
