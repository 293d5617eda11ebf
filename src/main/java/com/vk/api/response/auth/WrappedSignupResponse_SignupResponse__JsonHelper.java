/*
 * Converts the one-field signup payload to and from JSON with Jackson's streaming parser and
 * generator. Reading keeps only the "sid" key and skips every other value; writing emits sid when
 * it is set, and otherwise just the braces, or nothing when braces are turned off.
 */
package com.vk.api.response.auth;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;

public final class WrappedSignupResponse_SignupResponse__JsonHelper{

    public static WrappedSignupResponse$SignupResponse parseFromJson(JsonParser jp) throws IOException{
        WrappedSignupResponse$SignupResponse instance = new WrappedSignupResponse$SignupResponse();
        // Non-object input returns null; skipChildren steps past an array so parsing can continue
        // after it.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT){
            jp.skipChildren();
            return null;
        }
        while(jp.nextToken() != JsonToken.END_OBJECT){
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // Needed for unknown keys whose value is an object or array; it moves to the matching
            // close token.
            jp.skipChildren();
        }
        return instance;
    }

    public static WrappedSignupResponse$SignupResponse parseFromJson(String jsonString) throws IOException{
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // Positions the parser on its first token.
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(WrappedSignupResponse$SignupResponse instance, String fieldName, JsonParser jp) throws IOException{
        if("sid".equals(fieldName)){
            // JSON null maps to null; a numeric sid such as 12 is kept as "12".
            instance.sid = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null);
            return true;
        }

        return false;
    }

    public static String serializeToJson(WrappedSignupResponse$SignupResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, instance, true);
        // Close before reading the writer so buffered output is flushed.
        jgen.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, WrappedSignupResponse$SignupResponse instance, boolean writeStartAndEndObject) throws IOException{
        if(writeStartAndEndObject){ jgen.writeStartObject(); }

        if(instance.sid != null){
            jgen.writeStringField("sid", instance.sid);
        }

        if(writeStartAndEndObject){ jgen.writeEndObject(); }
    }
}
