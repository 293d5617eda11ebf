/*
 * Reads and writes one crop rectangle as a JSON object with float fields x, y, x2 and y2. The
 * parser-based parseFromJson walks the object key by key, handing each value to
 * processSingleField, and the string overload creates a parser and steps to the first token before
 * delegating. Serialization writes through a shared generator, and the string overload wraps it in
 * a StringWriter.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiPhotoCrop_CropData__JsonHelper {
    public static ApiPhotoCrop.CropData parseFromJson(JsonParser jsonParser) throws IOException {
        ApiPhotoCrop.CropData instance = new ApiPhotoCrop.CropData();
        // The parser must already sit on the object's opening token; any other value is skipped
        // and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            // Skips the rest of a nested object or array under an unknown key, so the next
            // nextToken lands on the following field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public static ApiPhotoCrop.CropData parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(ApiPhotoCrop.CropData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("x".equals(fieldName)) {
            // Numbers arrive as doubles and are narrowed to float; a key that is absent leaves the
            // field at 0.
            instance.x = (float) jsonParser.getValueAsDouble();
            return true;
        } else if ("y".equals(fieldName)) {
            instance.y = (float) jsonParser.getValueAsDouble();
            return true;
        } else if ("y2".equals(fieldName)) {
            instance.y2 = (float) jsonParser.getValueAsDouble();
            return true;
        } else if ("x2".equals(fieldName)) {
            instance.x2 = (float) jsonParser.getValueAsDouble();
            return true;
        }
        return false;
    }

    public static String serializeToJson(ApiPhotoCrop.CropData instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, instance, true);
        // Closing flushes the generator's buffer into the writer, so it must come before toString.
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGen, ApiPhotoCrop.CropData instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.writeStartObject();
        }
        jsonGen.writeNumberField("x", instance.x);
        jsonGen.writeNumberField("y", instance.y);
        jsonGen.writeNumberField("y2", instance.y2);
        jsonGen.writeNumberField("x2", instance.x2);
        // Always writes all four numbers; with writeStartAndEnd false the fields merge into an
        // object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGen.writeEndObject();
        }
    }
}
