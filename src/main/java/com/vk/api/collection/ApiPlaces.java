/*
 * Place collection as parsed from JSON; hasValidItems is false for a null or empty list.
 */
package com.vk.api.collection;

import com.vk.api.model.ApiPlace;

import java.util.ArrayList;

public class ApiPlaces {
    public int count;
    public ArrayList<ApiPlace> items;

    public boolean hasValidItems() {
        return items != null && items.size() > 0;
    }
}
