/*
 * Converts a NameBean to and from JSON using Jackson's streaming parser and generator. Parsing
 * walks the object's fields one at a time and passes each one to processSingleField. That method
 * fills suffixes or exceptions by handing every array element to RuleBean__JsonHelper, and
 * whatever a field leaves unread is then skipped. Serialization writes each non-null list as an
 * array of rule objects, again through RuleBean__JsonHelper.
 */
package com.vk.petrovich.beans;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class NameBean__JsonHelper {

    /**
     * Expects the parser to sit on START_OBJECT. Any other token is skipped along with its
     * children and null is returned. On success the parser is left on the matching END_OBJECT.
     */
    public static NameBean parseFromJson(JsonParser jp) throws IOException {
        NameBean instance = new NameBean();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(instance, fieldName, jp);
            // Skips any value the handler did not consume, such as an object or array under an
            // unknown name. After a scalar or a fully read array it does nothing, so the loop
            // stays aligned on the next field name.
            jp.skipChildren();
        }

        return instance;
    }

    public static NameBean parseFromJson(String jsonString) throws IOException {
        // Moves to the first token because the parser overload requires START_OBJECT. For example,
        // the input "[]" yields START_ARRAY and therefore null.
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    /**
     * Returns true for suffixes or exceptions, and false otherwise without consuming the value. A
     * non-array value, including JSON null, stores null in the field. Elements that parse to null,
     * such as non-object entries, are dropped, so [{...}, 5] gives a one-element list.
     */
    public static boolean processSingleField(NameBean instance, String fieldName, JsonParser jp) throws IOException {
        if ("suffixes".equals(fieldName)) {
            ArrayList<RuleBean> tmpList;

            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                tmpList = new ArrayList<RuleBean>();
                // Each element's parse ends on that element's last token, so nextToken here
                // reaches the next element or END_ARRAY.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    RuleBean item;
                        item = RuleBean__JsonHelper.parseFromJson(jp);
                    if (item != null) {
                        tmpList.add(item);
                    }
                }
            } else {
                tmpList = null;
            }

            instance.suffixes = tmpList;
            return true;
        } else if ("exceptions".equals(fieldName)) {
            ArrayList<RuleBean> tmpList;

            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                tmpList = new ArrayList<RuleBean>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    RuleBean item;
                        item = RuleBean__JsonHelper.parseFromJson(jp);
                    if (item != null) {
                        tmpList.add(item);
                    }
                }
            } else {
                tmpList = null;
            }

            instance.exceptions = tmpList;
            return true;
        }
        return false;
    }

    public static String serializeToJson(NameBean instance) throws IOException {
        // Output goes to an in-memory writer. Closing the generator flushes it before the string
        // is read.
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, instance, true);
        jg.close();

        return sw.toString();
    }

    /**
     * Passing false for writeStartAndEnd lets a caller place these fields inside an object it
     * opened itself. A null list leaves its key out entirely, while an empty list is written as
     * []. Null elements are skipped.
     */
    public static void serializeToJson(JsonGenerator jg, NameBean instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        if (instance.suffixes != null) {
            jg.writeFieldName("suffixes");
            jg.writeStartArray();
            for (RuleBean item : instance.suffixes) {
                if (item != null) {
                    RuleBean__JsonHelper.serializeToJson(jg, item, true);
                }
            }
            jg.writeEndArray();
        }
        if (instance.exceptions != null) {
            jg.writeFieldName("exceptions");
            jg.writeStartArray();
            for (RuleBean item : instance.exceptions) {
                if (item != null) {
                    RuleBean__JsonHelper.serializeToJson(jg, item, true);
                }
            }
            jg.writeEndArray();
        }

        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }
}
