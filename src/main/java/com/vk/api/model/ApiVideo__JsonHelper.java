/*
 * Converts ApiVideo to and from JSON with Jackson's streaming API. parseFromJson reads one object
 * key by key. processSingleField copies the counts, ids, date and duration as ints and the text
 * and link keys as strings, and passes unknown keys to ApiObject__JsonHelper. serializeToJson
 * writes them back in a fixed order and then adds the base fields. No postprocess step runs after
 * parsing.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiVideo__JsonHelper {
    /**
     * Returns null after skipping the value when the parser is not on START_OBJECT. Otherwise it
     * stops on the matching END_OBJECT, ready for a caller that is iterating an array.
     */
    public static ApiVideo parseFromJson(JsonParser jp) throws IOException {
        ApiVideo object = new ApiVideo();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            object = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(object, fieldName, jp);
                // Discards any nested array or object the field handlers did not read, keeping the
                // loop aligned on field names.
                jp.skipChildren();
            }
        }
        return object;
    }

    /**
     * Creates the parser from the shared APP_FACTORY and steps to the first token before
     * delegating.
     */
    public static ApiVideo parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(ApiVideo object, String fieldName, JsonParser jp) throws IOException {
        boolean processed = true;
        if ("date".equals(fieldName)) {
            // Null or non-numeric text yields 0, while a numeric string such as "1400000000" is
            // parsed to that number.
            object.date = jp.getValueAsInt();
        } else if ("comments".equals(fieldName)) {
            object.comments = jp.getValueAsInt();
        } else if ("owner_id".equals(fieldName)) {
            object.owner_id = jp.getValueAsInt();
        } else if ("link".equals(fieldName)) {
            // JSON null gives a null field; for any other token its text is stored, so a number
            // here becomes its digits as a string.
            object.link = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("description".equals(fieldName)) {
            object.description = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("title".equals(fieldName)) {
            object.title = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("duration".equals(fieldName)) {
            object.duration = jp.getValueAsInt();
        } else if ("access_key".equals(fieldName)) {
            object.access_key = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("photo_130".equals(fieldName)) {
            object.photo_130 = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("photo_320".equals(fieldName)) {
            object.photo_320 = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("photo_640".equals(fieldName)) {
            object.photo_640 = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else if ("views".equals(fieldName)) {
            object.views = jp.getValueAsInt();
        } else if ("player".equals(fieldName)) {
            object.player = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
        } else {
            processed = ApiObject__JsonHelper.processSingleField(object, fieldName, jp);
        }
        return processed;
    }

    public static String serializeToJson(ApiVideo object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jGenerator, object, true);
        jGenerator.close();
        return stringWriter.toString();
    }

    /**
     * Ints are always written, and null strings are left out rather than written as JSON null.
     * With writeStartAndEnd false, the caller owns the surrounding START_OBJECT and END_OBJECT.
     */
    public static void serializeToJson(JsonGenerator jGenerator, ApiVideo object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGenerator.writeStartObject();
        }
        jGenerator.writeNumberField("date", object.date);
        jGenerator.writeNumberField("comments", object.comments);
        jGenerator.writeNumberField("owner_id", object.owner_id);
        if (object.link != null) {
            jGenerator.writeStringField("link", object.link);
        }
        if (object.description != null) {
            jGenerator.writeStringField("description", object.description);
        }
        if (object.title != null) {
            jGenerator.writeStringField("title", object.title);
        }
        jGenerator.writeNumberField("duration", object.duration);
        if (object.access_key != null) {
            jGenerator.writeStringField("access_key", object.access_key);
        }
        if (object.photo_130 != null) {
            jGenerator.writeStringField("photo_130", object.photo_130);
        }
        if (object.photo_320 != null) {
            jGenerator.writeStringField("photo_320", object.photo_320);
        }
        if (object.photo_640 != null) {
            jGenerator.writeStringField("photo_640", object.photo_640);
        }
        jGenerator.writeNumberField("views", object.views);
        if (object.player != null) {
            jGenerator.writeStringField("player", object.player);
        }
        // The base fields go last and into the same object, because false is passed.
        ApiObject__JsonHelper.serializeToJson(jGenerator, object, false);
        if (writeStartAndEnd) {
            jGenerator.writeEndObject();
        }
    }
}
