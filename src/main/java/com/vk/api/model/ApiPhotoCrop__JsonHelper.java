/*
 * Converts a photo crop to and from a JSON object holding two rectangles and a photo. Parsing
 * walks the object's keys and dispatches each value to processSingleField, which hands nested
 * objects to the CropData and photo helpers. Serialization mirrors it, writing each nested object
 * through the same shared generator so one call emits the whole tree.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiPhotoCrop__JsonHelper {
    public static ApiPhotoCrop parseFromJson(JsonParser jsonParser) throws IOException {
        ApiPhotoCrop instance = new ApiPhotoCrop();
        // A non-object value, including JSON null, is skipped and the crop comes back as null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public static ApiPhotoCrop parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(ApiPhotoCrop instance, String fieldName, JsonParser jsonParser) throws IOException {
        // The JSON key rect maps to thumb and crop maps to full; serialization uses the same
        // pairing, so a write followed by a read restores each rectangle to its own field.
        if ("rect".equals(fieldName)) {
            instance.thumb = ApiPhotoCrop_CropData__JsonHelper.parseFromJson(jsonParser);
            return true;
        } else if ("photo".equals(fieldName)) {
            // The nested photo goes through its own helper, which also runs postprocess on it.
            instance.photo = ApiPhoto__JsonHelper.parseFromJson(jsonParser);
            return true;
        } else if ("crop".equals(fieldName)) {
            instance.full = ApiPhotoCrop_CropData__JsonHelper.parseFromJson(jsonParser);
            return true;
        }
        // Unknown keys return false and are skipped by the caller's skipChildren.
        return false;
    }

    public static String serializeToJson(ApiPhotoCrop instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGen, ApiPhotoCrop instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.writeStartObject();
        }
        // Null members are omitted rather than written as JSON null, so an empty crop serializes
        // as an empty object.
        if (instance.thumb != null) {
            jsonGen.writeFieldName("rect");
            ApiPhotoCrop_CropData__JsonHelper.serializeToJson(jsonGen, instance.thumb, true);
        }
        if (instance.photo != null) {
            jsonGen.writeFieldName("photo");
            ApiPhoto__JsonHelper.serializeToJson(jsonGen, instance.photo, true);
        }
        if (instance.full != null) {
            jsonGen.writeFieldName("crop");
            ApiPhotoCrop_CropData__JsonHelper.serializeToJson(jsonGen, instance.full, true);
        }
        if (writeStartAndEnd) {
            jsonGen.writeEndObject();
        }
    }
}
