/*
 * Reads and writes the top-level JSON object whose keys firstname, middlename and lastname each
 * hold a NameBean. It uses the same streaming pattern as the other helpers: walk the fields,
 * dispatch by name and skip leftovers. Each known field's object goes whole to
 * NameBean__JsonHelper, which in turn calls RuleBean__JsonHelper, so one parse call walks the
 * entire rule tree. Serialization nests the same way in the opposite direction.
 */
package com.vk.petrovich.beans;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class RootBean__JsonHelper {

    /**
     * Returns null unless the current token is START_OBJECT. Fields missing from the input stay
     * null.
     */
    public static RootBean parseFromJson(JsonParser jp) throws IOException {
        RootBean instance = new RootBean();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(instance, fieldName, jp);
            // A known field's nested parse stops on its END_OBJECT, where this skip does nothing.
            // Only values under unknown names are actually skipped.
            jp.skipChildren();
        }

        return instance;
    }

    public static RootBean parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    /**
     * A value that is not an object, such as null or a string, makes the nested parser return
     * null, so the field is set to null instead of the parse failing. If a key appears twice, the
     * later value overwrites the earlier one.
     */
    public static boolean processSingleField(RootBean instance, String fieldName, JsonParser jp) throws IOException {
        if ("firstname".equals(fieldName)) {
            instance.firstname = NameBean__JsonHelper.parseFromJson(jp);
            return true;
        } else if ("middlename".equals(fieldName)) {
            instance.middlename = NameBean__JsonHelper.parseFromJson(jp);
            return true;
        } else if ("lastname".equals(fieldName)) {
            instance.lastname = NameBean__JsonHelper.parseFromJson(jp);
            return true;
        }
        return false;
    }

    public static String serializeToJson(RootBean instance) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, instance, true);
        jg.close();

        return sw.toString();
    }

    /**
     * Null parts are left out, and each present part is written as a complete nested object after
     * its field name.
     */
    public static void serializeToJson(JsonGenerator jg, RootBean instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        if (instance.firstname != null) {
            jg.writeFieldName("firstname");
            NameBean__JsonHelper.serializeToJson(jg, instance.firstname, true);
        }
        if (instance.middlename != null) {
            jg.writeFieldName("middlename");
            NameBean__JsonHelper.serializeToJson(jg, instance.middlename, true);
        }
        if (instance.lastname != null) {
            jg.writeFieldName("lastname");
            NameBean__JsonHelper.serializeToJson(jg, instance.lastname, true);
        }

        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }
}
