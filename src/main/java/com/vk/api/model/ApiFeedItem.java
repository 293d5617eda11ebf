/*
 * Feed entry extending ApiObject with a date, post id, source id, type string and optional photo.
 * The fields are package-private, so the mapper in this package fills them, and other code reads
 * them through the getters.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ApiFeedItem extends ApiObject {
    @JsonField(name = "date")
    long date;
    @JsonField(name = "post_id")
    long postId;
    @JsonField(name = "photo")
    ApiPhoto photo;
    @JsonField(name = "source_id")
    int sourceId;
    @JsonField(name = "type")
    String type;

    public String getType() {
        return type;
    }

    public int getSourceId() {
        return sourceId;
    }

    public long getDate() {
        return date;
    }

    public long getPostId() {
        return postId;
    }

    public ApiPhoto getPhoto() {
        return photo;
    }
}
