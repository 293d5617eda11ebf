package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The base part of the model helpers: the "id" every ApiObject carries. Subclass helpers call it
 * for the keys they do not know and to write id into their own object.
 */
public final class ApiObject__JsonHelper {

    public static boolean processSingleField(ApiObject instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsInt();
            return true;
        }
        return false;
    }

    public static void serializeToJson(JsonGenerator jsonGen, ApiObject instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.writeStartObject();
        }
        jsonGen.writeNumberField("id", instance.id);
        if (writeStartAndEnd) {
            jsonGen.writeEndObject();
        }
    }
}
