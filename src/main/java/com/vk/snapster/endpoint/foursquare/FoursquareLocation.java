/*
 * Holds a venue's coordinates and formatted address lines; postprocess sets textAddress to the
 * first line, or to an empty string.
 */
package com.vk.snapster.endpoint.foursquare;

import java.util.ArrayList;

public class FoursquareLocation {

    public double lng;

    public double lat;

    public ArrayList<String> address;

    public String textAddress;

    public FoursquareLocation postprocess() {
        textAddress = (address != null && address.size() > 0) ? address.get(0) : "";
        return this;
    }

}
