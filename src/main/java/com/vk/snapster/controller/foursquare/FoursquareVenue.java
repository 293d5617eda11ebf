/*
 * Holds one venue's id, name and location as read from a venues response; toString shows only the
 * name.
 */
package com.vk.snapster.controller.foursquare;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class FoursquareVenue {
    @JsonField(name = "id") public String id;
    @JsonField(name = "name") public String name;
    @JsonField(name = "location") public FoursquareLocation location;

    @Override
    public String toString() {
        return "FoursquareVenue{" +
                "name='" + name + '\'' +
                '}';
    }
}
