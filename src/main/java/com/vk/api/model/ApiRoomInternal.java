/*
 * Holds the full room record read from JSON. Each @JsonField gives the JSON key, and the mapper
 * reads and writes these package-private fields directly. A key absent from the input leaves its
 * field at the Java default of 0, false or null.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.collection.ApiRoomIntegers;

import java.util.ArrayList;

@JsonObject
public class ApiRoomInternal extends ApiObject {

    @JsonField(name = "date")
    long date;
    @JsonField(name = "creator_id")
    int creatorId;
    @JsonField(name = "description")
    String description;
    @JsonField(name = "mute")
    boolean isMuted;
    @JsonField(name = "role")
    String role;
    @JsonField(name = "public")
    boolean isPublic;
    @JsonField(name = "verified")
    boolean isVerified;
    @JsonField(name = "link")
    String link;
    @JsonField(name = "badge")
    int badge;
    @JsonField(name = "members_count")
    int membersCount;
    @JsonField(name = "viewers")
    ApiRoomIntegers viewers;
    @JsonField(name = "publishers")
    ApiRoomIntegers publishers;
    @JsonField(name = "title")
    String title;
    @JsonField(name = "text")
    String text;
    @JsonField(name = "photo")
    ApiPhoto photo;
    /**
     * This stays null when the key is missing or its value is not an array. It may contain null
     * elements when the array holds nulls.
     */
    @JsonField(name = "photos")
    ArrayList<ApiPhoto> photos;
    @JsonField(name = "cover_photo")
    ApiPhoto coverPhoto;
    @JsonField(name = "invite")
    ApiRoomInvite invite;
    @JsonField(name = "invite_links")
    ApiRoomInviteLinks inviteLinks;
    @JsonField(name = "can_change_domain")
    boolean canChangeDomain;
    @JsonField(name = "can_suggest")
    boolean canSuggest;
    @JsonField(name = "suggest_badge")
    int suggestBadge;
    @JsonField(name = "suggestions_disabled")
    boolean suggestionsDisabled;

    /**
     * This is true only when both keys were present as JSON objects. A missing key, a JSON null or
     * a non-object value for either key leaves that field null and makes this false.
     */
    public boolean hasViewersAndPublishers() {
        return publishers != null && viewers != null;
    }

}
