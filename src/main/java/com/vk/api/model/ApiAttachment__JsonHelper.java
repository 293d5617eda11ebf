/*
 * Reads and writes an ApiAttachment as a JSON object in which each media kind sits under its own
 * key and "type" holds the kind as a string. Parsing hands every nested key to that kind's helper,
 * so a "photo" object becomes an ApiPhoto and so on. Serializing writes each non-null member back
 * as a complete nested object under the same key. Unlike the audio and comment helpers, unknown
 * keys are not passed on to ApiObject__JsonHelper; the loop simply skips them.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiAttachment__JsonHelper {


    public static ApiAttachment parseFromJson(JsonParser jsonParser) throws IOException {
        ApiAttachment instance = new ApiAttachment();
        // A non-object value, such as a null element inside a comment's attachments array, is
        // skipped and gives null, which the comment helper's array loop drops.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instance = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();

                processSingleField(instance, fieldName, jsonParser);

                // Nested helpers stop on their own END_OBJECT, so this call only matters for
                // values left unread, such as an array or object under an unknown key.
                jsonParser.skipChildren();
            }
        }
        return instance;
    }

    public static ApiAttachment parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    /**
     * Returns whether the key was recognised; the parse loop here ignores that result. Keys match
     * exactly and case-sensitively, and a repeated key overwrites the earlier value.
     */
    public static boolean processSingleField(ApiAttachment instance, String fieldName, JsonParser jsonParser) throws IOException {
        boolean processed = false;
        if ("sticker".equals(fieldName)) {
            // The parser sits on the value token here, so the nested helper sees START_OBJECT; a
            // JSON null or a scalar leaves sticker null.
            instance.sticker = ApiSticker__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else if ("link".equals(fieldName)) {
            instance.link = ApiLink__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else if ("photo".equals(fieldName)) {
            instance.photo = ApiPhoto__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else if ("doc".equals(fieldName)) {
            instance.doc = ApiDocument__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else if ("video".equals(fieldName)) {
            instance.video = ApiVideo__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else if ("audio".equals(fieldName)) {
            instance.audio = ApiAudio__JsonHelper.parseFromJson(jsonParser);
            processed = true;
        } else if ("type".equals(fieldName)) {
            // JSON null maps to a Java null; any other token, even a number, is stored as its
            // text.
            instance.type = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            processed = true;
        }
        return processed;
    }


    public static String serializeToJson(ApiAttachment instance) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, ApiAttachment instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null members are left out entirely rather than written as JSON null.
        if (instance.sticker != null) {
            jsonGenerator.writeFieldName("sticker");
            ApiSticker__JsonHelper.serializeToJson(jsonGenerator, instance.sticker, true);
        }
        if (instance.link != null) {
            jsonGenerator.writeFieldName("link");
            ApiLink__JsonHelper.serializeToJson(jsonGenerator, instance.link, true);
        }
        if (instance.photo != null) {
            jsonGenerator.writeFieldName("photo");
            ApiPhoto__JsonHelper.serializeToJson(jsonGenerator, instance.photo, true);
        }
        if (instance.doc != null) {
            jsonGenerator.writeFieldName("doc");
            ApiDocument__JsonHelper.serializeToJson(jsonGenerator, instance.doc, true);
        }
        if (instance.video != null) {
            jsonGenerator.writeFieldName("video");
            ApiVideo__JsonHelper.serializeToJson(jsonGenerator, instance.video, true);
        }
        if (instance.audio != null) {
            jsonGenerator.writeFieldName("audio");
            ApiAudio__JsonHelper.serializeToJson(jsonGenerator, instance.audio, true);
        }
        if (instance.type != null) {
            jsonGenerator.writeStringField("type", instance.type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

}
