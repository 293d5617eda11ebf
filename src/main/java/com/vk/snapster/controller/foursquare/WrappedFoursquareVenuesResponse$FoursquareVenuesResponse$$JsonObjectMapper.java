package com.vk.snapster.controller.foursquare;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.snapster.controller.foursquare.WrappedFoursquareVenuesResponse.FoursquareVenuesResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike LocalUploadStorage, venues starts null, so a missing key and a non-array value both leave
 * it null.
 */
public final class WrappedFoursquareVenuesResponse$FoursquareVenuesResponse$$JsonObjectMapper extends JsonMapper<FoursquareVenuesResponse> {
    private static final JsonMapper<FoursquareVenue> foursquareVenueMapper = LoganSquare.mapperFor(FoursquareVenue.class);

    @Override
    public FoursquareVenuesResponse parse(i pp) throws IOException {
        FoursquareVenuesResponse instance = new FoursquareVenuesResponse();
        if (pp.c() == null) {
            pp.a();
        }
        if (pp.c() != m.START_OBJECT) {
            pp.b();
            return null;
        }
        while (pp.a() != m.END_OBJECT) {
            String fieldName = pp.d();
            pp.a();
            parseField(instance, fieldName, pp);
            pp.b();
        }
        return instance;
    }

    @Override
    public void parseField(FoursquareVenuesResponse instance, String fieldName, i pp) throws IOException {
        if ("venues".equals(fieldName)) {
            if (pp.c() == m.START_ARRAY) {
                ArrayList<FoursquareVenue> list = new ArrayList();
                while (pp.a() != m.END_ARRAY) {
                    // A non-object entry comes back as null and is still added, so code iterating
                    // venues may meet null items.
                    FoursquareVenue item = foursquareVenueMapper.parse(pp);
                    list.add(item);
                }
                instance.venues = list;
                return;
            }
            instance.venues = null;
        }
    }

    @Override
    public void serialize(FoursquareVenuesResponse object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.c();
        }
        List<FoursquareVenue> venuesList = object.venues;
        if (venuesList != null) {
            jgen.a("venues");
            jgen.a();
            for (FoursquareVenue element : venuesList) {
                // Null venues are skipped on write, so they disappear on a round trip.
                if (element != null) {
                    foursquareVenueMapper.serialize(element, jgen, true);
                }
            }
            jgen.b();
        }
        if (writeStartAndEnd) {
            jgen.d();
        }
    }
}
