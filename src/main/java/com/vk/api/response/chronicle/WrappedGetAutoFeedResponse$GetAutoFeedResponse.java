/*
 * Holds one page of the auto feed: the feed items, the user profiles and the "next_from" value.
 * Once parsing finishes, linkItemsAndProfiles prepares each item's photo and updates the profile
 * of every user who is an item's source. The lists are package-private, filled by the mapper and
 * read through getters.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.vk.api.model.ApiFeedItem;
import com.vk.api.model.ApiUser;

import java.util.ArrayList;
import java.util.HashMap;

@JsonObject
public class WrappedGetAutoFeedResponse$GetAutoFeedResponse {
    @JsonField(name = "items")
    ArrayList<ApiFeedItem> items;

    @JsonField(name = "profiles")
    ArrayList<ApiUser> profiles;

    @JsonField(name = "next_from")
    String nextFrom;

    public ArrayList<ApiFeedItem> getItems() {
        return this.items;
    }

    public ArrayList<ApiUser> getProfiles() {
        return this.profiles;
    }

    public String getNextFrom() {
        return this.nextFrom;
    }

    // Prepares item photos and updates the profiles of the item authors.
    @OnJsonParseComplete
    WrappedGetAutoFeedResponse$GetAutoFeedResponse linkItemsAndProfiles() {
        // Photos are prepared whenever items exist, even if no "profiles" array came with the
        // reply.
        if (this.items != null) {
            for (ApiFeedItem item : this.items) {
                if (item.getPhoto() != null) {
                    item.getPhoto().prepare();
                }
            }
        }
        // Linking happens only when both lists are present; if either is null, only the photo step
        // above runs.
        if (!(this.profiles == null || this.items == null)) {
            HashMap<Integer, ApiUser> userHashMap = new HashMap(this.profiles.size());
            for (ApiUser user : this.profiles) {
                // Indexes profiles by id; if two profiles share an id, the later one replaces the
                // earlier.
                userHashMap.put(Integer.valueOf(user.getId()), user);
            }
            for (ApiFeedItem item2 : this.items) {
                // Looks up each item's source id in the map. For example, with profile ids 5 and 7
                // and item sources 7 and 9, only user 7 is updated; 9 has no profile and is
                // skipped. A user who is the source of several items is updated once for each of
                // those items.
                if (userHashMap.containsKey(Integer.valueOf(item2.getSourceId()))) {
                    ApiUser autor = (ApiUser) userHashMap.get(Integer.valueOf(item2.getSourceId()));
                    autor.setSelected(false);
                    autor.refresh();
                }
            }
        }
        // Returns this instance.
        return this;
    }
}
