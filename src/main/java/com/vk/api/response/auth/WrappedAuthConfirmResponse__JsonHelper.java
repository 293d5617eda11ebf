/*
 * Converts the confirmation envelope between JSON and objects. parseFromJson loops over the
 * top-level keys, sending "response" to the payload helper and everything else to
 * ApiResponse__JsonHelper, then skips any value neither consumed; serializeToJson writes the
 * nested payload followed by the base fields.
 */
package com.vk.api.response.auth;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;

public final class WrappedAuthConfirmResponse__JsonHelper{

    public static WrappedAuthConfirmResponse parseFromJson(JsonParser jp) throws IOException{
        WrappedAuthConfirmResponse instance = new WrappedAuthConfirmResponse();
        // A missing or non-object top-level value produces null, not an empty envelope.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT){
            jp.skipChildren();
            return null;
        }
        while(jp.nextToken() != JsonToken.END_OBJECT){
            String fieldName = jp.getCurrentName();
            // Moves from the key to its value, which processSingleField expects as the current
            // token.
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            jp.skipChildren();
        }
        return instance;
    }

    public static WrappedAuthConfirmResponse parseFromJson(String jsonString) throws IOException{
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(WrappedAuthConfirmResponse instance, String fieldName, JsonParser jp) throws IOException{
        if("response".equals(fieldName)){
            // Leaves the parser on the payload's closing brace, which the loop's skipChildren then
            // treats as a no-op.
            instance.response = WrappedAuthConfirmResponse_AuthConfirmResponse__JsonHelper.parseFromJson(jp);
            return true;
        }

        return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp) ;
    }

    public static String serializeToJson(WrappedAuthConfirmResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, WrappedAuthConfirmResponse instance, boolean writeStartAndEndObject) throws IOException{
        if(writeStartAndEndObject){ jgen.writeStartObject(); }

        // A null payload omits the "response" key entirely instead of writing JSON null.
        if(instance.response != null){
            jgen.writeFieldName("response");
            WrappedAuthConfirmResponse_AuthConfirmResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
        }

        // The base helper is told not to open or close braces, so its fields share this object.
        ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
        if(writeStartAndEndObject){ jgen.writeEndObject(); }
    }
}
