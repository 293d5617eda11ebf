/*
 * Places payload: the places collection and a foursquare data block, each null when not parsed.
 */
package com.vk.api.response.chronicle;

import com.vk.api.collection.ApiPlaces;
import com.vk.api.model.ApiFoursquareData;

public class WrappedGetPlacesResponse$GetPlacesResponse {

    public ApiFoursquareData foursquareData;
    public ApiPlaces places;
}
