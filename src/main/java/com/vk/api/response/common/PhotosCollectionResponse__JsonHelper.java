/*
 * Converts a PhotosCollectionResponse to and from JSON. The ApiPhotos helper parses and writes the
 * "response" value as a whole, while "execute_errors" and "error" go through the shared
 * ApiResponse helper. The top-level loop reads each field name, steps onto its value, dispatches
 * it, and then skips any nested value that was left unconsumed.
 */
package com.vk.api.response.common;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.collection.ApiPhotos__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class PhotosCollectionResponse__JsonHelper {
    public static PhotosCollectionResponse parseFromJson(JsonParser jp) throws IOException {
        PhotosCollectionResponse objectInstance = new PhotosCollectionResponse();
        // Non-object input returns null. The skip consumes a nested array so the parser is left
        // past it.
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

    public static PhotosCollectionResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(PhotosCollectionResponse objectInstance, String fieldName, JsonParser jp) throws IOException {
        if ("response".equals(fieldName)) {
            // Whatever the collection helper returns is stored as is, so photos can end up null
            // and is then left out on writing.
            objectInstance.photos = ApiPhotos__JsonHelper.parseFromJson(jp);
            return true;
        } else if (ApiResponse__JsonHelper.processSingleField(objectInstance, fieldName, jp)) {
            return true;
        } else {
            return false;
        }
    }

    public static String serializeToJson(PhotosCollectionResponse objectInstance) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jc = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jc, objectInstance, true);
        jc.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, PhotosCollectionResponse objectInstance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        // Leaving the field out when it is null means an absent collection stays absent after a
        // write and re-read.
        if (objectInstance.photos != null) {
            jgen.writeFieldName("response");
            ApiPhotos__JsonHelper.serializeToJson(jgen, objectInstance.photos, true);
        }
        ApiResponse__JsonHelper.serializeToJson(jgen, objectInstance, false);
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
