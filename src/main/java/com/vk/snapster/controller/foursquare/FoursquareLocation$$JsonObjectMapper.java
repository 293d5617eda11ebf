/*
 * Reads and writes FoursquareLocation objects as JSON with the keys lat, lng and formattedAddress.
 * parse walks the object key by key through parseField. Once it reaches the closing brace it calls
 * pickFirstAddress, which fills the derived address field from the list. serialize writes only the
 * JSON-mapped fields, so address is never written out.
 */
package com.vk.snapster.controller.foursquare;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FoursquareLocation$$JsonObjectMapper extends JsonMapper<FoursquareLocation> {
    @Override
    public FoursquareLocation parse(JsonParser pp) throws IOException {
        FoursquareLocation instance = new FoursquareLocation();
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
        // Runs after every key has been read, so the first formattedAddress entry is available;
        // when the list is missing or empty it sets address to an empty string.
        instance.pickFirstAddress();
        return instance;
    }

    @Override
    public void parseField(FoursquareLocation instance, String fieldName, JsonParser pp) throws IOException {
        if ("formattedAddress".equals(fieldName)) {
            // A non-array value leaves formattedAddress null, which pickFirstAddress turns into an
            // empty address.
            if (pp.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> list = new ArrayList();
                while (pp.nextToken() != JsonToken.END_ARRAY) {
                    // A JSON null element is stored as a null string, and if it is the first
                    // entry, address becomes null.
                    String item = pp.getValueAsString((String) null);
                    list.add(item);
                }
                instance.formattedAddress = list;
                return;
            }
            instance.formattedAddress = null;
        } else if ("lat".equals(fieldName)) {
            // Missing keys leave lat and lng at 0.0, and non-numeric values also read as 0.0.
            instance.lat = pp.getValueAsDouble();
        } else if ("lng".equals(fieldName)) {
            instance.lng = pp.getValueAsDouble();
        }
    }

    @Override
    public void serialize(FoursquareLocation object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        List<String> formattedAddressList = object.formattedAddress;
        if (formattedAddressList != null) {
            jgen.writeFieldName("formattedAddress");
            jgen.writeStartArray();
            for (String element : formattedAddressList) {
                if (element != null) {
                    jgen.writeString(element);
                }
            }
            jgen.writeEndArray();
        }
        // Coordinates are always written, even when they are 0.0.
        jgen.writeNumberField("lat", object.lat);
        jgen.writeNumberField("lng", object.lng);
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
