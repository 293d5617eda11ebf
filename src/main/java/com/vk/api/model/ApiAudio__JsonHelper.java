/*
 * Maps an ApiAudio to and from a flat JSON object of numbers and strings. Keys it does not know
 * fall through to ApiObject__JsonHelper, so inherited fields are read from the same object.
 * Serializing appends the inherited fields inside the same braces by calling the base helper with
 * writeStartAndEnd false. Numeric fields are always written, string fields only when not null.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiAudio__JsonHelper {


    public static ApiAudio parseFromJson(JsonParser jsonParser) throws IOException {
        ApiAudio instance = new ApiAudio();
        // Anything but an object is skipped and reported as null instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instance = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();

                processSingleField(instance, fieldName, jsonParser);

                // Skips a nested value under a key that neither this helper nor the base one
                // consumed; scalars are unaffected.
                jsonParser.skipChildren();
            }
        }
        return instance;
    }

    public static ApiAudio parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(ApiAudio instance, String fieldName, JsonParser jsonParser) throws IOException {
        boolean processed = false;
        if ("duration".equals(fieldName)) {
            // getValueAsInt also parses numeric strings and returns 0 when it cannot convert, so
            // "duration":"215" gives 215 and "duration":null gives 0.
            instance.duration = jsonParser.getValueAsInt();
            processed = true;
        } else if ("artist".equals(fieldName)) {
            // A JSON null becomes a Java null instead of the text "null".
            instance.artist = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            processed = true;
        } else if ("owner_id".equals(fieldName)) {
            instance.owner_id = jsonParser.getValueAsInt();
            processed = true;
        } else if ("access_key".equals(fieldName)) {
            instance.access_key = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            processed = true;
        } else if ("genre".equals(fieldName)) {
            instance.genre = jsonParser.getValueAsInt();
            processed = true;
        } else if ("album_id".equals(fieldName)) {
            instance.album_id = jsonParser.getValueAsInt();
            processed = true;
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            processed = true;
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            processed = true;
        } else if ("lyrics_id".equals(fieldName)) {
            instance.lyrics_id = jsonParser.getValueAsInt();
            processed = true;
        } else {
            // The return value reports whether the base helper recognised the key.
            processed = ApiObject__JsonHelper.processSingleField(instance, fieldName, jsonParser);
        }
        return processed;
    }


    public static String serializeToJson(ApiAudio instance) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, ApiAudio instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Numbers have no null state, so zeros are written as 0 and a parse of the output restores
        // them unchanged.
        jsonGenerator.writeNumberField("duration", instance.duration);
        if (instance.artist != null) {
            jsonGenerator.writeStringField("artist", instance.artist);
        }
        jsonGenerator.writeNumberField("owner_id", instance.owner_id);
        if (instance.access_key != null) {
            jsonGenerator.writeStringField("access_key", instance.access_key);
        }
        jsonGenerator.writeNumberField("genre", instance.genre);
        jsonGenerator.writeNumberField("album_id", instance.album_id);
        if (instance.title != null) {
            jsonGenerator.writeStringField("title", instance.title);
        }
        if (instance.url != null) {
            jsonGenerator.writeStringField("url", instance.url);
        }
        jsonGenerator.writeNumberField("lyrics_id", instance.lyrics_id);
        // Must come before writeEndObject so the base fields land inside this object rather than
        // after it.
        ApiObject__JsonHelper.serializeToJson(jsonGenerator, instance, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

}
