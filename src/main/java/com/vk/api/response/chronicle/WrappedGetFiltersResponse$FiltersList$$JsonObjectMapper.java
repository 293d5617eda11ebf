/*
 * Maps the filters list: "count" as an int and "items" as an array of ApiFilterWrapper entries.
 * Each entry is read and written by the ApiFilterWrapper mapper, so it is migrated as it is read.
 * parse uses the same field loop as the other mappers. serialize always writes count and writes
 * the items array only when the list is non-null.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.model.ApiFilterWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WrappedGetFiltersResponse$FiltersList$$JsonObjectMapper extends JsonMapper<WrappedGetFiltersResponse.FiltersList> {
    private static final JsonMapper<ApiFilterWrapper> apiFilterWrapperMapper = LoganSquare.mapperFor(ApiFilterWrapper.class);

    @Override
    public WrappedGetFiltersResponse.FiltersList parse(JsonParser jsonParser) throws IOException {
        WrappedGetFiltersResponse.FiltersList instance = new WrappedGetFiltersResponse.FiltersList();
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
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WrappedGetFiltersResponse.FiltersList instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("count".equals(fieldName)) {
            instance.count = jsonParser.getValueAsInt();
        } else if ("items".equals(fieldName)) {
            // An "items" value that is not an array, such as a JSON null, sets items to null
            // rather than to an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ApiFilterWrapper> items = new ArrayList<>();
                while (true) {
                    // Each step either closes the array or lands on an element, which the element
                    // mapper consumes up to its closing brace.
                    JsonToken first = jsonParser.nextToken();
                    if (first == JsonToken.END_ARRAY) {
                        break;
                    }
                    // A non-object element, such as a null literal, makes the element mapper
                    // return null, and that null is added, so items may hold nulls.
                    items.add(apiFilterWrapperMapper.parse(jsonParser));
                }
                instance.items = (items);
                // Returns early so the null assignment below only runs for non-array values.
                return;
            }
            instance.items = null;
        }
    }

    @Override
    public void serialize(WrappedGetFiltersResponse.FiltersList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("count", object.count);
        List<ApiFilterWrapper> items = object.items;
        if (items != null) {
            jsonGenerator.writeFieldName("items");
            jsonGenerator.writeStartArray();
            for (ApiFilterWrapper element : items) {
                // Null entries are dropped on write, so a list [a, null, b] writes two objects
                // while count is written unchanged.
                if (element != null) {
                    apiFilterWrapperMapper.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
