/*
 * Converts a photo to and from its JSON object. Parsing walks the object's keys, fills the photo's
 * own fields in processSingleField, hands nested sizes, comments and likes to their helpers and
 * passes any other key to ApiObject__JsonHelper; once the object ends it runs postprocess.
 * Serialization writes the same keys, then lets ApiObject__JsonHelper add its fields to the same
 * object.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.collection.ApiComments__JsonHelper;
import com.vk.api.collection.ApiLikes__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiPhoto__JsonHelper {
    public static ApiPhoto parseFromJson(JsonParser jsonParser) throws IOException {
        ApiPhoto instance = new ApiPhoto();
        // A non-object value, including JSON null, is skipped and yields null, so nested photo
        // fields end up null rather than empty.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            // Skips any nested object or array left unread under an unknown key, keeping the loop
            // on field names.
            jsonParser.skipChildren();
        }
        // postprocess builds the date and place layouts with the shared TextPaint objects; the
        // caption and comment layout is left for getTextLayout to build later.
        return instance.postprocess();
    }

    public static ApiPhoto parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(ApiPhoto instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("date".equals(fieldName)) {
            instance.date = jsonParser.getValueAsLong();
            return true;
        } else if ("comments".equals(fieldName)) {
            instance.comments = ApiComments__JsonHelper.parseFromJson(jsonParser);
            return true;
        } else if ("src_blur".equals(fieldName)) {
            instance.src_blur = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getText() : null;
            return true;
        } else if ("long".equals(fieldName)) {
            // The JSON key long fills lng and is written back as long.
            instance.lng = jsonParser.getValueAsDouble();
            return true;
        } else if ("is_mail".equals(fieldName)) {
            // Sets the raw isMail field; the isMail method also counts a photo with only a blurred
            // source as mail.
            instance.isMail = jsonParser.getValueAsBoolean();
            return true;
        } else if ("owner_id".equals(fieldName)) {
            instance.owner_id = jsonParser.getValueAsInt();
            return true;
        } else if ("photo_small".equals(fieldName)) {
            // Each size comes back as deriveTypeCode's result, or null when the value is not an
            // object.
            instance.photo_small = ApiPhotoSize__JsonHelper.parseFromJson(jsonParser);
            return true;
        } else if ("photo_big".equals(fieldName)) {
            instance.photo_big = ApiPhotoSize__JsonHelper.parseFromJson(jsonParser);
            return true;
        } else if ("can_comment".equals(fieldName)) {
            instance.can_comment = jsonParser.getValueAsBoolean();
            return true;
        } else if ("access_key".equals(fieldName)) {
            instance.access_key = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getText() : null;
            return true;
        } else if ("album_id".equals(fieldName)) {
            instance.album_id = jsonParser.getValueAsInt();
            return true;
        } else if ("text".equals(fieldName)) {
            instance.text = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getText() : null;
            return true;
        } else if ("place".equals(fieldName)) {
            instance.place = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getText() : null;
            return true;
        } else if ("lat".equals(fieldName)) {
            instance.lat = jsonParser.getValueAsDouble();
            return true;
        } else if ("has_filter".equals(fieldName)) {
            instance.has_filter = jsonParser.getValueAsBoolean();
            return true;
        } else if ("likes".equals(fieldName)) {
            instance.likes = ApiLikes__JsonHelper.parseFromJson(jsonParser);
            return true;
        } else {
            // Keys this class does not know are passed to the base helper, and its return value
            // becomes the result.
            return ApiObject__JsonHelper.processSingleField(instance, fieldName, jsonParser);
        }
    }

    public static String serializeToJson(ApiPhoto instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGen, ApiPhoto instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.writeStartObject();
        }
        // Numbers and booleans are always written, so defaults such as date 0 or lat 0 reappear in
        // the output; strings and nested objects are left out when null.
        jsonGen.writeNumberField("date", instance.date);
        if (instance.comments != null) {
            jsonGen.writeFieldName("comments");
            // Nested objects are written with their own braces, while the base helper gets false
            // so its fields join this object.
            ApiComments__JsonHelper.serializeToJson(jsonGen, instance.comments, true);
        }
        if (instance.src_blur != null) {
            jsonGen.writeStringField("src_blur", instance.src_blur);
        }
        jsonGen.writeNumberField("long", instance.lng);
        jsonGen.writeBooleanField("is_mail", instance.isMail);
        jsonGen.writeNumberField("owner_id", instance.owner_id);
        if (instance.photo_small != null) {
            jsonGen.writeFieldName("photo_small");
            ApiPhotoSize__JsonHelper.serializeToJson(jsonGen, instance.photo_small, true);
        }
        if (instance.photo_big != null) {
            jsonGen.writeFieldName("photo_big");
            ApiPhotoSize__JsonHelper.serializeToJson(jsonGen, instance.photo_big, true);
        }
        jsonGen.writeBooleanField("can_comment", instance.can_comment);
        if (instance.access_key != null) {
            jsonGen.writeStringField("access_key", instance.access_key);
        }
        jsonGen.writeNumberField("album_id", instance.album_id);
        if (instance.text != null) {
            jsonGen.writeStringField("text", instance.text);
        }
        if (instance.place != null) {
            jsonGen.writeStringField("place", instance.place);
        }
        jsonGen.writeNumberField("lat", instance.lat);
        jsonGen.writeBooleanField("has_filter", instance.has_filter);
        if (instance.likes != null) {
            jsonGen.writeFieldName("likes");
            ApiLikes__JsonHelper.serializeToJson(jsonGen, instance.likes, true);
        }
        ApiObject__JsonHelper.serializeToJson(jsonGen, instance, false);
        if (writeStartAndEnd) {
            jsonGen.writeEndObject();
        }
    }
}
