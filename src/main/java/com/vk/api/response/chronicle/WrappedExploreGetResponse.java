/*
 * Wraps the explore data found under the JSON "response" key and returns it from getResponse. It
 * also owns the static set of item types that the inner class's filter keeps.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.common.ApiResponse;

import java.util.HashSet;

@JsonObject
public class WrappedExploreGetResponse extends ApiResponse {

    /**
     * Filled once in the static block with "photos" and "rooms"; filterItems reads it to decide
     * which item types survive parsing.
     */
    final static HashSet<String> allowedSections;

    static {
        allowedSections = new HashSet<String>();
        allowedSections.add("photos");
        allowedSections.add("rooms");
    }

    @JsonField(name = "response")
    public WrappedExploreGetResponse$ExploreGetResponse exploreResponse;

    public WrappedExploreGetResponse$ExploreGetResponse getExploreResponse() {
        return exploreResponse;
    }

    /**
     * Returns null when the reply had no "response" object.
     */
    @Override
    public Object getResponse() {
        return getExploreResponse();
    }
}
