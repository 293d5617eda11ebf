/*
 * Maps the signup envelope to and from JSON. Parsing loops over top-level keys: "response" is read
 * into the payload by the signup payload helper, other keys are passed to ApiResponse__JsonHelper,
 * and leftover values are skipped. Writing produces the nested payload first and then the base
 * fields in the same object.
 */
package com.vk.api.response.auth;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;

public final class WrappedSignupResponse__JsonHelper{

    public static WrappedSignupResponse parseFromJson(JsonParser jp) throws IOException{
        WrappedSignupResponse instance = new WrappedSignupResponse();
        // Returns null when the top-level value is not an object.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT){
            jp.skipChildren();
            return null;
        }
        while(jp.nextToken() != JsonToken.END_OBJECT){
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // Skips values nobody consumed, such as an unknown key holding an array.
            jp.skipChildren();
        }
        return instance;
    }

    public static WrappedSignupResponse parseFromJson(String jsonString) throws IOException{
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(WrappedSignupResponse instance, String fieldName, JsonParser jp) throws IOException{
        if("response".equals(fieldName)){
            // A repeated "response" key overwrites the earlier payload; a non-object value leaves
            // it null.
            instance.response = WrappedSignupResponse_SignupResponse__JsonHelper.parseFromJson(jp);
            return true;
        }

        // Delegates unmatched keys to the base helper and returns its answer.
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp) ;
    }

    public static String serializeToJson(WrappedSignupResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, WrappedSignupResponse instance, boolean writeStartAndEndObject) throws IOException{
        if(writeStartAndEndObject){ jgen.writeStartObject(); }

        if(instance.response != null){
            jgen.writeFieldName("response");
            WrappedSignupResponse_SignupResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
        }

        // False tells the base helper not to write its own braces.
        ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
        if(writeStartAndEndObject){ jgen.writeEndObject(); }
    }
}
