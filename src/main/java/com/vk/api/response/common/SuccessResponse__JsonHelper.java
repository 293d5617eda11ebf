package com.vk.api.response.common;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class SuccessResponse__JsonHelper {
    /**
     * Returns null for a non-object value. Unknown fields are ignored.
     */
    public static SuccessResponse parseFromJson(h jp) throws IOException {
        SuccessResponse objectInstance = new SuccessResponse();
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

    public static SuccessResponse parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(SuccessResponse objectInstance, String fieldName, h jp) throws IOException {
        if ("response".equals(fieldName)) {
            // A non-object "response" stores null, which response() then turns into 0.
            objectInstance.response = SuccessResponse_InnerSuccessResponse__JsonHelper.parseFromJson(jp);
            return true;
        } else if (ApiResponse__JsonHelper.processSingleField(objectInstance, fieldName, jp)) {
            return true;
        } else {
            return false;
        }
    }

    public static String serializeToJson(SuccessResponse objectInstance) throws IOException {
        StringWriter sw = new StringWriter();
        d_2 jc = a_2.a.a(sw);
        serializeToJson(jc, objectInstance, true);
        jc.close();
        return sw.toString();
    }

    public static void serializeToJson(d_2 jgen, SuccessResponse objectInstance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.c();
        }
        // A null inner object leaves out "response", so a reparse also gets 0 from response().
        if (objectInstance.response != null) {
            jgen.a("response");
            // Passes true so the inner object writes its own braces under "response".
            SuccessResponse_InnerSuccessResponse__JsonHelper.serializeToJson(jgen, objectInstance.response, true);
        }
        // Base fields follow in this object, hence false.
        ApiResponse__JsonHelper.serializeToJson(jgen, objectInstance, false);
        if (writeStartAndEnd) {
            jgen.d();
        }
    }
}
