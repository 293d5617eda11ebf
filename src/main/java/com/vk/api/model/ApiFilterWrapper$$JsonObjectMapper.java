/*
 * Reads and writes ApiFilterWrapper objects as JSON through Jackson's streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse moves onto the opening brace, walks
 * each name/value pair through parseField, and then calls migrateLegacyValues, so presets in older
 * formats are converted before the object is returned. The nested "preset" object is handed to the
 * shared ApiFilter mapper in both directions. serialize always writes the primitive fields and
 * writes the reference fields only when they are non-null.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApiFilterWrapper$$JsonObjectMapper extends JsonMapper<ApiFilterWrapper> {
    /**
     * Looked up once when the class loads and shared by every parse and serialize call for the
     * nested "preset" object.
     */
    private static final JsonMapper<ApiFilter> apiFilterMapper = LoganSquare.mapperFor(ApiFilter.class);

    @Override
    public ApiFilterWrapper parse(JsonParser jsonParser) throws IOException {
        ApiFilterWrapper instance = new ApiFilterWrapper();
        // A fresh parser has no current token yet, so it advances once; the object check below
        // then sees the first real token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as a null literal or an array, is skipped whole and
        // yields null rather than an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For a key parseField ignored whose value is an object or array, this skips the whole
            // value, so the next nextToken lands on the following field name; for scalars it does
            // nothing.
            jsonParser.skipChildren();
        }
        // Runs only after every field is read, because the migration needs both "v" and "preset",
        // which may arrive in either order.
        instance.migrateLegacyValues();
        return instance;
    }

    @Override
    public void parseField(ApiFilterWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("date".equals(fieldName)) {
            instance.date = jsonParser.getValueAsLong();
        } else if ("preset".equals(fieldName)) {
            instance.preset = (apiFilterMapper.parse(jsonParser));
        } else if ("id".equals(fieldName)) {
            instance.id = (jsonParser.getValueAsString((String) null));
        } else if ("isCustomFilter".equals(fieldName)) {
            instance.isCustomFilter = (jsonParser.getValueAsBoolean());
        } else if ("isDisabled".equals(fieldName)) {
            instance.isDisabled = (jsonParser.getValueAsBoolean());
        } else if ("name".equals(fieldName)) {
            instance.name = (jsonParser.getValueAsString((String) null));
        } else if ("uploadedToServer".equals(fieldName)) {
            instance.uploadedToServer = (jsonParser.getValueAsBoolean());
        } else if ("v".equals(fieldName)) {
            // If "v" is absent, version keeps the constructor default of 2, so the preset is
            // treated as current and not rescaled.
            instance.version = (jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(ApiFilterWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("date", object.date);

        if (object.preset != null) {
            jsonGenerator.writeFieldName("preset");
            apiFilterMapper.serialize(object.preset, jsonGenerator, true);
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        jsonGenerator.writeBooleanField("isCustomFilter", object.isCustomFilter);
        jsonGenerator.writeBooleanField("isDisabled", object.isDisabled);
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        jsonGenerator.writeBooleanField("uploadedToServer", object.uploadedToServer);
        jsonGenerator.writeNumberField("v", object.version);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
