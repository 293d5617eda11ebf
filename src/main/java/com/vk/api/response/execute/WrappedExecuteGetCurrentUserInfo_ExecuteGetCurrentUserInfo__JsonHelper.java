/*
 * Reads and writes the account-info-and-user payload as a JSON object with two keys,
 * getAccountInfoResponse and getUserResponse. parseFromJson(String) opens a parser, steps to the
 * first token and hands off to parseFromJson(JsonParser), which walks the object's fields and
 * passes each to processSingleField. processSingleField hands the value to the matching model
 * helper. serializeToJson(payload) writes through a StringWriter via the generator overload, which
 * emits each non-null field under the same key that parsing reads it from.
 */
package com.vk.api.response.execute;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.model.ApiAccountInfo__JsonHelper;
import com.vk.api.model.ApiUser__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo__JsonHelper {
    public static WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo parseFromJson(JsonParser jsonparser)
            throws IOException {
        WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo = new WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo();
        // Precondition: the parser must already sit on the value's first token. Anything but an
        // object, such as a JSON null, a string or an array, is skipped whole, and the method
        // returns null rather than an empty payload.
        if(jsonparser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonparser.skipChildren();
            wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo = null;
        } else {
            // Each pass starts on a field name: read the name, step onto its value, let
            // processSingleField consume it, then call skipChildren. For an unknown object or
            // array value, skipChildren jumps past it so the next nextToken lands on the following
            // name. For a value a helper already consumed, the parser sits on its END token and
            // skipChildren does nothing.
            while(jsonparser.nextToken() != JsonToken.END_OBJECT) {
                String s = jsonparser.getCurrentName();
                jsonparser.nextToken();
                processSingleField(wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo, s, jsonparser);
                jsonparser.skipChildren();
            }
        }
        return wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo;
    }
    
    public static WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo parseFromJson(String jsonString)
            throws IOException {
        JsonParser jsonparser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // Moves onto the first token so the overload's START_OBJECT check can see it. For empty
        // input that token is null, so the result is null.
        jsonparser.nextToken();
        WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo = parseFromJson(jsonparser);
        return wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo;
    }
    
    public static boolean processSingleField(WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo,
            String s, JsonParser jsonparser)
            throws IOException {
        // The parser must already be on the value token. The result is true only for the two
        // recognized keys; for any other key it returns false and leaves the value for the caller
        // to skip. Example: getUserResponse fills user, while an unknown key changes nothing.
        boolean flag = true;
        if("getAccountInfoResponse".equals(s))
            wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo.accountInfo = ApiAccountInfo__JsonHelper
                    .parseFromJson(jsonparser);
        else
        if("getUserResponse".equals(s))
            wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo.user = ApiUser__JsonHelper
                    .parseFromJson(jsonparser);
        else
            flag = false;
        return flag;
    }
    
    public static String serializeToJson(WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo)
            throws IOException {
        // Builds one standalone object string. The generator is closed before toString so buffered
        // output reaches the writer.
        StringWriter stringwriter = new StringWriter();
        JsonGenerator jsongenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringwriter);
        serializeToJson(jsongenerator, wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo, true);
        jsongenerator.close();
        return stringwriter.toString();
    }
    
    public static void serializeToJson(JsonGenerator jsongenerator,
            WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo,
            boolean flag)
            throws IOException {
        // flag decides whether this call writes its own braces. With false, the fields go into an
        // object the caller has already opened.
        if(flag)
            jsongenerator.writeStartObject();
        // Null fields are left out rather than written as JSON null, so a payload with both fields
        // null serializes to {}.
        if(wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo.accountInfo != null) {
            jsongenerator.writeFieldName("getAccountInfoResponse");
            ApiAccountInfo__JsonHelper.serializeToJson(jsongenerator,
                    wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo.accountInfo, true);
        }
        if(wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo.user != null) {
            jsongenerator.writeFieldName("getUserResponse");
            ApiUser__JsonHelper.serializeToJson(jsongenerator,
                    wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo.user, true);
        }
        if(flag)
            jsongenerator.writeEndObject();
    }
}
