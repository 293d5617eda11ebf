/*
 * Explore entry with a title, description, type string, and lists of rooms and photos; the
 * description travels in JSON under the key desc.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject
public class ApiNewExploreItem {

    @JsonField(name = "title")
    public String title;
    @JsonField(name = "desc")
    public String description;
    @JsonField(name = "type")
    public String type;
    @JsonField(name = "rooms")
    public ArrayList<ApiRoom> rooms;
    @JsonField(name = "photos")
    public ArrayList<ApiPhoto> photos;
}
