package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.model.ApiFilterWrapper;

import java.util.ArrayList;

/**
 * count and items are read independently; nothing keeps count equal to items.size().
 */
@JsonObject
public class WrappedGetFiltersResponse$FiltersList {
    @JsonField(name = "count")
    public int count;

    @JsonField(name = "items")
    public ArrayList<ApiFilterWrapper> items;
}
