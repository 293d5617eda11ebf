package com.vk.petrovich.beans;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class RootBean__JsonHelper {

    public static RootBean parseFromJson(h jp) throws IOException {
        RootBean instance = new RootBean();
        // Non-object input yields null.
        if (jp.c() != l.START_OBJECT) {
            jp.b();
            return null;
        }
        while (jp.a() != l.END_OBJECT) {
            String fieldName = jp.d();
            jp.a(); // move to value, or START_OBJECT/START_ARRAY
            // Keys other than the three name parts are ignored.
            processSingleField(instance, fieldName, jp);
            jp.b();
        }

        return instance;
    }

    public static RootBean parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(RootBean instance, String fieldName, h jp) throws IOException {
        if ("firstname".equals(fieldName)) {
            // A non-object value here gives a null part rather than an error.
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
        d_2 jg = a_2.a.a(sw);
        serializeToJson(jg, instance, true);
        jg.close();

        return sw.toString();
    }

    public static void serializeToJson(d_2 jg, RootBean instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.c();
        }

        // Null parts are omitted, so serialising and parsing again keeps them null.
        if (instance.firstname != null) {
            jg.a("firstname");
            // Written with its own braces because the field name has already been emitted.
            NameBean__JsonHelper.serializeToJson(jg, instance.firstname, true);
        }
        if (instance.middlename != null) {
            jg.a("middlename");
            NameBean__JsonHelper.serializeToJson(jg, instance.middlename, true);
        }
        if (instance.lastname != null) {
            jg.a("lastname");
            NameBean__JsonHelper.serializeToJson(jg, instance.lastname, true);
        }

        if (writeStartAndEnd) {
            jg.d();
        }
    }
}
