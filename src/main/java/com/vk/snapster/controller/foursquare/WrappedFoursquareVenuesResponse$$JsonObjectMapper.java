package com.vk.snapster.controller.foursquare;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.snapster.controller.foursquare.WrappedFoursquareVenuesResponse.FoursquareVenuesResponse;

import java.io.IOException;

/**
 * Reads only the "response" key. When that key is missing, response stays null.
 */
public final class WrappedFoursquareVenuesResponse$$JsonObjectMapper extends JsonMapper<WrappedFoursquareVenuesResponse> {
    private static final JsonMapper<FoursquareVenuesResponse> responseMapper = LoganSquare.mapperFor(FoursquareVenuesResponse.class);

    @Override
    public WrappedFoursquareVenuesResponse parse(i pp) throws IOException {
        WrappedFoursquareVenuesResponse instance = new WrappedFoursquareVenuesResponse();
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
    public void parseField(WrappedFoursquareVenuesResponse instance, String fieldName, i pp) throws IOException {
        if ("response".equals(fieldName)) {
            // A non-object value gives null through the nested mapper's early return.
            instance.response = responseMapper.parse(pp);
        }
    }

    @Override
    public void serialize(WrappedFoursquareVenuesResponse object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.c();
        }
        // With a null response and writeStartAndEnd true, an object with no keys is written.
        if (object.response != null) {
            jgen.a("response");
            responseMapper.serialize(object.response, jgen, true);
        }
        if (writeStartAndEnd) {
            jgen.d();
        }
    }
}
