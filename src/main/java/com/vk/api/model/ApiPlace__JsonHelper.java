/*
 * Converts a place to and from its JSON object. Name, description, identifier and both coordinates
 * are all read and written as strings, so lat and long keep their text form here, unlike the
 * doubles in ApiPhoto. Keys this helper does not handle go to ApiObject__JsonHelper, whose answer
 * is returned, and on output that helper appends its fields to the same object.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiPlace__JsonHelper {
    public static ApiPlace parseFromJson(JsonParser jsonParser) throws IOException {
        ApiPlace instance = new ApiPlace();
        // A non-object value, including JSON null, is skipped and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            // Skips any nested value left unread under an unknown key, so the next token is a
            // field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public static ApiPlace parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(ApiPlace instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("long".equals(fieldName)) {
            // A coordinate sent as a number is still stored as its text form, because getText
            // returns the token's text; a JSON null stores Java null.
            instance.lng = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getText() : null;
            return true;
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getText() : null;
            return true;
        } else if ("place_id".equals(fieldName)) {
            instance.placeId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getText() : null;
            return true;
        } else if ("lat".equals(fieldName)) {
            instance.lat = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getText() : null;
            return true;
        } else if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getText() : null;
            return true;
        }
        // Unhandled keys fall through to the base helper, which reports whether it used the key.
        return ApiObject__JsonHelper.processSingleField(instance, fieldName, jsonParser);
    }

    public static String serializeToJson(ApiPlace instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();
        // Closing the generator flushes its buffer into the writer before toString.
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGen, ApiPlace instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.writeStartObject();
        }
        // Each string is written only when non-null; absent fields are omitted rather than written
        // as JSON null.
        if (instance.lng != null) {
            jsonGen.writeStringField("long", instance.lng);
        }
        if (instance.name != null) {
            jsonGen.writeStringField("name", instance.name);
        }
        if (instance.placeId != null) {
            jsonGen.writeStringField("place_id", instance.placeId);
        }
        if (instance.lat != null) {
            jsonGen.writeStringField("lat", instance.lat);
        }
        if (instance.desc != null) {
            jsonGen.writeStringField("desc", instance.desc);
        }
        // false makes the base helper add its fields inside this object instead of opening one of
        // its own.
        ApiObject__JsonHelper.serializeToJson(jsonGen, instance, false);
        if (writeStartAndEnd) {
            jsonGen.writeEndObject();
        }
    }
}
