package com.vk.snapster.controller.foursquare;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

/**
 * Null id, name or location are omitted on write. Unknown keys are ignored on read.
 */
public final class FoursquareVenue$$JsonObjectMapper extends JsonMapper<FoursquareVenue> {
    private static final JsonMapper<FoursquareLocation> foursquareLocationMapper = LoganSquare.mapperFor(FoursquareLocation.class);

    @Override
    public FoursquareVenue parse(i pp) throws IOException {
        FoursquareVenue instance = new FoursquareVenue();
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
    public void parseField(FoursquareVenue instance, String fieldName, i pp) throws IOException {
        if ("id".equals(fieldName)) {
            instance.id = pp.a((String) null);
        } else if ("location".equals(fieldName)) {
            // The nested mapper returns null for a non-object value and runs pickFirstAddress on a
            // parsed one.
            instance.location = foursquareLocationMapper.parse(pp);
        } else if ("name".equals(fieldName)) {
            instance.name = pp.a((String) null);
        }
    }

    @Override
    public void serialize(FoursquareVenue object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.c();
        }
        if (object.id != null) {
            jgen.a("id", object.id);
        }
        if (object.location != null) {
            jgen.a("location");
            // writeStartAndEnd is true so the nested mapper writes the delimiters of the location
            // value itself.
            foursquareLocationMapper.serialize(object.location, jgen, true);
        }
        if (object.name != null) {
            jgen.a("name", object.name);
        }
        if (writeStartAndEnd) {
            jgen.d();
        }
    }
}
