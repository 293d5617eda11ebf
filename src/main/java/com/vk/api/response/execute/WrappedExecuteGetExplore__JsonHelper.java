/*
 * Reads and writes the full explore response wrapper, whose payload sits under the key response.
 * All other keys are offered to ApiResponse__JsonHelper. Parsing walks the object's fields and
 * routes each to processSingleField, which tries response first and then the shared helper.
 * Serialization writes the payload, then has the shared helper add its fields into the same
 * object.
 */
package com.vk.api.response.execute;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedExecuteGetExplore__JsonHelper {
    public static WrappedExecuteGetExplore parseFromJson(JsonParser jsonparser)
            throws IOException {
        WrappedExecuteGetExplore wrappedExecuteGetExplore = new WrappedExecuteGetExplore();
        // A value that is not an object gives null, so callers must handle a missing wrapper.
        if(jsonparser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonparser.skipChildren();
            wrappedExecuteGetExplore = null;
        } else {
            // Name, step to value, process, then skipChildren, so values nobody recognized are
            // passed over whole.
            while(jsonparser.nextToken() != JsonToken.END_OBJECT) {
                String s = jsonparser.getCurrentName();
                jsonparser.nextToken();
                processSingleField(wrappedExecuteGetExplore, s, jsonparser);
                jsonparser.skipChildren();
            }
        }
        return wrappedExecuteGetExplore;
    }
    
    public static WrappedExecuteGetExplore parseFromJson(String jsonString)
            throws IOException {
        JsonParser jsonparser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // Puts the parser on the first token as the overload expects; empty input gives null.
        jsonparser.nextToken();
        WrappedExecuteGetExplore wrappedExecuteGetExplore = parseFromJson(jsonparser);
        return wrappedExecuteGetExplore;
    }
    
    public static boolean processSingleField(WrappedExecuteGetExplore wrappedExecuteGetExplore,
            String s, JsonParser jsonparser)
            throws IOException {
        boolean flag = true;
        // response is checked before the shared fields. Any other key goes to
        // ApiResponse__JsonHelper, and false means neither side recognized it.
        if("response".equals(s))
            wrappedExecuteGetExplore.response = WrappedExecuteGetExplore_ExecuteGetExplore__JsonHelper
                    .parseFromJson(jsonparser);
        else
        if(!ApiResponse__JsonHelper.processSingleField(wrappedExecuteGetExplore, s, jsonparser))
            flag = false;
        return flag;
    }
    
    public static String serializeToJson(WrappedExecuteGetExplore wrappedExecuteGetExplore)
            throws IOException {
        // Closing the generator flushes the finished object into the writer before its text is
        // read.
        StringWriter stringwriter = new StringWriter();
        JsonGenerator jsongenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringwriter);
        serializeToJson(jsongenerator, wrappedExecuteGetExplore, true);
        jsongenerator.close();
        return stringwriter.toString();
    }
    
    public static void serializeToJson(JsonGenerator jsongenerator,
            WrappedExecuteGetExplore wrappedExecuteGetExplore, boolean flag)
            throws IOException {
        if(flag)
            jsongenerator.writeStartObject();
        // A null payload is left out, leaving only the shared helper's fields in the output.
        if(wrappedExecuteGetExplore.response != null) {
            jsongenerator.writeFieldName("response");
            WrappedExecuteGetExplore_ExecuteGetExplore__JsonHelper.serializeToJson(jsongenerator,
                    wrappedExecuteGetExplore.response, true);
        }
        // false keeps the shared helper from writing its own braces, so its fields follow response
        // inside this object.
        ApiResponse__JsonHelper.serializeToJson(jsongenerator, wrappedExecuteGetExplore, false);
        if(flag)
            jsongenerator.writeEndObject();
    }
}
