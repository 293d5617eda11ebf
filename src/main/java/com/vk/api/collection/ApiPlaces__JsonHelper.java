/*
 * Maps place collections to and from JSON with Jackson streaming, and each element is handled by
 * ApiPlace__JsonHelper. Parsing expects the parser on the object's start, dispatches each field to
 * processSingleField and skips whatever is not consumed. Writing emits count, then items when
 * present.
 */
package com.vk.api.collection;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.model.ApiPlace;
import com.vk.api.model.ApiPlace__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class ApiPlaces__JsonHelper {
    public static ApiPlaces parseFromJson(JsonParser jp) throws IOException {
        ApiPlaces instance = new ApiPlaces();

        // Anything other than an object start returns null after its value is skipped, leaving the
        // parser past it.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            processSingleField(instance, fieldName, jp);

            jp.skipChildren(); // to skip current value
        }

        return instance;
    }

    public static ApiPlaces parseFromJson(String jsonString) throws IOException {
        JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        parser.nextToken();

        return parseFromJson(parser);
    }

    /**
     * Returns false for unknown names; the caller ignores the result and relies on skipChildren to
     * step over them.
     */
    public static boolean processSingleField(ApiPlaces instance, String fieldName, JsonParser jp) throws IOException {
        if ("count".equals(fieldName)) {
            instance.count = jp.getValueAsInt();
            return true;
        }
        if ("items".equals(fieldName)) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {

                instance.items = new ArrayList<ApiPlace>();
                // Each element is parsed from its own token; the loop ends on the array's closing
                // token, which the outer skipChildren then leaves alone.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    ApiPlace _item;

                    _item = ApiPlace__JsonHelper.parseFromJson(jp);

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

    public static String serializeToJson(ApiPlaces instance) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(g, instance, true);
        // Closing flushes the generator into the StringWriter before its text is taken.
        g.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator g, ApiPlaces instance, boolean writeObjectStart) throws IOException {
        if (writeObjectStart) {
            // Pass writeObjectStart false to write the fields into an object the caller has
            // already started.
            g.writeStartObject();
        }

        g.writeNumberField("count", instance.count);

        // A null list omits the items field entirely rather than writing an empty array.
        if (instance.items != null) {
            g.writeFieldName("items");
            g.writeStartArray();

            for (ApiPlace _item : instance.items) {
                if (_item != null) {
                    ApiPlace__JsonHelper.serializeToJson(g, _item, true);
                }
            }
            g.writeEndArray();
        }

        if (writeObjectStart) {
            g.writeEndObject();
        }
    }
}
