package com.vk.api.response.common;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

/**
 * This helper reads and writes only the base fields.
 */
public final class StubApiResponse__JsonHelper {
    /**
     * Returns null for a non-object value. Every field other than the base ones is ignored.
     */
    public static StubApiResponse parseFromJson(h jp) throws IOException {
        StubApiResponse objectInstance = new StubApiResponse();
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

    public static StubApiResponse parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    /**
     * Same result as the base helper: true only for its two field names.
     */
    public static boolean processSingleField(StubApiResponse objectInstance, String fieldName, h jp) throws IOException {
        if (ApiResponse__JsonHelper.processSingleField(objectInstance, fieldName, jp)) {
            return true;
        }
        return false;
    }

    public static String serializeToJson(StubApiResponse objectInstance) throws IOException {
        StringWriter sw = new StringWriter();
        d_2 jc = a_2.a.a(sw);
        serializeToJson(jc, objectInstance, true);
        jc.close();
        return sw.toString();
    }

    /**
     * With writeStartAndEnd false, only non-null base fields are written, which may be nothing at
     * all.
     */
    public static void serializeToJson(d_2 jgen, StubApiResponse objectInstance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.c();
        }
        ApiResponse__JsonHelper.serializeToJson(jgen, objectInstance, false);
        if (writeStartAndEnd) {
            jgen.d();
        }
    }
}
