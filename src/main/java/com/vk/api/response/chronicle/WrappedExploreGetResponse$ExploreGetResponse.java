/*
 * Holds one page of explore results: the items, the "next_from" value and the related user
 * profiles. After parsing, filterItems keeps only items whose type is listed in
 * WrappedExploreGetResponse.allowedSections and that carry enough rooms or photos.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.vk.api.model.ApiNewExploreItem;
import com.vk.api.model.ApiUser;

import java.util.ArrayList;
import java.util.Iterator;

@JsonObject
public class WrappedExploreGetResponse$ExploreGetResponse {
    @JsonField(name = "items")
    public ArrayList<ApiNewExploreItem> items;

    @JsonField(name = "next_from")
    public String nextFrom;

    @JsonField(name = "profiles")
    public ArrayList<ApiUser> profiles;

    // Drops items of unsupported types and items with too few rooms or photos.
    @OnJsonParseComplete
    void filterItems() {
        // A reply that had no "items" array leaves nothing to filter.
        if (items == null) {
            return;
        }
        final Iterator<ApiNewExploreItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            final ApiNewExploreItem item = iterator.next();
            // Types outside the set, including a null type, are removed, since
            // HashSet.contains(null) is false here.
            if (!WrappedExploreGetResponse.allowedSections.contains(item.type)) {
                iterator.remove();
                continue;
            }

            // && binds tighter than ||, so an item is dropped when rooms has fewer than 3 entries
            // or photos has fewer than 2. For example, 1 photo is removed, 2 photos are kept, and
            // an item whose rooms and photos are both null is kept.
            if (item.rooms != null && item.rooms.size() < 3 || (item.photos != null && item.photos.size() < 2)) {
                iterator.remove();
            }
        }
    }
}
