/*
 * Reads and writes the envelope WrappedGetMessagesResponse. Its "response" key carries the
 * messages payload, and every other key is an ApiResponse field handled by
 * ApiResponse__JsonHelper. processSingleField dispatches each field during parsing.
 * serializeToJson writes "response", then adds the base fields to the same object before closing
 * it.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetMessagesResponse__JsonHelper {

    public static WrappedGetMessagesResponse parseFromJson(com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        WrappedGetMessagesResponse object = new WrappedGetMessagesResponse();
        // Input whose current token is not an opening brace returns null, including a bare JSON
        // null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            processSingleField(object, field, parser);
            // Moves past any unconsumed nested value so the loop resumes on the next field name.
            parser.skipChildren();
        }
        return object;
    }

    public static WrappedGetMessagesResponse parseFromJson(String jsonString) throws IOException {
        com.fasterxml.jackson.core.JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // Needed because parseFromJson(parser) checks the current token, which is null until
        // nextToken is called once.
        parser.nextToken();

        return parseFromJson(parser);
    }

    public static boolean processSingleField(WrappedGetMessagesResponse object, String fieldName, com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        if ("response".equals(fieldName)) {
            // A non-object "response" value leaves response null.
            object.response = WrappedGetMessagesResponse_GetMessagesResponse__JsonHelper.parseFromJson(parser);
            return true;
        } else {
            // Base class fields are read by ApiResponse__JsonHelper. The parse loop ignores its
            // boolean.
            return ApiResponse__JsonHelper.processSingleField(object, fieldName, parser);
        }
    }

    public static String serializeToJson(WrappedGetMessagesResponse object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator outputStream = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        serializeToJson(outputStream, object, true);

        // Flushes the generator into the writer, so the string is read only afterwards.
        outputStream.close();

        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator outputStream, WrappedGetMessagesResponse object, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            outputStream.writeStartObject();
        }

        if (object.response != null) {
            outputStream.writeFieldName("response");
            WrappedGetMessagesResponse_GetMessagesResponse__JsonHelper.serializeToJson(outputStream, object.response, true);
        }

        // false appends the base fields to this object. This must run before writeEndObject closes
        // it.
        ApiResponse__JsonHelper.serializeToJson(outputStream, object, false);

        if (writeObjectStart) {
            outputStream.writeEndObject();
        }
    }
}
