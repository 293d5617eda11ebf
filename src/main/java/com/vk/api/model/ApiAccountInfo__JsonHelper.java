/*
 * Converts ApiAccountInfo to and from JSON text with Jackson's streaming parser and generator. The
 * string entry points build a parser or generator from the shared JsonFactoryHolder.APP_FACTORY
 * and hand it to the stream-based overloads, which do the work. Parsing walks one object field by
 * field and lets processSingleField set the single known key.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiAccountInfo__JsonHelper {


    public static ApiAccountInfo parseFromJson(JsonParser jsonParser) throws IOException {
        ApiAccountInfo instance = new ApiAccountInfo();
        // A value that is not an object, such as null or an array, is skipped whole and yields
        // null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instance = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();

                processSingleField(instance, fieldName, jsonParser);

                // Moves past any nested object or array under an unknown key; it has no effect on
                // scalars.
                jsonParser.skipChildren();
            }
        }
        return instance;
    }

    public static ApiAccountInfo parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(ApiAccountInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        boolean processed = false;
        if ("https_required".equals(fieldName)) {
            // Jackson treats true, a non-zero integer or the string "true" as true; anything else,
            // JSON null included, gives false.
            instance.https_required = jsonParser.getValueAsBoolean();
            processed = true;
        }
        return processed;
    }


    public static String serializeToJson(ApiAccountInfo instance) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGenerator, instance, true);
        // Closing flushes the generator so the StringWriter holds the complete text.
        jsonGenerator.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, ApiAccountInfo instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeBooleanField("https_required", instance.https_required);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

}
