/*
 * Converts the comments envelope between JSON and WrappedCommentsResponse. The response key is
 * parsed by the payload helper, which also runs the comment postprocessing, and all other keys are
 * passed to ApiResponse__JsonHelper. Writing emits the payload first and then the base fields
 * inside the same object.
 */
package com.vk.api.response.photos;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedCommentsResponse__JsonHelper {
    
    public static WrappedCommentsResponse parseFromJson(JsonParser jsonParser) throws IOException {
        WrappedCommentsResponse instance = new WrappedCommentsResponse();
        // The parser must already be on the first token. The String overload advances to it, and
        // input that starts with anything other than { gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            // Skips what is left of unhandled nested values; after a handled response object the
            // parser is on its closing brace, so nothing is skipped.
            jsonParser.skipChildren();
        }
        
        return instance;
    }

    public static WrappedCommentsResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(WrappedCommentsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("response".equals(fieldName)) {
            // A non-object response value leaves the field null, so callers of response() must
            // expect null.
            instance.response = WrappedCommentsResponse_CommentsResponse__JsonHelper.parseFromJson(jsonParser);
            return true;
        }
        // Keys other than response are left to the base helper, whose result is returned
        // unchanged.
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jsonParser);
    }

    public static String serializeToJson(WrappedCommentsResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, WrappedCommentsResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (instance.response != null) {
            jsonGenerator.writeFieldName("response");
            WrappedCommentsResponse_CommentsResponse__JsonHelper.serializeToJson(jsonGenerator, instance.response, true);
        }
        // false keeps the base fields in the envelope's own object instead of opening a nested
        // one.
        ApiResponse__JsonHelper.serializeToJson(jsonGenerator, instance, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
