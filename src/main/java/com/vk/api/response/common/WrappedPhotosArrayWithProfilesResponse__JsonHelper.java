/*
 * Reads and writes the outer response envelope whose "response" key holds the photos-and-profiles
 * payload. Parsing walks the top-level object and handles "response" itself by handing the nested
 * value to the payload helper. Every other field goes to the base response helper. Serialization
 * writes the payload first and then the base fields into the same object.
 */
package com.vk.api.response.common;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedPhotosArrayWithProfilesResponse__JsonHelper {

    public static WrappedPhotosArrayWithProfilesResponse parseFromJson(JsonParser jsonParser) throws IOException {
        WrappedPhotosArrayWithProfilesResponse instance = new WrappedPhotosArrayWithProfilesResponse();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // As in the payload parser, skipChildren after each field skips any unhandled nested value
        // so the loop stays on field boundaries. The instance is returned without further
        // processing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public static WrappedPhotosArrayWithProfilesResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(WrappedPhotosArrayWithProfilesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            // A value that is not an object, such as null, makes the payload helper return null,
            // which leaves response null.
            instance.response = WrappedPhotosArrayWithProfilesResponse_RawPhotosWithProfilesResponse__JsonHelper.parseFromJson(jsonParser);
            return true;
        }
        // Any other name goes to the base helper, and its true or false result is passed back
        // unchanged.
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jsonParser);
    }

    public static String serializeToJson(WrappedPhotosArrayWithProfilesResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGen, WrappedPhotosArrayWithProfilesResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.writeStartObject();
        }
        if (instance.response != null) {
            jsonGen.writeFieldName("response");
            WrappedPhotosArrayWithProfilesResponse_RawPhotosWithProfilesResponse__JsonHelper.serializeToJson(jsonGen, instance.response, true);
        }
        // Passing false keeps the base helper from opening its own object, so its fields land
        // beside "response" in the object opened here.
        ApiResponse__JsonHelper.serializeToJson(jsonGen, instance, false);
        if (writeStartAndEnd) {
            jsonGen.writeEndObject();
        }
    }

}
