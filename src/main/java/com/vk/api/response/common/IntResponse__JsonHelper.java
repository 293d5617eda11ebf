/*
 * Converts an IntResponse to and from JSON with a streaming parser and generator. The top-level
 * object is read field by field: "response" goes into the int value, and every other name is
 * offered to the shared ApiResponse helper, with unclaimed values skipped. Writing puts "response"
 * first and then the shared error fields, inside one object.
 */
package com.vk.api.response.common;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class IntResponse__JsonHelper {
    public static IntResponse parseFromJson(JsonParser jp) throws IOException {
        IntResponse objectInstance = new IntResponse();
        // Anything other than an object yields null, including empty input where there is no
        // current token. The skip consumes a nested array so the parser ends past it.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(objectInstance, fieldName, jp);
            // Skips the value when it is an unhandled object or array. After a handled nested
            // value the parser already sits on that value's end token, so this call does nothing.
            jp.skipChildren();
        }
        return objectInstance;
    }

    public static IntResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(IntResponse objectInstance, String fieldName, JsonParser jp) throws IOException {
        if ("response".equals(fieldName)) {
            objectInstance.value = jp.getValueAsInt();
            return true;
        } else if (ApiResponse__JsonHelper.processSingleField(objectInstance, fieldName, jp)) {
            return true;
        } else {
            return false;
        }
    }

    public static String serializeToJson(IntResponse objectInstance) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jc = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jc, objectInstance, true);
        // Closing flushes the generator's buffered output into the StringWriter before its text is
        // read.
        jc.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, IntResponse objectInstance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        jgen.writeNumberField("response", objectInstance.value);
        ApiResponse__JsonHelper.serializeToJson(jgen, objectInstance, false);
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
