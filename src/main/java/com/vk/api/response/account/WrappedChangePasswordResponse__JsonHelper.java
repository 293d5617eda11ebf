/*
 * Maps the password-change envelope to and from JSON. The "response" key is parsed by the payload
 * helper into the response field, and every other key is offered to ApiResponse__JsonHelper;
 * writing mirrors this, putting response first and then the base fields inside the same object.
 */
package com.vk.api.response.account;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;

public final class WrappedChangePasswordResponse__JsonHelper{

    public static WrappedChangePasswordResponse parseFromJson(JsonParser jp) throws IOException{
        WrappedChangePasswordResponse instance = new WrappedChangePasswordResponse();
        // Non-object input, such as an array or a bare value, yields null instead of an envelope.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT){
            jp.skipChildren();
            return null;
        }
        while(jp.nextToken() != JsonToken.END_OBJECT){
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            jp.skipChildren();
        }
        return instance;
    }

    public static WrappedChangePasswordResponse parseFromJson(String jsonString) throws IOException{
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(WrappedChangePasswordResponse instance, String fieldName, JsonParser jp) throws IOException{
        if("response".equals(fieldName)){
            // If "response" holds anything but an object, the nested parser returns null and the
            // field ends up null.
            instance.response = WrappedChangePasswordResponse_ChangePasswordResponse__JsonHelper.parseFromJson(jp);
            return true;
        }

        // Unmatched keys fall to the base helper; its boolean becomes this method's result, though
        // parseFromJson ignores it.
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp) ;
    }

    public static String serializeToJson(WrappedChangePasswordResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, instance, true);
        // Closing flushes the generator into the writer before the writer's text is read.
        jgen.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, WrappedChangePasswordResponse instance, boolean writeStartAndEndObject) throws IOException{
        if(writeStartAndEndObject){ jgen.writeStartObject(); }

        if(instance.response != null){
            jgen.writeFieldName("response");
            WrappedChangePasswordResponse_ChangePasswordResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
        }

        // False keeps the base fields inside the object opened above, after "response".
        ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
        if(writeStartAndEndObject){ jgen.writeEndObject(); }
    }
}
