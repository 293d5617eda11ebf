/*
 * Holds the parsed search reply: the response object whose venues list FoursquareRequest turns
 * into places.
 */
package com.vk.snapster.endpoint.foursquare;

import java.util.ArrayList;

public class WrappedFoursquareVenuesResponse {

    public FoursquareVenuesResponse response;

    public static class FoursquareVenuesResponse {

        public ArrayList<FoursquareVenue> venues;
    }

}
