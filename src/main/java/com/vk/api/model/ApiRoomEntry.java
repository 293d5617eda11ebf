/*
 * Room entry with a type and an optional nested event and photo; the mapper builds it with the
 * no-argument constructor, while the photo constructor leaves type and event null.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ApiRoomEntry extends ApiObject {
    @JsonField(name = "type")
    public String type;

    @JsonField(name = "event")
    ApiRoomEvent event;

    @JsonField(name = "photo")
    ApiPhoto photo;

    public ApiRoomEntry() {
    }

    public ApiRoomEntry(ApiPhoto photo) {
        this.photo = photo;
    }

    public ApiPhoto getPhoto() {
        return photo;
    }

    public ApiRoomEvent getEvent() {
        return event;
    }
}
