/*
 * Binds the restore envelope to JSON. Its "response" value is delegated to the payload helper,
 * other top-level keys to ApiResponse__JsonHelper, and unconsumed values are skipped.
 * Serialization writes the payload object under "response", then lets the base helper add its
 * fields into the same object.
 */
package com.vk.api.response.auth;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;

public final class WrappedAuthRestoreResponse__JsonHelper{

    public static WrappedAuthRestoreResponse parseFromJson(JsonParser jp) throws IOException{
        WrappedAuthRestoreResponse instance = new WrappedAuthRestoreResponse();
        // The parser has to be positioned on the envelope's opening brace; otherwise the result is
        // null.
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

    public static WrappedAuthRestoreResponse parseFromJson(String jsonString) throws IOException{
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // Advances to the first token before delegating, since the parser overload inspects the
        // current token.
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(WrappedAuthRestoreResponse instance, String fieldName, JsonParser jp) throws IOException{
        if("response".equals(fieldName)){
            // A non-object "response" value, including JSON null, yields a null payload.
            instance.response = WrappedAuthRestoreResponse_RestoreResponse__JsonHelper.parseFromJson(jp);
            return true;
        }

        // Keys the base helper does not handle come back as false and are then skipped by the
        // caller's loop.
        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp) ;
    }

    public static String serializeToJson(WrappedAuthRestoreResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, WrappedAuthRestoreResponse instance, boolean writeStartAndEndObject) throws IOException{
        if(writeStartAndEndObject){ jgen.writeStartObject(); }

        // Skipped when response is null, so no "response" key appears in the output.
        if(instance.response != null){
            jgen.writeFieldName("response");
            WrappedAuthRestoreResponse_RestoreResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
        }

        ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
        if(writeStartAndEndObject){ jgen.writeEndObject(); }
    }
}
