/*
 * Converts a StubApiResponse to and from JSON; the stub has no field of its own here. Parsing
 * claims only the shared "execute_errors" and "error" fields through the ApiResponse helper and
 * skips every other value, including any "response". Writing emits just those shared fields, so a
 * stub with neither set serializes as {}.
 */
package com.vk.api.response.common;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class StubApiResponse__JsonHelper {
    public static StubApiResponse parseFromJson(JsonParser jp) throws IOException {
        StubApiResponse objectInstance = new StubApiResponse();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // The loop ends at the top-level END_OBJECT, and each pass consumes one field name and its
        // value.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(objectInstance, fieldName, jp);
            jp.skipChildren();
        }
        return objectInstance;
    }

    public static StubApiResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(StubApiResponse objectInstance, String fieldName, JsonParser jp) throws IOException {
        // parseFromJson ignores a false result and skips the value instead.
        if (ApiResponse__JsonHelper.processSingleField(objectInstance, fieldName, jp)) {
            return true;
        }
        return false;
    }

    public static String serializeToJson(StubApiResponse objectInstance) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jc = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jc, objectInstance, true);
        jc.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, StubApiResponse objectInstance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        // Passes false because this method already writes the enclosing braces itself.
        ApiResponse__JsonHelper.serializeToJson(jgen, objectInstance, false);
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
