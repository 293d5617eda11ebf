/*
 * Reads and writes the outer wrapper of a venues response: a JSON object whose response key holds
 * the inner object with the venues array. parse walks the top-level keys and passes only response
 * on to the inner mapper, skipping every other key. serialize writes the response key only when
 * the inner object is non-null.
 */
package com.vk.snapster.controller.foursquare;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.snapster.controller.foursquare.WrappedFoursquareVenuesResponse.FoursquareVenuesResponse;

import java.io.IOException;

public final class WrappedFoursquareVenuesResponse$$JsonObjectMapper extends JsonMapper<WrappedFoursquareVenuesResponse> {
    private static final JsonMapper<FoursquareVenuesResponse> responseMapper = LoganSquare.mapperFor(FoursquareVenuesResponse.class);

    @Override
    public WrappedFoursquareVenuesResponse parse(JsonParser pp) throws IOException {
        WrappedFoursquareVenuesResponse instance = new WrappedFoursquareVenuesResponse();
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
    public void parseField(WrappedFoursquareVenuesResponse instance, String fieldName, JsonParser pp) throws IOException {
        if ("response".equals(fieldName)) {
            // A non-object response value makes the inner mapper return null, which leaves
            // response null.
            instance.response = responseMapper.parse(pp);
        }
    }

    @Override
    public void serialize(WrappedFoursquareVenuesResponse object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        if (object.response != null) {
            jgen.writeFieldName("response");
            responseMapper.serialize(object.response, jgen, true);
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
