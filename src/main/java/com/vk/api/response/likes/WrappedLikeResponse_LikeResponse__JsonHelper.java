/*
 * Converts the likes payload between JSON and its object form using Jackson's streaming API.
 * parseFromJson walks the fields of one object and passes each one to processSingleField, which
 * fills likes; serializeToJson writes likes back as a number field. The JsonParser overload must
 * be called with the parser already on the object's opening token. The String overload arranges
 * this by advancing once before it delegates.
 */
package com.vk.api.response.likes;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedLikeResponse_LikeResponse__JsonHelper {
    
    public static WrappedLikeResponse$LikeResponse parseFromJson(JsonParser jsonParser) throws IOException {
        WrappedLikeResponse$LikeResponse instance = new WrappedLikeResponse$LikeResponse();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a field name and steps onto its value. skipChildren then discards any
        // nested object or array the handler left unread, so an unknown key such as "x":[1,2] is
        // skipped whole.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        
        return instance;
    }

    public static WrappedLikeResponse$LikeResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(WrappedLikeResponse$LikeResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("likes".equals(fieldName)) {
            // getValueAsInt coerces instead of failing: a string "12" gives 12, while null or a
            // non-numeric value gives 0.
            instance.likes = jsonParser.getValueAsInt();
            return true;
        }
        return false;
    }

    public static String serializeToJson(WrappedLikeResponse$LikeResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        // Closing the generator flushes its buffer into the writer, so it must come before the
        // string is read.
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * With writeStartAndEnd false only the field is written, into an object the caller has already
     * opened; instance must be non-null.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, WrappedLikeResponse$LikeResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("likes", instance.likes);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
