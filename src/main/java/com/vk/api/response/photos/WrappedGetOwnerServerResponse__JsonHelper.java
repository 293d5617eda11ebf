/*
 * Converts the upload server envelope between JSON and WrappedGetOwnerServerResponse. Inside one
 * object, the response key is handed to the payload helper and every other key to
 * ApiResponse__JsonHelper. The result of one direction feeds the other: a null payload is neither
 * read back nor written out. Serialization writes the payload as a nested object and then the base
 * fields flat in the same envelope object.
 */
package com.vk.api.response.photos;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetOwnerServerResponse__JsonHelper {
    
    public static WrappedGetOwnerServerResponse parseFromJson(JsonParser jsonParser) throws IOException {
        WrappedGetOwnerServerResponse instance = new WrappedGetOwnerServerResponse();
        // Expects the parser on the envelope's opening token; the String overload advances to it.
        // Any other first token gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            // Discards nested values no handler read; a parsed response object leaves the parser
            // on its closing brace, so nothing is skipped then.
            jsonParser.skipChildren();
        }
        
        return instance;
    }

    public static WrappedGetOwnerServerResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(WrappedGetOwnerServerResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            // If response is null or an array, the payload helper returns null, and getPayload()
            // then returns null too.
            instance.response = WrappedGetOwnerServerResponse_GetOwnerServerResponse__JsonHelper.parseFromJson(jsonParser);
            return true;
        }
        // Fields not specific to this envelope are read by the base helper, whose result is passed
        // back unchanged.
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jsonParser);
    }

    public static String serializeToJson(WrappedGetOwnerServerResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, WrappedGetOwnerServerResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The payload is written only when present, so a missing payload never appears as
        // "response":null.
        if (instance.response != null) {
            jsonGenerator.writeFieldName("response");
            WrappedGetOwnerServerResponse_GetOwnerServerResponse__JsonHelper.serializeToJson(jsonGenerator, instance.response, true);
        }
        // false writes the base fields into the already open envelope object instead of wrapping
        // them in another one.
        ApiResponse__JsonHelper.serializeToJson(jsonGenerator, instance, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
