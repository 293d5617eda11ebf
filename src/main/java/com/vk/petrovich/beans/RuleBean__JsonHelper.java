package com.vk.petrovich.beans;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class RuleBean__JsonHelper {

    public static RuleBean parseFromJson(h jp) throws IOException {
        RuleBean instance = new RuleBean();
        // Non-object input yields null, and NameBean's list parsing then drops it.
        if (jp.c() != l.START_OBJECT) {
            jp.b();
            return null;
        }
        while (jp.a() != l.END_OBJECT) {
            String fieldName = jp.d();
            jp.a(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(instance, fieldName, jp);
            jp.b();
        }

        return instance;
    }

    public static RuleBean parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(RuleBean instance, String fieldName, h jp) throws IOException {
        // Fields are matched by name, so their order in the JSON does not matter. Unknown names
        // return false.
        if ("mods".equals(fieldName)) {
            ArrayList<String> tmpList;

            if (jp.c() == l.START_ARRAY) {
                tmpList = new ArrayList<String>();
                while (jp.a() != l.END_ARRAY) {
                    String item;
                    // JSON null elements are dropped. ["a", null, "b"] yields two entries.
                    if (jp.c() == l.VALUE_NULL) {
                        item = null;
                    } else {
                        item = jp.f();
                    }
                    if (item != null) {
                        tmpList.add(item);
                    }
                }
            } else {
                // A non-array value leaves mods null rather than empty.
                tmpList = null;
            }

            instance.mods = tmpList;
            return true;
        } else if ("gender".equals(fieldName)) {
            String tmpStr;

            // An explicit null gives the same result as a missing field.
            if (jp.c() != l.VALUE_NULL) {
                tmpStr = jp.f();
            } else {
                tmpStr = null;
            }

            instance.gender = tmpStr;
            return true;
        } else if ("test".equals(fieldName)) {
            ArrayList<String> tmpList;

            if (jp.c() == l.START_ARRAY) {
                // Same handling as mods.
                tmpList = new ArrayList<String>();
                while (jp.a() != l.END_ARRAY) {
                    String item;
                    if (jp.c() == l.VALUE_NULL) {
                        item = null;
                    } else {
                        item = jp.f();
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
        StringWriter sw = new StringWriter();
        d_2 jg = a_2.a.a(sw);
        serializeToJson(jg, instance, true);
        jg.close();

        return sw.toString();
    }

    public static void serializeToJson(d_2 jg, RuleBean instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.c();
        }

        if (instance.mods != null) {
            jg.a("mods");
            jg.a();
            // Null entries are skipped on write. An empty list is still written as [].
            for (String item : instance.mods) {
                if (item != null) {
                    jg.b(item);
                }
            }
            jg.b();
        }
        // A null gender is omitted entirely.
        if (instance.gender != null) {
            jg.a("gender", instance.gender);
        }
        if (instance.test != null) {
            jg.a("test");
            jg.a();
            for (String item : instance.test) {
                if (item != null) {
                    jg.b(item);
                }
            }
            jg.b();
        }

        if (writeStartAndEnd) {
            jg.d();
        }
    }
}
