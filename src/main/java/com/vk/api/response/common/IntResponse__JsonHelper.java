package com.vk.api.response.common;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class IntResponse__JsonHelper {
    /**
     * Returns null for a non-object value. Fields that no handler claims are ignored.
     */
    public static IntResponse parseFromJson(h jp) throws IOException {
        IntResponse objectInstance = new IntResponse();
        if (jp.c() != l.START_OBJECT) {
            jp.b();
            return null;
        }
        while (jp.a() != l.END_OBJECT) {
            String fieldName = jp.d();
            jp.a();
            processSingleField(objectInstance, fieldName, jp);
            jp.b();
        }
        return objectInstance;
    }

    /**
     * String entry point with the same rules as the parser overload.
     */
    public static IntResponse parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    /**
     * "response" is read into the int value, and other names fall through to the base fields.
     * Returns false when neither claims the field.
     */
    public static boolean processSingleField(IntResponse objectInstance, String fieldName, h jp) throws IOException {
        if ("response".equals(fieldName)) {
            objectInstance.value = jp.k();
            return true;
        } else if (ApiResponse__JsonHelper.processSingleField(objectInstance, fieldName, jp)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Produces a complete object, braces included, as a new string.
     */
    public static String serializeToJson(IntResponse objectInstance) throws IOException {
        StringWriter sw = new StringWriter();
        d_2 jc = a_2.a.a(sw);
        serializeToJson(jc, objectInstance, true);
        jc.close();
        return sw.toString();
    }

    public static void serializeToJson(d_2 jgen, IntResponse objectInstance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.c();
        }
        // Always written, even when never set, because an unset int is 0.
        jgen.a("response", objectInstance.value);
        // Base fields follow "response" inside the same object, hence false.
        ApiResponse__JsonHelper.serializeToJson(jgen, objectInstance, false);
        if (writeStartAndEnd) {
            jgen.d();
        }
    }
}
