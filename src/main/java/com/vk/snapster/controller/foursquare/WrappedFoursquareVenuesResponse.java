/*
 * Models the outer JSON of a venues response, whose response object contains the venues list; each
 * class maps one level of nesting.
 */
package com.vk.snapster.controller.foursquare;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject
public class WrappedFoursquareVenuesResponse {
    @JsonField(name = "response") public FoursquareVenuesResponse response;

    @JsonObject
    public static class FoursquareVenuesResponse {
        @JsonField(name = "venues") public ArrayList<FoursquareVenue> venues;
    }
}
