/*
 * Reads and writes ApiPhotoSize as JSON. parse walks the fields through parseField and then calls
 * deriveTypeCode, so typeCode matches the parsed type string. serialize always writes width and
 * height and writes the strings only when non-null. typeCode itself is never read or written, so
 * it only exists on objects built by parsing.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApiPhotoSize$$JsonObjectMapper extends JsonMapper<ApiPhotoSize> {
    @Override
    public ApiPhotoSize parse(JsonParser jsonParser) throws IOException {
        ApiPhotoSize instance = new ApiPhotoSize();
        // A fresh parser has no current token, so it advances once before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value other than an object, such as a null literal, is skipped whole and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past the whole object or array value of a key parseField ignored, so the loop
            // stays on field names.
            jsonParser.skipChildren();
        }
        // Must follow the loop, since "type" can appear anywhere in the object.
        instance.deriveTypeCode();
        return instance;
    }

    @Override
    public void parseField(ApiPhotoSize instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("height".equals(fieldName)) {
            instance.height = (jsonParser.getValueAsInt());
        } else if ("type".equals(fieldName)) {
            instance.type = (jsonParser.getValueAsString((String) null));
        } else if ("src".equals(fieldName)) {
            instance.src = (jsonParser.getValueAsString((String) null));
        } else if ("top_photo".equals(fieldName)) {
            // The JSON key "top_photo" fills the topPhoto field.
            instance.topPhoto = (jsonParser.getValueAsString((String) null));
        } else if ("width".equals(fieldName)) {
            instance.width = (jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(ApiPhotoSize object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("height", object.height);
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        if (object.src != null) {
            jsonGenerator.writeStringField("src", object.src);
        }
        if (object.topPhoto != null) {
            jsonGenerator.writeStringField("top_photo", object.topPhoto);
        }
        jsonGenerator.writeNumberField("width", object.width);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
