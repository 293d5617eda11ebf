/*
 * Maps a reply that carries no payload of its own. Every member is passed to the ApiResponse
 * mapper, so only "error" and "execute_errors" are read and written. The parent mapper is resolved
 * through StubApiResponseType, which is built with this mapper. Parse returns null for non-object
 * input; otherwise it walks each member and skips nested values that were not read.
 */
package com.vk.api.response.common;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class StubApiResponse$$JsonObjectMapper extends JsonMapper<StubApiResponse> {
    private JsonMapper<ApiResponse<Object>> parentObjectMapper = LoganSquare.mapperFor(new StubApiResponseType(this));

    @Override
    public StubApiResponse parse(JsonParser jsonParser) throws IOException {
        StubApiResponse instance = new StubApiResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(StubApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        this.parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

    @Override
    public void serialize(StubApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Writes the shared error fields into the object opened above rather than into a nested
        // one.
        this.parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
