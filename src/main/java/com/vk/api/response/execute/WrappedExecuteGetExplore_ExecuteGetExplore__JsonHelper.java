/*
 * Reads and writes the explore payload, a JSON object with an array under getExploreResponse and a
 * nested object under getExploreSectionResponse. parseFromJson(String) positions a parser and
 * hands off to parseFromJson(JsonParser), which walks the fields and routes each to
 * processSingleField. processSingleField builds the list element by element with
 * ApiExplore__JsonHelper and gives the section to its own helper. serializeToJson mirrors this,
 * writing each non-null field under the key it is read from.
 */
package com.vk.api.response.execute;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.model.ApiExplore;
import com.vk.api.model.ApiExplore__JsonHelper;
import com.vk.api.response.common.WrappedPhotosArrayWithProfilesResponse_RawPhotosWithProfilesResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;

public final class WrappedExecuteGetExplore_ExecuteGetExplore__JsonHelper {
    public static WrappedExecuteGetExplore$ExecuteGetExplore parseFromJson(JsonParser jsonparser)
            throws IOException {
        WrappedExecuteGetExplore$ExecuteGetExplore wrappedExecuteGetExplore_ExecuteGetExplore = new WrappedExecuteGetExplore$ExecuteGetExplore();
        // Precondition: the parser must sit on the value's first token. A non-object is skipped
        // whole and gives null, not an empty payload.
        if(jsonparser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonparser.skipChildren();
            wrappedExecuteGetExplore_ExecuteGetExplore = null;
        } else {
            // For each field: read the name, step onto the value, process it, then skipChildren.
            // skipChildren passes over unknown objects or arrays and does nothing when a helper
            // has already left the parser on an END token.
            while(jsonparser.nextToken() != JsonToken.END_OBJECT) {
                String s = jsonparser.getCurrentName();
                jsonparser.nextToken();
                processSingleField(wrappedExecuteGetExplore_ExecuteGetExplore, s, jsonparser);
                jsonparser.skipChildren();
            }
        }
        return wrappedExecuteGetExplore_ExecuteGetExplore;
    }
    
    public static WrappedExecuteGetExplore$ExecuteGetExplore parseFromJson(String jsonString)
            throws IOException {
        JsonParser jsonparser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // Steps onto the first token for the overload's START_OBJECT check; empty input gives
        // null.
        jsonparser.nextToken();
        WrappedExecuteGetExplore$ExecuteGetExplore wrappedExecuteGetExplore_ExecuteGetExplore = parseFromJson(jsonparser);
        return wrappedExecuteGetExplore_ExecuteGetExplore;
    }
    
    public static boolean processSingleField(WrappedExecuteGetExplore$ExecuteGetExplore wrappedExecuteGetExplore_ExecuteGetExplore,
            String s, JsonParser jsonparser)
            throws IOException {
        // The parser must be on the value token. The result is true only for the two recognized
        // keys, and false leaves the value untouched for the caller to skip.
        boolean flag = true;
        if("getExploreResponse".equals(s)) {
            // The list stays null unless the value is an array, so a JSON null under this key
            // leaves the field null rather than empty. A non-array object is left in place, and
            // the caller's skipChildren skips it.
            ArrayList<ApiExplore> arraylist = null;
            if(jsonparser.getCurrentToken() == JsonToken.START_ARRAY) {
                arraylist = new ArrayList<ApiExplore>();
                do {
                    // Each pass advances to the next element's first token. END_ARRAY ends the
                    // loop and leaves the parser on it, so the caller's skipChildren has nothing
                    // more to skip.
                    if(jsonparser.nextToken() == JsonToken.END_ARRAY)
                        break;
                    ApiExplore group = ApiExplore__JsonHelper.parseFromJson(jsonparser);
                    // Elements the helper returns as null are dropped, so the list can be shorter
                    // than the JSON array.
                    if(group != null)
                        arraylist.add(group);
                } while(true);
            }
            // Assigned even when null, so a repeated key overwrites an earlier value.
            wrappedExecuteGetExplore_ExecuteGetExplore.getExploreResponse = arraylist;
        } else if("getExploreSectionResponse".equals(s))
            wrappedExecuteGetExplore_ExecuteGetExplore.getExploreSectionResponse = WrappedPhotosArrayWithProfilesResponse_RawPhotosWithProfilesResponse__JsonHelper
                    .parseFromJson(jsonparser);
        else
            flag = false;
        return flag;
    }
    
    public static String serializeToJson(WrappedExecuteGetExplore$ExecuteGetExplore wrappedExecuteGetExplore_ExecuteGetExplore)
            throws IOException {
        // Produces one standalone object string; closing the generator flushes it into the writer
        // first.
        StringWriter stringwriter = new StringWriter();
        JsonGenerator jsongenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringwriter);
        serializeToJson(jsongenerator, wrappedExecuteGetExplore_ExecuteGetExplore, true);
        jsongenerator.close();
        return stringwriter.toString();
    }
    
    public static void serializeToJson(JsonGenerator jsongenerator,
            WrappedExecuteGetExplore$ExecuteGetExplore wrappedExecuteGetExplore_ExecuteGetExplore,
            boolean flag)
            throws IOException {
        // flag decides whether this call writes its own braces; false lets a caller embed these
        // fields in an object it has opened.
        if(flag)
            jsongenerator.writeStartObject();
        // A null list is omitted, but an empty list is written as [].
        if(wrappedExecuteGetExplore_ExecuteGetExplore.getExploreResponse != null) {
            jsongenerator.writeFieldName("getExploreResponse");
            jsongenerator.writeStartArray();
            for(Iterator<ApiExplore> iterator = wrappedExecuteGetExplore_ExecuteGetExplore.getExploreResponse.iterator(); iterator.hasNext();) {
                ApiExplore group = iterator.next();
                // Null entries are skipped, so a list of three with one null writes an array of
                // two.
                if(group != null)
                    ApiExplore__JsonHelper.serializeToJson(jsongenerator, group, true);
            }

            jsongenerator.writeEndArray();
        }
        // The section is written as a full nested object, so its helper is passed true to add its
        // own braces.
        if(wrappedExecuteGetExplore_ExecuteGetExplore.getExploreSectionResponse != null) {
            jsongenerator.writeFieldName("getExploreSectionResponse");
            WrappedPhotosArrayWithProfilesResponse_RawPhotosWithProfilesResponse__JsonHelper.serializeToJson(jsongenerator,
                    wrappedExecuteGetExplore_ExecuteGetExplore.getExploreSectionResponse, true);
        }
        if(flag)
            jsongenerator.writeEndObject();
    }
}
