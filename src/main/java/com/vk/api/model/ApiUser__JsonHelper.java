/*
 * Converts ApiUser to and from JSON with Jackson's streaming API. parseFromJson reads one object,
 * and processSingleField maps each key onto a field. The counters and crop_photo keys go to their
 * own helpers, and unknown keys go to ApiObject__JsonHelper. postprocess then registers the user
 * and builds its name layout. serializeToJson emits the same keys followed by the base object's
 * fields.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiUser__JsonHelper {
    /**
     * Returns null, without calling postprocess, when the parser is not on START_OBJECT. Because
     * postprocess runs inside the parse, each user parsed here, including users nested in other
     * objects such as profiles, is passed to UserLoader.store.
     */
    public static ApiUser parseFromJson(JsonParser jp) throws IOException {
        ApiUser object = new ApiUser();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            object = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Moves from the FIELD_NAME token onto the value token, which is where
                // processSingleField reads it.
                jp.nextToken();
                processSingleField(object, fieldName, jp);
                // Skips any array or object value left unread, so the next token is a field name
                // or END_OBJECT.
                jp.skipChildren();
            }
            object = object.postprocess();
        }
        return object;
    }

    public static ApiUser parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(ApiUser object, String fieldName, JsonParser jp) throws IOException {
        boolean processed = true;
        if ("friend_status".equals(fieldName)) {
            // A missing friend_status keeps the initial -1; a null or non-numeric value becomes 0,
            // FRIEND_STATUS_NONE.
            object.friend_status = jp.getValueAsInt();
        } else if ("counters".equals(fieldName)) {
            object.counters = ApiUser_UserCounters__JsonHelper.parseFromJson(jp);
        } else if ("photo_50".equals(fieldName)) {
            object.photo_50 = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("sex".equals(fieldName)) {
            object.sex = jp.getValueAsInt();
        } else if ("verified".equals(fieldName)) {
            // getValueAsBoolean treats true, non-zero integers and the string "true" as true;
            // anything else, null included, gives false.
            object.verified = jp.getValueAsBoolean();
        } else if ("last_name".equals(fieldName)) {
            // A JSON null replaces the "DELETED" default with null, which getFullName then joins
            // in as the text "null".
            object.last_name = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("can_write_private_message".equals(fieldName)) {
            object.can_write_private_message = jp.getValueAsBoolean();
        } else if ("crop_photo".equals(fieldName)) {
            object.crop_photo = ApiPhotoCrop__JsonHelper.parseFromJson(jp);
        } else if ("online".equals(fieldName)) {
            object.online = jp.getValueAsBoolean();
        } else if ("photo_100".equals(fieldName)) {
            object.photo_100 = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("first_name".equals(fieldName)) {
            object.first_name = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("photo_200".equals(fieldName)) {
            object.photo_200 = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("photo_400_orig".equals(fieldName)) {
            object.photo_400_orig = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("status".equals(fieldName)) {
            object.status = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else {
            processed = ApiObject__JsonHelper.processSingleField(object, fieldName, jp);
        }
        return processed;
    }

    public static String serializeToJson(ApiUser object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jGenerator, object, true);
        jGenerator.close();
        return stringWriter.toString();
    }

    /**
     * Booleans and ints are always written; null strings, counters and crop_photo are left out.
     * The nested counters and crop_photo objects are opened and closed by their own helpers,
     * because true is passed to them.
     */
    public static void serializeToJson(JsonGenerator jGenerator, ApiUser object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGenerator.writeStartObject();
        }
        jGenerator.writeNumberField("friend_status", object.friend_status);
        if (object.counters != null) {
            jGenerator.writeFieldName("counters");
            ApiUser_UserCounters__JsonHelper.serializeToJson(jGenerator, object.counters, true);
        }
        if (object.photo_50 != null) {
            jGenerator.writeStringField("photo_50", object.photo_50);
        }
        jGenerator.writeNumberField("sex", object.sex);
        jGenerator.writeBooleanField("verified", object.verified);
        if (object.last_name != null) {
            jGenerator.writeStringField("last_name", object.last_name);
        }
        jGenerator.writeBooleanField("can_write_private_message", object.can_write_private_message);
        if (object.crop_photo != null) {
            jGenerator.writeFieldName("crop_photo");
            ApiPhotoCrop__JsonHelper.serializeToJson(jGenerator, object.crop_photo, true);
        }
        jGenerator.writeBooleanField("online", object.online);
        if (object.photo_100 != null) {
            jGenerator.writeStringField("photo_100", object.photo_100);
        }
        if (object.first_name != null) {
            jGenerator.writeStringField("first_name", object.first_name);
        }
        if (object.photo_200 != null) {
            jGenerator.writeStringField("photo_200", object.photo_200);
        }
        if (object.photo_400_orig != null) {
            jGenerator.writeStringField("photo_400_orig", object.photo_400_orig);
        }
        if (object.status != null) {
            jGenerator.writeStringField("status", object.status);
        }
        // False keeps the base fields inside the object opened above.
        ApiObject__JsonHelper.serializeToJson(jGenerator, object, false);
        if (writeStartAndEnd) {
            jGenerator.writeEndObject();
        }
    }
}
