package com.vk.api.response.common;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class SuccessResponse_InnerSuccessResponse__JsonHelper {
    /**
     * Returns null for a non-object value. Only "success" is read, and other fields are ignored.
     */
    public static SuccessResponse$InnerSuccessResponse parseFromJson(h jp) throws IOException {
        SuccessResponse$InnerSuccessResponse objectInstance = new SuccessResponse$InnerSuccessResponse();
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

    public static SuccessResponse$InnerSuccessResponse parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(SuccessResponse$InnerSuccessResponse objectInstance, String fieldName, h jp) throws IOException {
        // The only field this class claims. There is no base fallback because this is not an
        // ApiResponse.
        if ("success".equals(fieldName)) {
            objectInstance.success = jp.k();
            return true;
        }
        return false;
    }

    public static String serializeToJson(SuccessResponse$InnerSuccessResponse objectInstance) throws IOException {
        StringWriter sw = new StringWriter();
        d_2 jc = a_2.a.a(sw);
        serializeToJson(jc, objectInstance, true);
        jc.close();
        return sw.toString();
    }

    /**
     * Writes only "success". Pass false to embed it in an object that is already open.
     */
    public static void serializeToJson(d_2 jgen, SuccessResponse$InnerSuccessResponse objectInstance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.c();
        }
        // Always written, 0 included, since an int has no absent state.
        jgen.a("success", objectInstance.success);
        if (writeStartAndEnd) {
            jgen.d();
        }
    }
}
