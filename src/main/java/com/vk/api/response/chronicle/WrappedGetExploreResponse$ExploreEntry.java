/*
 * One explore section: a title, a description and the rooms listed under "items", on top of
 * whatever ApiObject holds. Each field stays null when its key is missing.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.model.ApiObject;
import com.vk.api.model.ApiRoom;

import java.util.ArrayList;

@JsonObject
public class WrappedGetExploreResponse$ExploreEntry extends ApiObject {
    @JsonField(name = "title")
    public String title;

    @JsonField(name = "desc")
    public String desc;

    @JsonField(name = "items")
    public ArrayList<ApiRoom> items;
}
