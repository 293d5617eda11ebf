/*
 * Reads and writes WrappedGetMailAndNotificationsResponse$GetMailAndNotificationsResponse, an
 * object that bundles a messages payload and a feedback payload. parseFromJson walks the object's
 * fields through processSingleField, which hands each payload to the helper for its own type:
 * WrappedGetMessagesResponse_GetMessagesResponse__JsonHelper or
 * WrappedGetFeedbackResponse_GetFeedbackResponse__JsonHelper. serializeToJson writes the same two
 * keys through the same helpers and leaves out any payload that is null.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetMailAndNotificationsResponse_GetMailAndNotificationsResponse__JsonHelper {

    public static WrappedGetMailAndNotificationsResponse$GetMailAndNotificationsResponse parseFromJson(com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        WrappedGetMailAndNotificationsResponse$GetMailAndNotificationsResponse object = new WrappedGetMailAndNotificationsResponse$GetMailAndNotificationsResponse();
        // Anything but an opening brace, including the null token of empty input, yields null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // Steps from the key onto its value, because the nested helpers expect to start on the
            // value's opening brace.
            parser.nextToken();
            processSingleField(object, field, parser);
            // Skips the value of an unrecognised key. After a nested helper has run, the parser
            // already sits on the closing brace and nothing is skipped.
            parser.skipChildren();
        }
        return object;
    }

    public static WrappedGetMailAndNotificationsResponse$GetMailAndNotificationsResponse parseFromJson(String jsonString) throws IOException {
        com.fasterxml.jackson.core.JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        parser.nextToken();

        return parseFromJson(parser);
    }

    public static boolean processSingleField(WrappedGetMailAndNotificationsResponse$GetMailAndNotificationsResponse object, String fieldName, com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        // The keys are the camel-case names "getMessagesResponse" and "getFeedbackResponse",
        // matched exactly and case-sensitively, so "get_messages_response" would be ignored.
        if ("getMessagesResponse".equals(fieldName)) {
            object.getMessagesResponse = WrappedGetMessagesResponse_GetMessagesResponse__JsonHelper.parseFromJson(parser);
            return true;
        }
        if ("getFeedbackResponse".equals(fieldName)) {
            object.getFeedbackResponse = WrappedGetFeedbackResponse_GetFeedbackResponse__JsonHelper.parseFromJson(parser);
            return true;
        }
        // Unknown keys report false. Their values are then skipped by the caller's skipChildren.
        return false;
    }

    public static String serializeToJson(WrappedGetMailAndNotificationsResponse$GetMailAndNotificationsResponse object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator outputStream = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        // Passes true so the output is one complete JSON object.
        serializeToJson(outputStream, object, true);

        outputStream.close();

        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator outputStream, WrappedGetMailAndNotificationsResponse$GetMailAndNotificationsResponse object, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            outputStream.writeStartObject();
        }

        // Each payload is written only when present, so an object with both fields null writes as
        // {}.
        if (object.getMessagesResponse != null) {
            outputStream.writeFieldName("getMessagesResponse");
            // true makes the nested helper wrap the payload in its own braces after the key.
            WrappedGetMessagesResponse_GetMessagesResponse__JsonHelper.serializeToJson(outputStream, object.getMessagesResponse, true);
        }
        if (object.getFeedbackResponse != null) {
            outputStream.writeFieldName("getFeedbackResponse");
            WrappedGetFeedbackResponse_GetFeedbackResponse__JsonHelper.serializeToJson(outputStream, object.getFeedbackResponse, true);
        }

        // Skipped when false, so a caller that embeds these fields must close the object itself.
        if (writeObjectStart) {
            outputStream.writeEndObject();
        }
    }
}
