/*
 * Converts the upload server payload to and from JSON. Parsing walks one object, keeps only
 * upload_url, and skips other keys together with their nested values; writing emits upload_url
 * alone. An instance whose upload_url is null serializes to {}, and parsing {} gives that same
 * instance state, so the two directions round-trip.
 */
package com.vk.api.response.photos;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetOwnerServerResponse_GetOwnerServerResponse__JsonHelper {
    
    public static WrappedGetOwnerServerResponse$GetOwnerServerResponse parseFromJson(JsonParser jsonParser) throws IOException {
        WrappedGetOwnerServerResponse$GetOwnerServerResponse instance = new WrappedGetOwnerServerResponse$GetOwnerServerResponse();
        // Anything other than an object here, such as a bare string, gives null instead of an
        // instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        
        return instance;
    }

    public static WrappedGetOwnerServerResponse$GetOwnerServerResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(WrappedGetOwnerServerResponse$GetOwnerServerResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("upload_url".equals(fieldName)) {
            // A JSON null becomes a Java null; a scalar is kept as its text, so 5 is stored as
            // "5".
            instance.upload_url = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText());
            return true;
        }
        // Unknown keys report false, and the caller's skipChildren then discards their values.
        return false;
    }

    public static String serializeToJson(WrappedGetOwnerServerResponse$GetOwnerServerResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        // Closing flushes buffered output into the writer, which is why the string is read only
        // afterwards.
        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, WrappedGetOwnerServerResponse$GetOwnerServerResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null URL is omitted instead of being written as null.
        if (instance.upload_url != null) {
            jsonGenerator.writeStringField("upload_url", instance.upload_url);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
