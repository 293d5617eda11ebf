package com.vk.api.response.common;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.collection.ApiUsers__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class UsersCollectionResponse__JsonHelper {
    /**
     * Returns null for a non-object value. Fields other than "response" and the base fields are
     * ignored.
     */
    public static UsersCollectionResponse parseFromJson(h jp) throws IOException {
        UsersCollectionResponse objectInstance = new UsersCollectionResponse();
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

    public static UsersCollectionResponse parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(UsersCollectionResponse objectInstance, String fieldName, h jp) throws IOException {
        if ("response".equals(fieldName)) {
            // Whatever the collection helper returns, null included, replaces the current value.
            objectInstance.users = ApiUsers__JsonHelper.parseFromJson(jp);
            return true;
        } else if (ApiResponse__JsonHelper.processSingleField(objectInstance, fieldName, jp)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Serializes to a standalone JSON object string.
     */
    public static String serializeToJson(UsersCollectionResponse objectInstance) throws IOException {
        StringWriter sw = new StringWriter();
        d_2 jc = a_2.a.a(sw);
        serializeToJson(jc, objectInstance, true);
        jc.close();
        return sw.toString();
    }

    public static void serializeToJson(d_2 jgen, UsersCollectionResponse objectInstance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.c();
        }
        // A null collection leaves out "response" entirely.
        if (objectInstance.users != null) {
            jgen.a("response");
            ApiUsers__JsonHelper.serializeToJson(jgen, objectInstance.users, true);
        }
        // Base fields share the same object, so this call writes no extra braces.
        ApiResponse__JsonHelper.serializeToJson(jgen, objectInstance, false);
        if (writeStartAndEnd) {
            jgen.d();
        }
    }
}
