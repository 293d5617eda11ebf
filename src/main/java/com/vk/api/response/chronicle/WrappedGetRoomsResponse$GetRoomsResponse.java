/*
 * Holds the rooms payload that its mapper fills. The rooms field accepts either "items" or "rooms"
 * as its JSON name. finishParsing, which is marked to run once parsing ends, calls onParseComplete
 * on every room in list order and then returns this. When the list is null it does nothing.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.vk.api.model.ApiRoom;
import com.vk.api.model.ApiUser;

import java.util.ArrayList;

@JsonObject
public class WrappedGetRoomsResponse$GetRoomsResponse {

        @JsonField(name = {"items", "rooms"})
        public ArrayList<ApiRoom> rooms;

        @JsonField(name = "profiles")
        public ArrayList<ApiUser> profiles;

        @JsonField(name = "can_publish")
        public ArrayList<Integer> canPublish;

        @JsonField(name = "next_from")
        public String nextFrom;

        /**
         * The int counters stay 0 when their JSON members are missing.
         */
        @JsonField(name = "count")
        public int count;

        @JsonField(name = "invites_count")
        public int invitesCount;

        @JsonField(name = "intro")
        public int intro;

        @OnJsonParseComplete
        WrappedGetRoomsResponse$GetRoomsResponse finishParsing() {
            if (rooms != null) {
                for (ApiRoom apiRoom : rooms) {
                    apiRoom.onParseComplete();
                }
            }
            return this;
        }
}
