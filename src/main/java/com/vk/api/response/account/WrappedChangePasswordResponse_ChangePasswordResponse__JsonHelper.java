/*
 * Reads and writes the secret/token payload as JSON with Jackson's streaming API. parseFromJson
 * routes each field value to processSingleField and skips what that method leaves, so unknown keys
 * are ignored; serializeToJson emits only non-null fields.
 */
package com.vk.api.response.account;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;

public final class WrappedChangePasswordResponse_ChangePasswordResponse__JsonHelper{

    public static WrappedChangePasswordResponse$ChangePasswordResponse parseFromJson(JsonParser jp) throws IOException{
        WrappedChangePasswordResponse$ChangePasswordResponse instance = new WrappedChangePasswordResponse$ChangePasswordResponse();
        // Requires the parser to sit on an opening brace; any other token gives null, and
        // skipChildren steps over an array so the caller's parser stays aligned.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT){
            jp.skipChildren();
            return null;
        }
        while(jp.nextToken() != JsonToken.END_OBJECT){
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // After an unknown key holding an object or array, this jumps to its closing token; on
            // scalar values it does nothing.
            jp.skipChildren();
        }
        return instance;
    }

    public static WrappedChangePasswordResponse$ChangePasswordResponse parseFromJson(String jsonString) throws IOException{
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // Moves onto the first token; an empty string yields no token, so the call below returns
        // null.
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(WrappedChangePasswordResponse$ChangePasswordResponse instance, String fieldName, JsonParser jp) throws IOException{
        if("secret".equals(fieldName)){
            // A JSON null clears the field; other tokens keep their text, so a number 42 becomes
            // "42".
            instance.secret = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null);
            return true;
        }

        if("token".equals(fieldName)){
            instance.token = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null);
            return true;
        }

        return false;
    }

    public static String serializeToJson(WrappedChangePasswordResponse$ChangePasswordResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, WrappedChangePasswordResponse$ChangePasswordResponse instance, boolean writeStartAndEndObject) throws IOException{
        // Passing false lets a caller write these fields into an object it has already opened.
        if(writeStartAndEndObject){ jgen.writeStartObject(); }

        if(instance.secret != null){
            jgen.writeStringField("secret", instance.secret);
        }

        if(instance.token != null){
            jgen.writeStringField("token", instance.token);
        }

        if(writeStartAndEndObject){ jgen.writeEndObject(); }
    }
}
