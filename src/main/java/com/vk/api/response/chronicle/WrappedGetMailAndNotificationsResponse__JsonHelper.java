/*
 * Parses and writes the envelope WrappedGetMailAndNotificationsResponse. The "response" key
 * carries the combined payload, and all other keys belong to ApiResponse and go to
 * ApiResponse__JsonHelper. processSingleField routes each field during parsing. serializeToJson
 * writes "response", then has the base helper add its fields to the same open object before
 * closing it.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetMailAndNotificationsResponse__JsonHelper {

    public static WrappedGetMailAndNotificationsResponse parseFromJson(com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        WrappedGetMailAndNotificationsResponse object = new WrappedGetMailAndNotificationsResponse();
        // Non-object input returns null, so callers must handle a null envelope.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            processSingleField(object, field, parser);
            // Steps over unread nested values, such as an object under a key the base helper did
            // not handle.
            parser.skipChildren();
        }
        return object;
    }

    public static WrappedGetMailAndNotificationsResponse parseFromJson(String jsonString) throws IOException {
        com.fasterxml.jackson.core.JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // Needed because parseFromJson(parser) tests the current token, which is unset until
        // nextToken is called once.
        parser.nextToken();

        return parseFromJson(parser);
    }

    public static boolean processSingleField(WrappedGetMailAndNotificationsResponse object, String fieldName, com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        if ("response".equals(fieldName)) {
            // A "response" value that is not an object gives null here.
            object.response = WrappedGetMailAndNotificationsResponse_GetMailAndNotificationsResponse__JsonHelper.parseFromJson(parser);
            return true;
        } else {
            // Falls back to the base class fields, and that helper's return value is passed
            // through unchanged.
            return ApiResponse__JsonHelper.processSingleField(object, fieldName, parser);
        }
    }

    public static String serializeToJson(WrappedGetMailAndNotificationsResponse object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator outputStream = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        serializeToJson(outputStream, object, true);

        // close flushes pending output into the writer before toString reads it.
        outputStream.close();

        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator outputStream, WrappedGetMailAndNotificationsResponse object, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            outputStream.writeStartObject();
        }

        if (object.response != null) {
            outputStream.writeFieldName("response");
            WrappedGetMailAndNotificationsResponse_GetMailAndNotificationsResponse__JsonHelper.serializeToJson(outputStream, object.response, true);
        }

        // false keeps the base fields inside this object. Swapping it with writeEndObject would
        // place them outside the object.
        ApiResponse__JsonHelper.serializeToJson(outputStream, object, false);

        if (writeObjectStart) {
            outputStream.writeEndObject();
        }
    }
}
