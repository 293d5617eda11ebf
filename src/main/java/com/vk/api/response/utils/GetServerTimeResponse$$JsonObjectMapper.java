/*
 * Reads and writes the server time response with Jackson's streaming API. parse walks one object's
 * keys, and parseField stores "response" as a Long, handing every other key to the ApiResponse
 * mapper. serialize writes response first and then the inherited fields into the same object.
 */
package com.vk.api.response.utils;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class GetServerTimeResponse$$JsonObjectMapper extends JsonMapper<GetServerTimeResponse> {
    /**
     * Handles the fields inherited from ApiResponse.
     */
    private JsonMapper<ApiResponse<Long>> parentObjectMapper = LoganSquare.mapperFor(new GetServerTimeResponseType(this));

    @Override
    public GetServerTimeResponse parse(JsonParser jsonParser) throws IOException {
        GetServerTimeResponse instance = new GetServerTimeResponse();
        // A fresh parser has no current token yet, so one is read to reach the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object is skipped whole and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over any nested array or object the field handler left unread, so the loop
            // stays on this object's keys.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GetServerTimeResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            // JSON null stays a null Long instead of becoming 0.
            instance.response = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(GetServerTimeResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.response != null) {
            jsonGenerator.writeNumberField("response", object.response);
        }
        // Passing false puts the inherited fields into the object opened here instead of a nested
        // one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
