/*
 * Converts the nested object that holds "success" to and from JSON. Unlike the response helpers,
 * it does not consult the shared ApiResponse helper. So "success" is the only field it keeps, and
 * every other value is skipped. Writing always emits "success", even when it is 0.
 */
package com.vk.api.response.common;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class SuccessResponse_InnerSuccessResponse__JsonHelper {
    public static SuccessResponse$InnerSuccessResponse parseFromJson(JsonParser jp) throws IOException {
        SuccessResponse$InnerSuccessResponse objectInstance = new SuccessResponse$InnerSuccessResponse();
        // Returning null here is what leaves SuccessResponse.response null, for example when
        // "response" holds the number 1 instead of an object.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(objectInstance, fieldName, jp);
            jp.skipChildren();
        }
        return objectInstance;
    }

    public static SuccessResponse$InnerSuccessResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(SuccessResponse$InnerSuccessResponse objectInstance, String fieldName, JsonParser jp) throws IOException {
        if ("success".equals(fieldName)) {
            // getValueAsInt converts the current token to an int and yields 0 for values it cannot
            // convert, such as an object, whose contents the caller then skips.
            objectInstance.success = jp.getValueAsInt();
            return true;
        }
        return false;
    }

    public static String serializeToJson(SuccessResponse$InnerSuccessResponse objectInstance) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jc = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jc, objectInstance, true);
        jc.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, SuccessResponse$InnerSuccessResponse objectInstance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        // With writeStartAndEnd false, this adds "success" into an object the caller has already
        // opened.
        jgen.writeNumberField("success", objectInstance.success);
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
