/*
 * Parses and writes the outer envelope WrappedGetFiltersResponse. Its "response" key holds the
 * get-filters payload, and every other key goes to ApiResponse__JsonHelper for the ApiResponse
 * base class. Parsing loops over the object's fields through processSingleField. Serializing
 * writes "response" first, then lets the base helper add its fields to the same open object.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetFiltersResponse__JsonHelper {

    public static WrappedGetFiltersResponse parseFromJson(com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        WrappedGetFiltersResponse object = new WrappedGetFiltersResponse();
        // For input that does not start with an object, the result is null and the object created
        // above is discarded.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            processSingleField(object, field, parser);
            // Skips any object or array value left unread, so the loop's next token is always a
            // field name or the closing brace.
            parser.skipChildren();
        }
        return object;
    }

    public static WrappedGetFiltersResponse parseFromJson(String jsonString) throws IOException {
        com.fasterxml.jackson.core.JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        parser.nextToken();

        return parseFromJson(parser);
    }

    public static boolean processSingleField(WrappedGetFiltersResponse object, String fieldName, com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        if ("response".equals(fieldName)) {
            // The nested helper yields null for a non-object value, so "response": null leaves the
            // field null.
            object.response = WrappedGetFiltersResponse_GetFiltersResponse__JsonHelper.parseFromJson(parser);
            return true;
        } else {
            // Any other name goes to the base helper, and its boolean is passed back. The parse
            // loop ignores that result either way.
            return ApiResponse__JsonHelper.processSingleField(object, fieldName, parser);
        }
    }

    public static String serializeToJson(WrappedGetFiltersResponse object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator outputStream = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        serializeToJson(outputStream, object, true);

        outputStream.close();

        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator outputStream, WrappedGetFiltersResponse object, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            outputStream.writeStartObject();
        }

        if (object.response != null) {
            outputStream.writeFieldName("response");
            WrappedGetFiltersResponse_GetFiltersResponse__JsonHelper.serializeToJson(outputStream, object.response, true);
        }

        // Passing false writes the base fields into this object instead of opening a second one.
        // This call must come before writeEndObject below.
        ApiResponse__JsonHelper.serializeToJson(outputStream, object, false);

        if (writeObjectStart) {
            outputStream.writeEndObject();
        }
    }
}
