/*
 * Holds a short room summary with a subset of ApiRoomInternal's keys. After a parse completes, it
 * passes itself to ApiRoom.onShortRoomParsed.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

@JsonObject
public class ApiRoomShort extends ApiObject {
    @JsonField(name = "title")
    String title;
    @JsonField(name = "date")
    long date;
    @JsonField(name = "members_count")
    int membersCount;
    @JsonField(name = "public")
    boolean isPublic;
    @JsonField(name = "verified")
    boolean isVerified;
    @JsonField(name = "cover_photo")
    ApiPhoto coverPhoto;
    @JsonField(name = "role")
    String role;

    /**
     * The mapper calls this after every key has been read. The mapper's parse returns its own
     * instance and ignores this return value.
     */
    @OnJsonParseComplete
    ApiRoomShort onParseComplete() {
        ApiRoom.onShortRoomParsed(this);
        return this;
    }
}
