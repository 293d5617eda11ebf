/*
 * Reads and writes the two error fields that every response type here shares, "execute_errors" and
 * "error". Each subtype helper falls back to it after checking its own "response" field. Parsing
 * is driven one field at a time: the caller has already moved the parser onto the field's value,
 * and a false return tells the caller the field was not consumed. Writing emits only the fields
 * that are non-null. With writeStartAndEnd false, it adds them into an object the caller has
 * already opened.
 */
package com.vk.api.response.common;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.vk.api.model.ApiError;
import com.vk.api.model.ApiError__JsonHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class ApiResponse__JsonHelper {
    public static boolean processSingleField(ApiResponse objectInstance, String fieldName, JsonParser jp) throws IOException {
        ArrayList list;
        boolean isProcessed = true;
        if ("execute_errors".equals(fieldName)) {
            // An array becomes a list of parsed errors. Any other value, such as null or an
            // object, leaves executeErrors null; an object value is then skipped by the caller's
            // skipChildren.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                list = new ArrayList();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    ApiError _item = ApiError__JsonHelper.parseFromJson(jp);
                    // Elements the error helper returns null for are dropped, so an array of three
                    // with one such entry yields a list of two.
                    if (_item != null) {
                        list.add(_item);
                    }
                }
            } else {
                list = null;
            }
            objectInstance.executeErrors = list;
        } else if ("error".equals(fieldName)) {
            objectInstance.error = ApiError__JsonHelper.parseFromJson(jp);
        } else {
            isProcessed = false;
        }
        return isProcessed;
    }

    public static void serializeToJson(JsonGenerator jgen, ApiResponse objectInstance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        if (objectInstance.executeErrors != null) {
            jgen.writeFieldName("execute_errors");
            jgen.writeStartArray();
            for (Iterator iterator = objectInstance.executeErrors.iterator(); iterator.hasNext(); ) {
                ApiError _item = (ApiError) iterator.next();
                if (_item != null) {
                    ApiError__JsonHelper.serializeToJson(jgen, _item, true);
                }
            }
            jgen.writeEndArray();
        }
        if (objectInstance.error != null) {
            jgen.writeFieldName("error");
            ApiError__JsonHelper.serializeToJson(jgen, objectInstance.error, true);
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
