/*
 * Maps the id of the abstract ApiObject to and from JSON. parse always returns null because the
 * abstract type cannot be created. parseField and serialize with writeStartAndEnd false can still
 * handle the "id" key inside another object's mapping.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class ApiObject$$JsonObjectMapper extends JsonMapper<ApiObject> {
    @Override
    public ApiObject parse(JsonParser jsonParser) {
        return null;
    }

    @Override
    public void parseField(ApiObject instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            instance.setId(jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(ApiObject object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Always written, so an unset id appears as 0.
        jsonGenerator.writeNumberField("id", object.getId());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
