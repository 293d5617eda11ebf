/*
 * Parses and writes ApiLikes JSON with a streaming Jackson parser: user_likes, count and an
 * integer items array. Parsing reads the object's fields through processSingleField, then calls
 * postprocess, so a returned object already has its likes layout built. The string methods create
 * a parser or generator and delegate to the stream-based methods.
 */
package com.vk.api.collection;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class ApiLikes__JsonHelper {
    public static ApiLikes parseFromJson(JsonParser jp) throws IOException {
        ApiLikes instance = new ApiLikes();
        // A non-object value is skipped and null is returned without running postprocess.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(instance, fieldName, jp);
            // For scalar values and the already-consumed items array this does nothing; unknown
            // nested values are skipped entirely.
            jp.skipChildren(); // to skip current value
        }
        return instance.postprocess();
    }

    public static ApiLikes parseFromJson(String jsonString) throws IOException {
        JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // Advances the new parser to its first token, which the object check in the other overload
        // depends on.
        parser.nextToken();
        return parseFromJson(parser);
    }

    public static boolean processSingleField(ApiLikes instance, String fieldName, JsonParser jp) throws IOException {
        if ("user_likes".equals(fieldName)) {
            instance.user_likes = jp.getValueAsBoolean();
            return true;
        }
        if ("count".equals(fieldName)) {
            instance.count = jp.getValueAsInt();
            return true;
        }
        if ("items".equals(fieldName)) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                instance.items = new ArrayList<Integer>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    Integer _item;
                    // Jackson converts numeric strings to int and returns 0 for other scalar
                    // values, so such entries are stored as 0.
                    _item = jp.getValueAsInt();
                    if (_item != null) {
                        instance.items.add(_item);
                    }
                }
            } else {
                instance.items = null;
            }
            return true;
        }
        return false;
    }

    public static String serializeToJson(ApiLikes instance) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(g, instance, true);
        // Closing the generator flushes buffered output into the writer before it is read.
        g.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator g, ApiLikes instance, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            g.writeStartObject();
        }
        g.writeBooleanField("user_likes", instance.user_likes);
        g.writeNumberField("count", instance.count);
        // user_likes and count are always written; items is left out when null, and null entries
        // are skipped.
        if (instance.items != null) {
            g.writeFieldName("items");
            g.writeStartArray();
            for (Integer _item : instance.items) {
                if (_item != null) {
                    g.writeNumber(_item.intValue());
                }
            }
            g.writeEndArray();
        }
        if (writeObjectStart) {
            g.writeEndObject();
        }
    }
}
