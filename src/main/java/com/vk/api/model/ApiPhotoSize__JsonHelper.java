/*
 * Converts one photo size entry to and from JSON. Parsing reads the src, type, top_photo, width
 * and height keys into an ApiPhotoSize and ends by passing it through deriveTypeCode, whose result
 * is what callers receive. Serialization writes the same keys through a shared generator, and the
 * string overloads wrap a parser or a StringWriter around the same code.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiPhotoSize__JsonHelper {
    public static ApiPhotoSize parseFromJson(JsonParser jsonParser) throws IOException {
        ApiPhotoSize instance = new ApiPhotoSize();
        // A non-object value yields null and deriveTypeCode is not run.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name onto its value, which processSingleField reads as the
            // current token.
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        // Callers receive whatever deriveTypeCode returns, called only after every field is read.
        return instance.deriveTypeCode();
    }

    public static ApiPhotoSize parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(ApiPhotoSize instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("src".equals(fieldName)) {
            // A JSON null stores Java null instead of the text of the null token.
            instance.src = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getText() : null;
            return true;
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getText() : null;
            return true;
        } else if ("width".equals(fieldName)) {
            // getValueAsInt yields 0 for a value it cannot convert, so a bad width reads as 0;
            // ApiPhoto.getAspectRatio treats a zero height as ratio 1.
            instance.width = jsonParser.getValueAsInt();
            return true;
        } else if ("top_photo".equals(fieldName)) {
            // The JSON key top_photo fills the topPhoto field; the serializer writes it back under
            // the same key.
            instance.topPhoto = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getText() : null;
            return true;
        } else if ("height".equals(fieldName)) {
            instance.height = jsonParser.getValueAsInt();
            return true;
        }
        return false;
    }

    public static String serializeToJson(ApiPhotoSize instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, instance, true);
        // Closing flushes buffered output into the writer before its text is read.
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGen, ApiPhotoSize instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.writeStartObject();
        }
        // String fields are left out when null, while width and height are always written,
        // defaulting to 0.
        if (instance.src != null) {
            jsonGen.writeStringField("src", instance.src);
        }
        if (instance.type != null) {
            jsonGen.writeStringField("type", instance.type);
        }
        jsonGen.writeNumberField("width", instance.width);
        if (instance.topPhoto != null) {
            jsonGen.writeStringField("top_photo", instance.topPhoto);
        }
        jsonGen.writeNumberField("height", instance.height);
        if (writeStartAndEnd) {
            jsonGen.writeEndObject();
        }
    }
}
