/*
 * Reads and writes the inner object of a venues response, whose venues key holds an array of venue
 * objects. parseField iterates the array and parses each element through the FoursquareVenue
 * mapper, which in turn uses the FoursquareLocation mapper, so one call here reads the whole venue
 * tree. serialize mirrors this, writing each non-null venue through the same mapper.
 */
package com.vk.snapster.controller.foursquare;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.snapster.controller.foursquare.WrappedFoursquareVenuesResponse.FoursquareVenuesResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WrappedFoursquareVenuesResponse$FoursquareVenuesResponse$$JsonObjectMapper extends JsonMapper<FoursquareVenuesResponse> {
    private static final JsonMapper<FoursquareVenue> foursquareVenueMapper = LoganSquare.mapperFor(FoursquareVenue.class);

    @Override
    public FoursquareVenuesResponse parse(JsonParser pp) throws IOException {
        FoursquareVenuesResponse instance = new FoursquareVenuesResponse();
        if (pp.getCurrentToken() == null) {
            pp.nextToken();
        }
        if (pp.getCurrentToken() != JsonToken.START_OBJECT) {
            pp.skipChildren();
            return null;
        }
        while (pp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = pp.getCurrentName();
            pp.nextToken();
            parseField(instance, fieldName, pp);
            pp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(FoursquareVenuesResponse instance, String fieldName, JsonParser pp) throws IOException {
        if ("venues".equals(fieldName)) {
            // A JSON null or any other non-array value sets venues to null rather than to an empty
            // list.
            if (pp.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<FoursquareVenue> list = new ArrayList();
                while (pp.nextToken() != JsonToken.END_ARRAY) {
                    FoursquareVenue item = foursquareVenueMapper.parse(pp);
                    // Null results from non-object elements are kept as list entries.
                    list.add(item);
                }
                instance.venues = list;
                return;
            }
            instance.venues = null;
        }
    }

    @Override
    public void serialize(FoursquareVenuesResponse object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        List<FoursquareVenue> venuesList = object.venues;
        if (venuesList != null) {
            jgen.writeFieldName("venues");
            jgen.writeStartArray();
            for (FoursquareVenue element : venuesList) {
                // Null venues are left out of the written array.
                if (element != null) {
                    foursquareVenueMapper.serialize(element, jgen, true);
                }
            }
            jgen.writeEndArray();
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
