/*
 * Maps the inner preset object: "data" through the ApiFilterWrapper mapper, and "id" and
 * "owner_id" as strings, while other members are ignored. After all members are read, parse calls
 * finishParse, so the derived data id sees all three values whatever order they arrived in.
 * Serialization writes only the fields that are not null.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.api.model.ApiFilterWrapper;

import java.io.IOException;

public final class WrappedGetPresetResponse$GetPresetResponse$$JsonObjectMapper extends JsonMapper<WrappedGetPresetResponse.GetPresetResponse> {
    private static final JsonMapper<ApiFilterWrapper> COM_VK_API_MODEL_APIFILTERWRAPPER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiFilterWrapper.class);

    @Override
    public WrappedGetPresetResponse.GetPresetResponse parse(JsonParser jsonParser) throws IOException {
        WrappedGetPresetResponse.GetPresetResponse instance = new WrappedGetPresetResponse.GetPresetResponse();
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
        // Runs only after the whole object is read; a non-object input returns earlier and skips
        // this step.
        instance.finishParse();
        return instance;
    }

    @Override
    public void parseField(WrappedGetPresetResponse.GetPresetResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            instance.data = COM_VK_API_MODEL_APIFILTERWRAPPER__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("id".equals(fieldName)) {
            // getValueAsString turns scalar numbers into text, so "id": 12 becomes "12"; a JSON
            // null or a non-scalar value leaves null.
            instance.id = jsonParser.getValueAsString((String) null);
        } else if ("owner_id".equals(fieldName)) {
            instance.ownerId = jsonParser.getValueAsString((String) null);
        }
    }

    @Override
    public void serialize(WrappedGetPresetResponse.GetPresetResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.data != null) {
            jsonGenerator.writeFieldName("data");
            COM_VK_API_MODEL_APIFILTERWRAPPER__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (object.ownerId != null) {
            jsonGenerator.writeStringField("owner_id", object.ownerId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
