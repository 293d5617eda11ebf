/*
 * Reads and writes the outer envelope for the collection-based photos payload. The stream parser
 * handles the "response" key by delegating the nested object to the payload helper. It routes
 * every other field to the base response helper. Serialization writes the nested payload and then
 * the base fields inside one object, and closes the generator so the string form holds all output.
 */
package com.vk.api.response.common;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedPhotosCollectionWithProfilesResponse__JsonHelper {

    public static WrappedPhotosCollectionWithProfilesResponse parseFromJson(JsonParser jsonParser) throws IOException {
        WrappedPhotosCollectionWithProfilesResponse instance = new WrappedPhotosCollectionWithProfilesResponse();
        // The parser must sit on the opening brace, which the string overload ensures by advancing
        // once. Otherwise the value is skipped and null is returned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public static WrappedPhotosCollectionWithProfilesResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(WrappedPhotosCollectionWithProfilesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            // Stores null in the field when the value is not an object.
            instance.response = WrappedPhotosCollectionWithProfilesResponse_PhotosWithProfilesResponse__JsonHelper.parseFromJson(jsonParser);
            return true;
        }
        // Returns the base helper's answer, so false means neither this helper nor the base one
        // recognised the name.
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jsonParser);
    }

    public static String serializeToJson(WrappedPhotosCollectionWithProfilesResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, instance, true);
        // Closing flushes the generator's buffer into the writer, and reading the writer before
        // this could miss output.
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGen, WrappedPhotosCollectionWithProfilesResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.writeStartObject();
        }
        if (instance.response != null) {
            jsonGen.writeFieldName("response");
            WrappedPhotosCollectionWithProfilesResponse_PhotosWithProfilesResponse__JsonHelper.serializeToJson(jsonGen, instance.response, true);
        }
        // Passes false so the base fields join this object instead of opening a new one.
        ApiResponse__JsonHelper.serializeToJson(jsonGen, instance, false);
        if (writeStartAndEnd) {
            jsonGen.writeEndObject();
        }
    }

}
