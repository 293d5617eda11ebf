/*
 * Converts the profile info payload between JSON and its object form. processSingleField maps each
 * JSON key to its field: name_request goes to nameRequest through the name request helper, and the
 * rest are read directly. The parse loop calls it for every key of one object. serializeToJson
 * writes the fields back under the same keys and leaves out those that are null.
 */
package com.vk.api.response.photos;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.model.ApiNameRequest__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetProfileInfoResponse_GetInfoResponse__JsonHelper {
    
    public static WrappedGetProfileInfoResponse$GetInfoResponse parseFromJson(JsonParser jsonParser) throws IOException {
        WrappedGetProfileInfoResponse$GetInfoResponse instance = new WrappedGetProfileInfoResponse$GetInfoResponse();
        // Parsing needs the parser on the object's opening token; a non-object gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(instance, fieldName, jsonParser);
            // Discards nested values left unread, such as an object under an unknown key; after
            // name_request the parser is on its closing brace, so nothing is skipped.
            jsonParser.skipChildren();
        }
        
        return instance;
    }

    public static WrappedGetProfileInfoResponse$GetInfoResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jsonParser.nextToken();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(WrappedGetProfileInfoResponse$GetInfoResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("screen_name".equals(fieldName)) {
            // The five string fields share this rule: JSON null gives null, and a scalar gives its
            // text, so 1 becomes "1".
            instance.screen_name = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText());
            return true;
        } else if ("phone".equals(fieldName)) {
            instance.phone = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText());
            return true;
        } else if ("sex".equals(fieldName)) {
            // sex is coerced to an int and stays 0 when absent or not numeric.
            instance.sex = jsonParser.getValueAsInt();
            return true;
        } else if ("last_name".equals(fieldName)) {
            instance.last_name = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText());
            return true;
        } else if ("first_name".equals(fieldName)) {
            instance.first_name = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText());
            return true;
        } else if ("name_request".equals(fieldName)) {
            // Parsing of the nested object is left to the name request helper, and its result is
            // stored as it is.
            instance.nameRequest = ApiNameRequest__JsonHelper.parseFromJson(jsonParser);
            return true;
        } else if ("status".equals(fieldName)) {
            instance.status = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText());
            return true;
        }
        // Unknown keys return false, and the parse loop ignores them.
        return false;
    }

    public static String serializeToJson(WrappedGetProfileInfoResponse$GetInfoResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        // The generator writes into the StringWriter and must be closed before toString so that
        // buffered output is flushed.
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, WrappedGetProfileInfoResponse$GetInfoResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (instance.screen_name != null) {
            jsonGenerator.writeStringField("screen_name", instance.screen_name);
        }
        if (instance.phone != null) {
            jsonGenerator.writeStringField("phone", instance.phone);
        }
        // sex is always written, so a payload with every reference field null and sex 0 serializes
        // as {"sex":0}.
        jsonGenerator.writeNumberField("sex", instance.sex);
        if (instance.last_name != null) {
            jsonGenerator.writeStringField("last_name", instance.last_name);
        }
        if (instance.first_name != null) {
            jsonGenerator.writeStringField("first_name", instance.first_name);
        }
        // nameRequest is written as a complete nested object under the JSON name name_request,
        // matching the parse side.
        if (instance.nameRequest != null) {
            jsonGenerator.writeFieldName("name_request");
            ApiNameRequest__JsonHelper.serializeToJson(jsonGenerator, instance.nameRequest, true);
        }
        if (instance.status != null) {
            jsonGenerator.writeStringField("status", instance.status);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
