/*
 * Reads and writes the inner payload holding a paging cursor, a user profile list and a photo
 * list, using Jackson's streaming parser and generator. The string overload primes a parser for
 * the stream parser. The stream parser routes each field through processSingleField and then
 * returns whatever postprocess gives back. Serialization writes only non-null fields, in the order
 * cursor, profiles, photos. Its flag lets the fields go into an object the caller has already
 * opened.
 */
package com.vk.api.response.common;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.model.ApiPhoto;
import com.vk.api.model.ApiPhoto__JsonHelper;
import com.vk.api.model.ApiUser;
import com.vk.api.model.ApiUser__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class WrappedPhotosArrayWithProfilesResponse_RawPhotosWithProfilesResponse__JsonHelper {

    /**
     * The parser must sit on the opening brace. Any other token, a bare null included, is skipped
     * with its children and yields null rather than an empty instance.
     */
    public static WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse parseFromJson(JsonParser jsonParser) throws IOException {
        WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse instance = new WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass steps to a field name, then to its value. The skipChildren afterwards skips an
        // unhandled object or array. It does nothing for scalars or for handled arrays, which end
        // on END_ARRAY, and this keeps the loop on field boundaries.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance.postprocess();
    }

    public static WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // Without this first step the current token is null, so the stream parser would skip
        // nothing and return null.
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    /**
     * The parser is on the field's value on entry. A false result means the name is not one of the
     * four handled keys, which lets a caller try other handlers.
     */
    public static boolean processSingleField(WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("next_from".equals(fieldName)) {
            // JSON null gives null, and any other scalar keeps its text, so the number 42 becomes
            // the string "42".
            instance.next_from = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getText() : null;
            return true;
        } else if ("profiles".equals(fieldName)) {
            ArrayList<ApiUser> collection = null;
            // A non-array value leaves the list null. Elements the user helper returns null for
            // are dropped, so the list can be shorter than the JSON array.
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
            // Both keys fill the same list, so if both appear the later one wins.
            if (!"photos".equals(fieldName) && !"items".equals(fieldName)) {
                return false;
            }
            ArrayList<ApiPhoto> collection = null;
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                collection = new ArrayList<ApiPhoto>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    ApiPhoto _item = ApiPhoto__JsonHelper.parseFromJson(jsonParser);
                    if (_item != null) {
                        collection.add(_item);
                    }
                }
            }
            instance.photos = collection;
            return true;
        }
    }

    public static String serializeToJson(WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    /**
     * Null list elements are skipped. Photos always go out under "photos", so a list read from
     * "items" is written back under that other key.
     */
    public static void serializeToJson(JsonGenerator jsonGen, WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse instance, boolean writeStartAndEnd) throws IOException {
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
        if (instance.photos != null) {
            jsonGen.writeFieldName("photos");
            jsonGen.writeStartArray();
            for (ApiPhoto _item : instance.photos) {
                if (_item != null) {
                    ApiPhoto__JsonHelper.serializeToJson(jsonGen, _item, true);
                }
            }
            jsonGen.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGen.writeEndObject();
        }
    }

}
