/*
 * Reads and writes FoursquareVenue objects as JSON with the keys id, name and location. parse
 * steps into the object and feeds each key's value to parseField. parseField stores strings
 * directly and hands the location object to the FoursquareLocation mapper, which is held in a
 * static field. serialize writes each field only when it is non-null, nesting location through the
 * same mapper.
 */
package com.vk.snapster.controller.foursquare;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class FoursquareVenue$$JsonObjectMapper extends JsonMapper<FoursquareVenue> {
    private static final JsonMapper<FoursquareLocation> foursquareLocationMapper = LoganSquare.mapperFor(FoursquareLocation.class);

    @Override
    public FoursquareVenue parse(JsonParser pp) throws IOException {
        FoursquareVenue instance = new FoursquareVenue();
        if (pp.getCurrentToken() == null) {
            pp.nextToken();
        }
        // A non-object value yields null, and a caller building a venue list stores it as a null
        // entry.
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
    public void parseField(FoursquareVenue instance, String fieldName, JsonParser pp) throws IOException {
        if ("id".equals(fieldName)) {
            instance.id = pp.getValueAsString((String) null);
        } else if ("location".equals(fieldName)) {
            // The nested mapper consumes the whole location object, so the skipChildren call in
            // parse has nothing left to skip.
            instance.location = foursquareLocationMapper.parse(pp);
        } else if ("name".equals(fieldName)) {
            instance.name = pp.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(FoursquareVenue object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        if (object.id != null) {
            jgen.writeStringField("id", object.id);
        }
        if (object.location != null) {
            jgen.writeFieldName("location");
            foursquareLocationMapper.serialize(object.location, jgen, true);
        }
        if (object.name != null) {
            jgen.writeStringField("name", object.name);
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
