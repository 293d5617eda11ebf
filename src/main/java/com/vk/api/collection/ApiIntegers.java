/*
 * Holds one JSON object with an integer count and a list of integer items.
 */
package com.vk.api.collection;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject
public class ApiIntegers {
    @JsonField(name = "count")
    public int count;
    @JsonField(name = "items")
    public ArrayList<Integer> items;
}
