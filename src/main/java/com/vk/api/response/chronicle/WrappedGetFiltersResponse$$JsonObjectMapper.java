/*
 * Maps the top-level filters response. The "response" key goes to the GetFiltersResponse mapper,
 * and every other key is passed to a mapper for the parent ApiResponse<GetFiltersResponse> type,
 * so the base class's fields are handled there. serialize writes "response" first and then lets
 * the parent mapper add its fields to the same object.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.response.common.ApiResponse;

import java.io.IOException;

public final class WrappedGetFiltersResponse$$JsonObjectMapper extends JsonMapper<WrappedGetFiltersResponse> {
    private static final JsonMapper<WrappedGetFiltersResponse.GetFiltersResponse> getFiltersResponseMapper = LoganSquare.mapperFor(WrappedGetFiltersResponse.GetFiltersResponse.class);
    /**
     * An instance field rather than static, built from a WrappedGetFiltersResponseType made with
     * this mapper.
     */
    private JsonMapper<ApiResponse<WrappedGetFiltersResponse.GetFiltersResponse>> parentObjectMapper = LoganSquare.mapperFor(new WrappedGetFiltersResponseType(this));

    @Override
    public WrappedGetFiltersResponse parse(JsonParser jsonParser) throws IOException {
        WrappedGetFiltersResponse instance = new WrappedGetFiltersResponse();
        // A fresh parser has no current token, so it advances once before the object check.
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
            // Skips any object or array value the called mapper left unread, keeping the loop on
            // field names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WrappedGetFiltersResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            instance.response = (getFiltersResponseMapper.parse(jsonParser));
        } else {
            // Every key except "response" goes to the parent mapper; any value it leaves unread is
            // skipped by the loop's skipChildren.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(WrappedGetFiltersResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.response != null) {
            jsonGenerator.writeFieldName("response");
            getFiltersResponseMapper.serialize(object.response, jsonGenerator, true);
        }
        // false makes the parent write its fields into this open object instead of starting a new
        // one.
        this.parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
