/*
 * Holds a list of notification items, an integer counter that JSON may name counter or count_new,
 * and a next_from string.
 */
package com.vk.api.collection;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.model.ApiNotificationNew;

import java.util.ArrayList;

@JsonObject
public class ApiNotifications {
    @JsonField(name = "items")
    public ArrayList<ApiNotificationNew> items;
    @JsonField(name = {"counter", "count_new"})
    public int counter;
    @JsonField(name = "next_from")
    public String nextFrom;
}
