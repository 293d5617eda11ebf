/*
 * Reads and writes the inner payload, whose photos arrive as a collection object rather than a
 * bare array, alongside a profiles list and a paging cursor. The stream parser walks the object's
 * fields through processSingleField. It finishes by calling postprocess, which compiles each
 * photo's text. The string overload first primes the parser. Serialization writes non-null fields
 * in the order cursor, profiles, photos, and the flag decides whether the object braces are
 * written here or by the caller.
 */
package com.vk.api.response.common;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.collection.ApiPhotos__JsonHelper;
import com.vk.api.model.ApiUser;
import com.vk.api.model.ApiUser__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class WrappedPhotosCollectionWithProfilesResponse_PhotosWithProfilesResponse__JsonHelper {

    public static WrappedPhotosCollectionWithProfilesResponse$PhotosWithProfilesResponse parseFromJson(JsonParser jsonParser) throws IOException {
        WrappedPhotosCollectionWithProfilesResponse$PhotosWithProfilesResponse instance = new WrappedPhotosCollectionWithProfilesResponse$PhotosWithProfilesResponse();
        // Anything other than an opening brace is skipped with its children and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            // Skips the value when it is an unhandled object or array. After a handled array the
            // parser is on END_ARRAY, where this does nothing.
            jsonParser.skipChildren();
        }
        // postprocess runs only after all fields are set, since it reads the photos field.
        return instance.postprocess();
    }

    public static WrappedPhotosCollectionWithProfilesResponse$PhotosWithProfilesResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(WrappedPhotosCollectionWithProfilesResponse$PhotosWithProfilesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("next_from".equals(fieldName)) {
            // JSON null maps to null, and another scalar keeps its text, so 7 becomes "7".
            instance.next_from = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getText() : null;
            return true;
        } else if ("profiles".equals(fieldName)) {
            ArrayList<ApiUser> collection = null;
            // A non-array value leaves profiles null. Elements the user helper returns null for
            // are dropped.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                collection = new ArrayList<ApiUser>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    ApiUser _item = ApiUser__JsonHelper.parseFromJson(jsonParser);
                    if (_item != null) {
                        collection.add(_item);
                    }
                }
            }
            instance.profiles = collection;
            return true;
        } else {
            if (!"photos".equals(fieldName) && !"items".equals(fieldName)) {
                return false;
            }
            // Both "photos" and "items" feed this field, with the later key winning. The whole
            // value is handed to the collection helper as it stands.
            instance.photos = ApiPhotos__JsonHelper.parseFromJson(jsonParser);
            return true;
        }
    }

    public static String serializeToJson(WrappedPhotosCollectionWithProfilesResponse$PhotosWithProfilesResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGen, WrappedPhotosCollectionWithProfilesResponse$PhotosWithProfilesResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.writeStartObject();
        }
        if (instance.next_from != null) {
            jsonGen.writeStringField("next_from", instance.next_from);
        }
        if (instance.profiles != null) {
            jsonGen.writeFieldName("profiles");
            jsonGen.writeStartArray();
            for (ApiUser _item : instance.profiles) {
                if (_item != null) {
                    ApiUser__JsonHelper.serializeToJson(jsonGen, _item, true);
                }
            }
            jsonGen.writeEndArray();
        }
        // Photos are always written under "photos", whichever key they were read from.
        if (instance.photos != null) {
            jsonGen.writeFieldName("photos");
            ApiPhotos__JsonHelper.serializeToJson(jsonGen, instance.photos, true);
        }
        if (writeStartAndEnd) {
            jsonGen.writeEndObject();
        }
    }

}
