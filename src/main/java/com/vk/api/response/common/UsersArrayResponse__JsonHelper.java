/*
 * Converts a UsersArrayResponse to and from JSON. The top-level object is read one field at a
 * time: a "response" array becomes a list of users, and any other name is offered to the shared
 * ApiResponse helper. Values no helper claims are skipped. Writing emits the users under
 * "response" and then the shared error fields, all inside one object when writeStartAndEnd is
 * true.
 */
package com.vk.api.response.common;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.model.ApiUser;
import com.vk.api.model.ApiUser__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class UsersArrayResponse__JsonHelper {
    public static UsersArrayResponse parseFromJson(JsonParser jp) throws IOException {
        UsersArrayResponse objectInstance = new UsersArrayResponse();
        // Input that is not an object yields null; the skip consumes a nested array so the parser
        // moves past it.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(objectInstance, fieldName, jp);
            jp.skipChildren();
        }
        return objectInstance;
    }

    public static UsersArrayResponse parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // The JsonParser overload checks the current token, so the fresh parser must first be
        // advanced onto the opening brace; an empty string leaves no token and yields null.
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(UsersArrayResponse objectInstance, String fieldName, JsonParser jp) throws IOException {
        if ("response".equals(fieldName)) {
            ArrayList list;
            // Only an array produces a list. A null or object value stores null, not an empty
            // list, and an object is skipped by the caller afterwards.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                list = new ArrayList();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    ApiUser _item = ApiUser__JsonHelper.parseFromJson(jp);
                    // Entries the user helper returns null for are dropped, so an array of four
                    // with one such entry yields three users.
                    if (_item != null) {
                        list.add(_item);
                    }
                }
            } else {
                list = null;
            }
            objectInstance.users = list;
            return true;
        } else if (ApiResponse__JsonHelper.processSingleField(objectInstance, fieldName, jp)) {
            return true;
        } else {
            return false;
        }
    }

    public static String serializeToJson(UsersArrayResponse objectInstance) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jc = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jc, objectInstance, true);
        // Closing flushes buffered output into sw, so the string is complete only after this call.
        jc.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, UsersArrayResponse objectInstance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        if (objectInstance.users != null) {
            jgen.writeFieldName("response");
            jgen.writeStartArray();
            // Null entries are skipped, so a list of three with one null writes an array of two.
            for (ApiUser _item : objectInstance.users) {
                if (_item != null) {
                    ApiUser__JsonHelper.serializeToJson(jgen, _item, true);
                }
            }
            jgen.writeEndArray();
        }
        ApiResponse__JsonHelper.serializeToJson(jgen, objectInstance, false);
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
