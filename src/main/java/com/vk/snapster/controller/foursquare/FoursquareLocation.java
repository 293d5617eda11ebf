/*
 * Holds a place's coordinates and its formatted address lines, plus a single address string that
 * is derived from those lines after parsing.
 */
package com.vk.snapster.controller.foursquare;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.util.ArrayList;

@JsonObject
public class FoursquareLocation {
    @JsonField(name = "lat") public double lat;
    @JsonField(name = "lng") public double lng;
    @JsonField(name = "formattedAddress") public ArrayList<String> formattedAddress;
    /**
     * Not a JSON field; only pickFirstAddress sets it.
     */
    public String address;

    @OnJsonParseComplete
    public FoursquareLocation pickFirstAddress() {
        if (formattedAddress != null && formattedAddress.size() > 0) {
            address = formattedAddress.get(0);
        } else {
            address = "";
        }

        return this;
    }
}
