/*
 * Holds the room-users payload: a total count, the users in items, integer id lists for
 * can_remove, admins and invited, and a next_from value. The fields are package-private and are
 * filled directly by the mapper in the same package. The getters return those same list
 * references, so changes made through them alter this object.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.model.ApiUser;

import java.util.ArrayList;

@JsonObject
public class WrappedGetRoomUsersResponse$GetRoomUsersResponse {

        /**
         * Stays 0 when the JSON has no count.
         */
        @JsonField(name = "count")
        int count;

        @JsonField(name = "items")
        ArrayList<ApiUser> items;

        @JsonField(name = "can_remove")
        ArrayList<Integer> canRemove;

        @JsonField(name = "admins")
        ArrayList<Integer> admins;

        @JsonField(name = "invited")
        ArrayList<Integer> invited;

        @JsonField(name = "next_from")
        String nextFrom;

        public int getCount() {
                return count;
        }

        public ArrayList<ApiUser> getItems() {
                return items;
        }

        public ArrayList<Integer> getCanRemove() {
                return canRemove;
        }

        public ArrayList<Integer> getAdmins() {
                return admins;
        }

        public ArrayList<Integer> getInvited() {
                return invited;
        }

        public String getNextFrom() {
                return nextFrom;
        }
}
