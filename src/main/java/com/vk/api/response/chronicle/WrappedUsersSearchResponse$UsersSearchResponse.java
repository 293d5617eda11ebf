/*
 * Holds one page of user search results as filled by its JSON mapper: a total count, a cursor
 * string for the next page, the user list and three integer lists. The fields are package-private
 * so the mapper in this package can assign them directly. The getters return the stored lists
 * themselves.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.model.ApiUser;

import java.util.ArrayList;

@JsonObject
public class WrappedUsersSearchResponse$UsersSearchResponse {

    @JsonField(name = "count")
    int count;

    @JsonField(name = "next_from")
    String nextFrom;

    @JsonField(name = "items")
    ArrayList<ApiUser> items;

    @JsonField(name = "invited")
    ArrayList<Integer> invited;

    @JsonField(name = "members")
    ArrayList<Integer> members;

    @JsonField(name = "banned")
    ArrayList<Integer> banned;

    /**
     * Returns false for both a null list and an empty one, so callers need no separate null check.
     */
    public boolean hasItems() {
        return items != null && items.size() > 0;
    }

    public int getCount() {
        return count;
    }

    public String getNextFrom() {
        return nextFrom;
    }

    public ArrayList<ApiUser> getItems() {
        return items;
    }

    public ArrayList<Integer> getInvited() {
        return invited;
    }

    public ArrayList<Integer> getMembers() {
        return members;
    }

    public ArrayList<Integer> getBanned() {
        return banned;
    }
}
