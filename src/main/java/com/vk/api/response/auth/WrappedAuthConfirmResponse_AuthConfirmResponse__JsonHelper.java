/*
 * Reads and writes the uid/success payload as JSON through Jackson's streaming parser and
 * generator, ignoring unknown keys when reading. Both int fields start at 0, so a key missing from
 * the input stays 0, and writing emits both numbers every time.
 */
package com.vk.api.response.auth;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;

public final class WrappedAuthConfirmResponse_AuthConfirmResponse__JsonHelper{

    public static WrappedAuthConfirmResponse$AuthConfirmResponse parseFromJson(JsonParser jp) throws IOException{
        WrappedAuthConfirmResponse$AuthConfirmResponse instance = new WrappedAuthConfirmResponse$AuthConfirmResponse();
        // Only an object is accepted; other input returns null after skipChildren passes over any
        // array.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT){
            jp.skipChildren();
            return null;
        }
        while(jp.nextToken() != JsonToken.END_OBJECT){
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // Skips the nested content of an unhandled object or array value so the loop resumes
            // at the next key.
            jp.skipChildren();
        }
        return instance;
    }

    public static WrappedAuthConfirmResponse$AuthConfirmResponse parseFromJson(String jsonString) throws IOException{
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // The parser overload inspects the current token, so the parser advances once first.
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(WrappedAuthConfirmResponse$AuthConfirmResponse instance, String fieldName, JsonParser jp) throws IOException{
        if("uid".equals(fieldName)){
            // getValueAsInt converts leniently: "7" gives 7, while null or non-numeric text gives
            // 0.
            instance.uid = jp.getValueAsInt();
            return true;
        }

        if("success".equals(fieldName)){
            instance.success = jp.getValueAsInt();
            return true;
        }

        return false;
    }

    public static String serializeToJson(WrappedAuthConfirmResponse$AuthConfirmResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, instance, true);
        // Closing flushes buffered output into the writer.
        jgen.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, WrappedAuthConfirmResponse$AuthConfirmResponse instance, boolean writeStartAndEndObject) throws IOException{
        if(writeStartAndEndObject){ jgen.writeStartObject(); }

        jgen.writeNumberField("uid", instance.uid);
        jgen.writeNumberField("success", instance.success);
        if(writeStartAndEndObject){ jgen.writeEndObject(); }
    }
}
