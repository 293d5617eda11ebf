package com.vk.petrovich.beans;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class NameBean__JsonHelper {

    public static NameBean parseFromJson(h jp) throws IOException {
        NameBean instance = new NameBean();
        // Anything other than an object yields null rather than an empty bean.
        if (jp.c() != l.START_OBJECT) {
            jp.b();
            return null;
        }
        while (jp.a() != l.END_OBJECT) {
            String fieldName = jp.d();
            jp.a(); // move to value, or START_OBJECT/START_ARRAY
            // Unknown field names are ignored. The boolean result is unused here.
            processSingleField(instance, fieldName, jp);
            jp.b();
        }

        return instance;
    }

    public static NameBean parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        // The stream overload requires START_OBJECT as the current token, so the parser is moved
        // onto it first.
        jp.a();
        return parseFromJson(jp);
    }

    /**
     * Returns true only for a recognised name. The field may still be set to null.
     */
    public static boolean processSingleField(NameBean instance, String fieldName, h jp) throws IOException {
        if ("suffixes".equals(fieldName)) {
            ArrayList<RuleBean> tmpList;

            if (jp.c() == l.START_ARRAY) {
                tmpList = new ArrayList<RuleBean>();
                while (jp.a() != l.END_ARRAY) {
                    RuleBean item;
                        item = RuleBean__JsonHelper.parseFromJson(jp);
                    // Elements that are not objects parse to null and are dropped. For example,
                    // [{..}, 5, {..}] gives two rules.
                    if (item != null) {
                        tmpList.add(item);
                    }
                }
            } else {
                // A non-array value, including JSON null, leaves the list null, not empty.
                tmpList = null;
            }

            instance.suffixes = tmpList;
            return true;
        } else if ("exceptions".equals(fieldName)) {
            ArrayList<RuleBean> tmpList;

            if (jp.c() == l.START_ARRAY) {
                // Same handling as suffixes.
                tmpList = new ArrayList<RuleBean>();
                while (jp.a() != l.END_ARRAY) {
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
        StringWriter sw = new StringWriter();
        d_2 jg = a_2.a.a(sw);
        serializeToJson(jg, instance, true);
        jg.close();

        return sw.toString();
    }

    public static void serializeToJson(d_2 jg, NameBean instance, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jg.c();
        }

        // A null list is omitted, while an empty one is written as []. Null items are skipped, so
        // a round trip can shrink the list.
        if (instance.suffixes != null) {
            jg.a("suffixes");
            jg.a();
            for (RuleBean item : instance.suffixes) {
                if (item != null) {
                    RuleBean__JsonHelper.serializeToJson(jg, item, true);
                }
            }
            jg.b();
        }
        if (instance.exceptions != null) {
            jg.a("exceptions");
            jg.a();
            for (RuleBean item : instance.exceptions) {
                if (item != null) {
                    RuleBean__JsonHelper.serializeToJson(jg, item, true);
                }
            }
            jg.b();
        }

        if (writeStartAndEnd) {
            jg.d();
        }
    }
}
