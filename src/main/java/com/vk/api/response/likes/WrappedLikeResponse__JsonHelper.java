/*
 * Converts the likes envelope between JSON and WrappedLikeResponse. The value under the response
 * key goes to the payload helper, and every other key goes to ApiResponse__JsonHelper, so base
 * fields are read and written without this class listing them. Writing emits response first and
 * then the base fields inside the same object. Parsing expects the parser on the envelope's
 * opening token, and a non-object input yields null.
 */
package com.vk.api.response.likes;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedLikeResponse__JsonHelper {
    
    public static WrappedLikeResponse parseFromJson(JsonParser jsonParser) throws IOException {
        WrappedLikeResponse instance = new WrappedLikeResponse();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            // When the payload helper has parsed response, the parser already sits on that
            // object's closing brace, so this skip does nothing; it only matters for values no
            // handler consumed.
            jsonParser.skipChildren();
        }
        
        return instance;
    }

    public static WrappedLikeResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(WrappedLikeResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            // A response value that is not an object, such as null or an array, leaves the field
            // null.
            instance.response = WrappedLikeResponse_LikeResponse__JsonHelper.parseFromJson(jsonParser);
            return true;
        }
        // The base helper's answer is returned as it is; the parse loop ignores the result either
        // way.
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jsonParser);
    }

    public static String serializeToJson(WrappedLikeResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, WrappedLikeResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null payload is left out instead of being written as null, so parsing the output gives
        // a null payload again.
        if (instance.response != null) {
            jsonGenerator.writeFieldName("response");
            WrappedLikeResponse_LikeResponse__JsonHelper.serializeToJson(jsonGenerator, instance.response, true);
        }
        // Passing false makes the base fields land inside this envelope's own object, after
        // response, instead of in a nested one.
        ApiResponse__JsonHelper.serializeToJson(jsonGenerator, instance, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
