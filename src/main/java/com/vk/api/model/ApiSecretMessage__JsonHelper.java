/*
 * Converts ApiSecretMessage to and from JSON with Jackson's streaming parser and generator.
 * parseFromJson walks one object key by key and hands each value to processSingleField. That
 * method fills the known keys, sends the users and the photo to their own helpers, and passes any
 * other key to ApiObject__JsonHelper. serializeToJson writes the same keys back and then lets that
 * base helper add its fields.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class ApiSecretMessage__JsonHelper {
    /**
     * The parser must sit on START_OBJECT; on any other token the value is skipped and null is
     * returned. Otherwise the loop ends on the matching END_OBJECT, and the returned object is
     * whatever postprocess gives back.
     */
    public static ApiSecretMessage parseFromJson(JsonParser jp) throws IOException {
        ApiSecretMessage object = new ApiSecretMessage();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            object = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(object, fieldName, jp);
                // Skips the rest of an array or object value that processSingleField left unread,
                // so the next nextToken lands on a field name; after a scalar this does nothing.
                jp.skipChildren();
            }
            object = object.postprocess();
        }
        return object;
    }

    public static ApiSecretMessage parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(ApiSecretMessage object, String fieldName, JsonParser jp) throws IOException {
        boolean processed = true;
        if ("date".equals(fieldName)) {
            object.date = jp.getValueAsLong();
        } else if ("timer".equals(fieldName)) {
            object.timer = jp.getValueAsInt();
        } else if ("profiles".equals(fieldName)) {
            ArrayList<ApiUser> lproductDone = null;
            // A non-array value, JSON null included, leaves profiles null rather than an empty
            // list.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                lproductDone = new ArrayList();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Each element parse stops on that element's END_OBJECT. Elements that are not
                    // objects come back null and are dropped, so an array of one user object and
                    // the number 5 yields one user.
                    ApiUser item = ApiUser__JsonHelper.parseFromJson(jp);
                    if (item != null) {
                        lproductDone.add(item);
                    }
                }
            }
            object.profiles = lproductDone;
        } else if ("photo".equals(fieldName)) {
            object.photo = ApiPhoto__JsonHelper.parseFromJson(jp);
        } else if ("count_users".equals(fieldName)) {
            object.usersCount = jp.getValueAsInt();
        } else {
            processed = ApiObject__JsonHelper.processSingleField(object, fieldName, jp);
        }
        return processed;
    }

    public static String serializeToJson(ApiSecretMessage object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jGenerator, object, true);
        // Closing flushes buffered output into the StringWriter, so the string is read only after
        // this.
        jGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jGenerator, ApiSecretMessage object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGenerator.writeStartObject();
        }
        jGenerator.writeNumberField("date", object.date);
        jGenerator.writeNumberField("timer", object.timer / 1000);
        if (object.profiles != null) {
            jGenerator.writeFieldName("profiles");
            jGenerator.writeStartArray();
            for (ApiUser element : object.profiles) {
                if (element != null) {
                    ApiUser__JsonHelper.serializeToJson(jGenerator, element, true);
                }
            }
            jGenerator.writeEndArray();
        }
        if (object.photo != null) {
            jGenerator.writeFieldName("photo");
            ApiPhoto__JsonHelper.serializeToJson(jGenerator, object.photo, true);
        }
        jGenerator.writeNumberField("count_users", object.usersCount);
        // Passing false puts the base fields inside this object instead of opening a nested one.
        ApiObject__JsonHelper.serializeToJson(jGenerator, object, false);
        if (writeStartAndEnd) {
            jGenerator.writeEndObject();
        }
    }
}
