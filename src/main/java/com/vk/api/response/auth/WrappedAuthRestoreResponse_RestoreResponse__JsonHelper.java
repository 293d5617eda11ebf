/*
 * Reads and writes the success/sid payload as JSON using Jackson's streaming API. Reading fills
 * success with getValueAsInt and sid as text, ignoring unrecognized keys. Writing emits success
 * unconditionally but sid only when non-null, so an absent sid round-trips as null while an absent
 * success comes back as 0.
 */
package com.vk.api.response.auth;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;

public final class WrappedAuthRestoreResponse_RestoreResponse__JsonHelper{

    public static WrappedAuthRestoreResponse$RestoreResponse parseFromJson(JsonParser jp) throws IOException{
        WrappedAuthRestoreResponse$RestoreResponse instance = new WrappedAuthRestoreResponse$RestoreResponse();
        // Anything other than an opening brace returns null; an array is skipped as a whole first.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT){
            jp.skipChildren();
            return null;
        }
        while(jp.nextToken() != JsonToken.END_OBJECT){
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // Skips any unconsumed nested value so the next loop step lands on a key or the
            // closing brace.
            jp.skipChildren();
        }
        return instance;
    }

    public static WrappedAuthRestoreResponse$RestoreResponse parseFromJson(String jsonString) throws IOException{
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(WrappedAuthRestoreResponse$RestoreResponse instance, String fieldName, JsonParser jp) throws IOException{
        if("success".equals(fieldName)){
            // Null or non-numeric text reads as 0; "1" reads as 1.
            instance.success = jp.getValueAsInt();
            return true;
        }

        if("sid".equals(fieldName)){
            // JSON null stays null; numbers and booleans are stored as their text, such as "true".
            instance.sid = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null);
            return true;
        }

        return false;
    }

    public static String serializeToJson(WrappedAuthRestoreResponse$RestoreResponse instance) throws IOException{
        java.io.StringWriter writer = new java.io.StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, WrappedAuthRestoreResponse$RestoreResponse instance, boolean writeStartAndEndObject) throws IOException{
        if(writeStartAndEndObject){ jgen.writeStartObject(); }

        jgen.writeNumberField("success", instance.success);
        if(instance.sid != null){
            jgen.writeStringField("sid", instance.sid);
        }

        if(writeStartAndEndObject){ jgen.writeEndObject(); }
    }
}
