/*
 * Reads and writes ApiUser$UserCounters as a flat JSON object of integer counters, using Jackson's
 * streaming API. parseFromJson iterates the object's keys, and processSingleField sets the
 * matching counter. Keys it does not know report false, with no base helper to fall back on.
 * serializeToJson writes all thirteen counters every time, including any still at -1.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiUser_UserCounters__JsonHelper {
    /**
     * Called with the parser on the value of the counters key. A non-object value, JSON null
     * included, is skipped and null is returned, so the user's counters field ends up null rather
     * than an object of -1 values.
     */
    public static ApiUser$UserCounters parseFromJson(JsonParser jp) throws IOException {
        ApiUser$UserCounters object = new ApiUser$UserCounters();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            object = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(object, fieldName, jp);
                // An unknown key whose value is an array or object is skipped here as a whole,
                // which keeps the loop aligned on field names.
                jp.skipChildren();
            }
        }
        return object;
    }

    public static ApiUser$UserCounters parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(ApiUser$UserCounters object, String fieldName, JsonParser jp) throws IOException {
        boolean processed = true;
        if ("albums".equals(fieldName)) {
            // getValueAsInt converts numeric strings and returns 0 for null or other text, so an
            // albums value of null sets 0 and loses the -1 marker.
            object.albums = jp.getValueAsInt();
        } else if ("subscriptions".equals(fieldName)) {
            object.subscriptions = jp.getValueAsInt();
        } else if ("notes".equals(fieldName)) {
            object.notes = jp.getValueAsInt();
        } else if ("online_friends".equals(fieldName)) {
            object.online_friends = jp.getValueAsInt();
        } else if ("user_videos".equals(fieldName)) {
            object.user_videos = jp.getValueAsInt();
        } else if ("groups".equals(fieldName)) {
            object.groups = jp.getValueAsInt();
        } else if ("videos".equals(fieldName)) {
            object.videos = jp.getValueAsInt();
        } else if ("photos".equals(fieldName)) {
            object.photos = jp.getValueAsInt();
        } else if ("friends".equals(fieldName)) {
            object.friends = jp.getValueAsInt();
        } else if ("followers".equals(fieldName)) {
            object.followers = jp.getValueAsInt();
        } else if ("pages".equals(fieldName)) {
            object.pages = jp.getValueAsInt();
        } else if ("audios".equals(fieldName)) {
            object.audios = jp.getValueAsInt();
        } else if ("mutual_friends".equals(fieldName)) {
            object.mutual_friends = jp.getValueAsInt();
        } else {
            // Tells the caller the key was ignored; parseFromJson does not act on this result.
            processed = false;
        }
        return processed;
    }

    public static String serializeToJson(ApiUser$UserCounters object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jGenerator, object, true);
        jGenerator.close();
        return stringWriter.toString();
    }

    /**
     * Writes the counters in a fixed order as plain numbers, -1 values included, so parsing the
     * output restores every counter. With writeStartAndEnd false, only the fields are written.
     */
    public static void serializeToJson(JsonGenerator jGenerator, ApiUser$UserCounters object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGenerator.writeStartObject();
        }
        jGenerator.writeNumberField("albums", object.albums);
        jGenerator.writeNumberField("subscriptions", object.subscriptions);
        jGenerator.writeNumberField("notes", object.notes);
        jGenerator.writeNumberField("online_friends", object.online_friends);
        jGenerator.writeNumberField("user_videos", object.user_videos);
        jGenerator.writeNumberField("groups", object.groups);
        jGenerator.writeNumberField("videos", object.videos);
        jGenerator.writeNumberField("photos", object.photos);
        jGenerator.writeNumberField("friends", object.friends);
        jGenerator.writeNumberField("followers", object.followers);
        jGenerator.writeNumberField("pages", object.pages);
        jGenerator.writeNumberField("audios", object.audios);
        jGenerator.writeNumberField("mutual_friends", object.mutual_friends);
        if (writeStartAndEnd) {
            jGenerator.writeEndObject();
        }
    }
}
