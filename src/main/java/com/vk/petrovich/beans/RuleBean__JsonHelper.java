/*
 * Moves a RuleBean between JSON and its three fields: the string arrays test and mods, and the
 * string gender. parseFromJson walks the object's fields, lets processSingleField fill the
 * matching one, then skips any value left unread. serializeToJson writes the fields back and omits
 * nulls. NameBean__JsonHelper calls this class for each element of its rule arrays in both
 * directions, so where this parser stops determines how those arrays advance.
 */
package com.vk.petrovich.beans;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class RuleBean__JsonHelper {

    /**
     * Leaves the parser on the object's END_OBJECT, so the caller's next token is the following
     * array element. A non-object current token is skipped and gives null.
     */
    public static RuleBean parseFromJson(JsonParser jp) throws IOException {
        RuleBean instance = new RuleBean();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(instance, fieldName, jp);
            jp.skipChildren();
        }

        return instance;
    }

    public static RuleBean parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    /**
     * Field names must match exactly. An unmatched name returns false and leaves its value for
     * parseFromJson to skip.
     */
    public static boolean processSingleField(RuleBean instance, String fieldName, JsonParser jp) throws IOException {
        if ("mods".equals(fieldName)) {
            ArrayList<String> tmpList;

            // Only an array produces a list. Any other value, including null, sets mods to null.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                tmpList = new ArrayList<String>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    String item;
                    // JSON null entries are dropped and other scalars are kept as their text, so
                    // ["a", null, 3] becomes ["a", "3"].
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        item = null;
                    } else {
                        item = jp.getText();
                    }
                    if (item != null) {
                        tmpList.add(item);
                    }
                }
            } else {
                tmpList = null;
            }

            instance.mods = tmpList;
            return true;
        } else if ("gender".equals(fieldName)) {
            String tmpStr;

            // getText turns any scalar into a string, for example 1 becomes "1". Only an explicit
            // JSON null leaves gender null.
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                tmpStr = jp.getText();
            } else {
                tmpStr = null;
            }

            instance.gender = tmpStr;
            return true;
        } else if ("test".equals(fieldName)) {
            ArrayList<String> tmpList;

            // Same rules as mods: a non-array value gives null and null entries are dropped.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                tmpList = new ArrayList<String>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    String item;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        item = null;
                    } else {
                        item = jp.getText();
                    }
                    if (item != null) {
                        tmpList.add(item);
                    }
                }
            } else {
                tmpList = null;
            }

            instance.test = tmpList;
            return true;
        }
        return false;
    }

    public static String serializeToJson(RuleBean instance) throws IOException {
        // Closing the generator flushes the buffered output into the writer before the string is
        // returned.
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, instance, true);
        jg.close();

        return sw.toString();
    }

    /**
     * Writes mods, gender and test in that order. Null fields are omitted and null list entries
     * are skipped, so parsing the output gives back the same non-null content.
     */
    public static void serializeToJson(JsonGenerator jg, RuleBean instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        if (instance.mods != null) {
            jg.writeFieldName("mods");
            jg.writeStartArray();
            for (String item : instance.mods) {
                if (item != null) {
                    jg.writeString(item);
                }
            }
            jg.writeEndArray();
        }
        if (instance.gender != null) {
            jg.writeStringField("gender", instance.gender);
        }
        if (instance.test != null) {
            jg.writeFieldName("test");
            jg.writeStartArray();
            for (String item : instance.test) {
                if (item != null) {
                    jg.writeString(item);
                }
            }
            jg.writeEndArray();
        }

        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }
}
