/*
 * Reads and writes the full response wrapper, whose payload sits under the key response. Every
 * other key is offered to ApiResponse__JsonHelper. Parsing walks the object's fields and routes
 * each one to processSingleField, which checks response first and then the shared helper.
 * Serialization writes response through the payload helper, then has the shared helper add its
 * fields inside the same object.
 */
package com.vk.api.response.execute;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedExecuteGetCurrentUserInfo__JsonHelper {
    public static WrappedExecuteGetCurrentUserInfo parseFromJson(JsonParser jsonparser)
            throws IOException {
        WrappedExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo = new WrappedExecuteGetCurrentUserInfo();
        // A value that is not an object yields null, so callers must handle a missing wrapper as
        // well as a missing payload.
        if(jsonparser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonparser.skipChildren();
            wrappedExecuteGetCurrentUserInfo = null;
        } else {
            // The same loop shape as the payload helper: name, step to value, process, then
            // skipChildren so unrecognized nested values are passed over.
            while(jsonparser.nextToken() != JsonToken.END_OBJECT) {
                String s = jsonparser.getCurrentName();
                jsonparser.nextToken();
                processSingleField(wrappedExecuteGetCurrentUserInfo, s, jsonparser);
                jsonparser.skipChildren();
            }
        }
        return wrappedExecuteGetCurrentUserInfo;
    }
    
    public static WrappedExecuteGetCurrentUserInfo parseFromJson(String jsonString)
            throws IOException {
        JsonParser jsonparser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // Positions the parser on the first token, as the overload requires; empty input gives
        // null.
        jsonparser.nextToken();
        WrappedExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo = parseFromJson(jsonparser);
        return wrappedExecuteGetCurrentUserInfo;
    }
    
    public static boolean processSingleField(WrappedExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo,
            String s, JsonParser jsonparser)
            throws IOException {
        boolean flag = true;
        // response is matched before the shared fields are consulted. Any other key goes to
        // ApiResponse__JsonHelper, and false means neither recognized it, after which
        // parseFromJson skips the value.
        if("response".equals(s))
            wrappedExecuteGetCurrentUserInfo.response = WrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo__JsonHelper
                    .parseFromJson(jsonparser);
        else
        if(!ApiResponse__JsonHelper.processSingleField(wrappedExecuteGetCurrentUserInfo, s, jsonparser))
            flag = false;
        return flag;
    }
    
    public static String serializeToJson(WrappedExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo)
            throws IOException {
        // Closing the generator flushes the complete object into the writer before its text is
        // returned.
        StringWriter stringwriter = new StringWriter();
        JsonGenerator jsongenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringwriter);
        serializeToJson(jsongenerator, wrappedExecuteGetCurrentUserInfo, true);
        jsongenerator.close();
        return stringwriter.toString();
    }
    
    public static void serializeToJson(JsonGenerator jsongenerator,
            WrappedExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo, boolean flag)
            throws IOException {
        if(flag)
            jsongenerator.writeStartObject();
        // A null payload is left out, so the output then holds only what the shared helper writes.
        if(wrappedExecuteGetCurrentUserInfo.response != null) {
            jsongenerator.writeFieldName("response");
            WrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo__JsonHelper.serializeToJson(jsongenerator,
                    wrappedExecuteGetCurrentUserInfo.response, true);
        }
        // false tells the shared helper not to open or close an object, so its fields land inside
        // this wrapper's braces after response.
        ApiResponse__JsonHelper.serializeToJson(jsongenerator, wrappedExecuteGetCurrentUserInfo, false);
        if(flag)
            jsongenerator.writeEndObject();
    }
}
