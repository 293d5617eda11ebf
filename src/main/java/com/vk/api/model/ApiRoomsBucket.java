/*
 * Holds one section of rooms as received: its section key, title, featured flag and room list, all
 * read through getters. rooms is null when the key is missing or its value is not an array.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject
public class ApiRoomsBucket extends ApiObject {
    @JsonField(name = "section")
    String section;
    @JsonField(name = "title")
    String title;
    @JsonField(name = "rooms")
    ArrayList<ApiRoom> rooms;
    @JsonField(name = "featured")
    boolean isFeatured;

    public String getSection() {
        return section;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<ApiRoom> getRooms() {
        return rooms;
    }

    public boolean isFeatured() {
        return isFeatured;
    }
}
