/*
 * Explore payload: three sections of rooms, each a WrappedGetExploreResponse$ExploreEntry, and the
 * user profiles returned with them. profiles is package-private and this class has no getter for
 * it.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.model.ApiUser;

import java.util.ArrayList;

@JsonObject
public class WrappedGetExploreResponse$GetExploreResponse {
    @JsonField(name = "featured_rooms")
    public WrappedGetExploreResponse$ExploreEntry featuredRooms;

    @JsonField(name = "popular_rooms")
    public WrappedGetExploreResponse$ExploreEntry popularRooms;

    @JsonField(name = "friends_rooms")
    public WrappedGetExploreResponse$ExploreEntry friendsRooms;

    @JsonField(name = "profiles")
    ArrayList<ApiUser> profiles;
}
