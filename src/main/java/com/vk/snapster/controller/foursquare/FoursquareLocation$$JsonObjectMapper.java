package com.vk.snapster.controller.foursquare;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * address is neither read nor written here. It is recomputed by pickFirstAddress after every
 * successful parse.
 */
public final class FoursquareLocation$$JsonObjectMapper extends JsonMapper<FoursquareLocation> {
    @Override
    public FoursquareLocation parse(i pp) throws IOException {
        FoursquareLocation instance = new FoursquareLocation();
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
        // Must come after the field loop so formattedAddress is already set. It is skipped when
        // the input is not an object, because null is returned earlier.
        instance.pickFirstAddress();
        return instance;
    }

    @Override
    public void parseField(FoursquareLocation instance, String fieldName, i pp) throws IOException {
        if ("formattedAddress".equals(fieldName)) {
            if (pp.c() == m.START_ARRAY) {
                ArrayList<String> list = new ArrayList();
                while (pp.a() != m.END_ARRAY) {
                    String item = pp.a((String) null);
                    list.add(item);
                }
                instance.formattedAddress = list;
                return;
            }
            // A non-array value sets the list to null, which pickFirstAddress turns into an empty
            // address.
            instance.formattedAddress = null;
        } else if ("lat".equals(fieldName)) {
            instance.lat = pp.o();
        } else if ("lng".equals(fieldName)) {
            instance.lng = pp.o();
        }
    }

    @Override
    public void serialize(FoursquareLocation object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.c();
        }
        List<String> formattedAddressList = object.formattedAddress;
        if (formattedAddressList != null) {
            jgen.a("formattedAddress");
            jgen.a();
            for (String element : formattedAddressList) {
                // Null entries are dropped on write, so the first address can change after a round
                // trip if the list began with null.
                if (element != null) {
                    jgen.b(element);
                }
            }
            jgen.b();
        }
        // lat and lng are always written, as 0.0 when they were absent from the input.
        jgen.a("lat", object.lat);
        jgen.a("lng", object.lng);
        if (writeStartAndEnd) {
            jgen.d();
        }
    }
}
