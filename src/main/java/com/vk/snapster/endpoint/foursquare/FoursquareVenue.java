/*
 * Plain holder for one search result's name, id and location; toString prints only the name.
 */
package com.vk.snapster.endpoint.foursquare;

public class FoursquareVenue {

    public String name;

    public FoursquareLocation location;

    public String id;

    @Override
    public String toString() {
        return "FoursquareVenue{" +
                "name='" + name + '\'' +
                '}';
    }
}
