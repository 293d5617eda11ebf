/*
 * Holds the room feed payload as annotated public fields. After parsing, it trims the entry list
 * to photo entries and runs each remaining entry's afterParse step.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.vk.api.model.ApiRoomEntry;
import com.vk.api.model.ApiUser;

import java.util.ArrayList;
import java.util.Iterator;

@JsonObject
public class WrappedGetRoomFeedResponse$GetRoomFeedResponse {
    @JsonField(name = "count")
    public int count;
    @JsonField(name = "items")
    public ArrayList<ApiRoomEntry> items;
    @JsonField(name = "next_from")
    public String nextFrom;
    @JsonField(name = "prev_count")
    public int prevCount;
    @JsonField(name = "prev_from")
    public String prevFrom;
    @JsonField(name = "profiles")
    public ArrayList<ApiUser> profiles;

    /**
     * Keeps only photo entries and finishes setting up the parsed photos and events.
     */
    @OnJsonParseComplete
    WrappedGetRoomFeedResponse$GetRoomFeedResponse filterPhotoItems() {
        // The first pass removes null entries and any entry whose type is not "photo", so [photo,
        // null, video] becomes [photo]. Removing nulls first is what lets the second loop call
        // getPhoto without a null check.
        if (items != null) {
            for (Iterator<ApiRoomEntry> iterator = items.iterator(); iterator.hasNext(); ) {
                final ApiRoomEntry roomEntry = iterator.next();
                if (roomEntry == null || !"photo".equals(roomEntry.type)) {
                    iterator.remove();
                }
            }
        }
        if (items != null) {
            for (ApiRoomEntry roomEntry : items) {
                // An entry's photo takes precedence, and its event is prepared only when no photo
                // is attached.
                if (roomEntry.getPhoto() != null) {
                    roomEntry.getPhoto().afterParse();
                } else if (roomEntry.getEvent() != null) {
                    roomEntry.getEvent().afterParse();
                }
            }
        }
        // Returning this lets the mapper hand the same object straight back from parse.
        return this;
    }

    @Override
    public String toString() {
        // Prints items under the label photos, together with profiles and next_from; both counts
        // and prev_from are not included.
        return "GetPhotosResponse{" +
                "photos=" + items +
                ", profiles=" + profiles +
                ", next_from='" + nextFrom + '\'' +
                '}';
    }
}
