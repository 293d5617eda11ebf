/*
 * Converts a SuccessResponse to and from JSON. A "response" value is passed to the inner helper,
 * which yields an object holding "success", or null. The error fields go to the shared ApiResponse
 * helper. Writing nests the inner object under "response" and then appends the shared fields.
 */
package com.vk.api.response.common;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class SuccessResponse__JsonHelper {
    public static SuccessResponse parseFromJson(JsonParser jp) throws IOException {
        SuccessResponse objectInstance = new SuccessResponse();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each pass reads a field name, moves onto its value and dispatches it. The following
        // skipChildren discards unclaimed objects or arrays, so the next nextToken lands on a
        // field name or the closing brace.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(objectInstance, fieldName, jp);
            jp.skipChildren();
        }
        return objectInstance;
    }

    public static SuccessResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(SuccessResponse objectInstance, String fieldName, JsonParser jp) throws IOException {
        if ("response".equals(fieldName)) {
            // Stored even when null, which makes getPayload report 0.
            objectInstance.response = SuccessResponse_InnerSuccessResponse__JsonHelper.parseFromJson(jp);
            return true;
        } else if (ApiResponse__JsonHelper.processSingleField(objectInstance, fieldName, jp)) {
            return true;
        } else {
            return false;
        }
    }

    public static String serializeToJson(SuccessResponse objectInstance) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jc = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        // Passing true makes the result one complete JSON object with its own braces.
        serializeToJson(jc, objectInstance, true);
        jc.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, SuccessResponse objectInstance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        // A null inner object is left out entirely rather than written as a JSON null.
        if (objectInstance.response != null) {
            jgen.writeFieldName("response");
            SuccessResponse_InnerSuccessResponse__JsonHelper.serializeToJson(jgen, objectInstance.response, true);
        }
        ApiResponse__JsonHelper.serializeToJson(jgen, objectInstance, false);
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
