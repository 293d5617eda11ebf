package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;

import java.io.IOException;

/**
 * The base part of the model helpers: the "id" every ApiObject carries. Subclass helpers call it
 * for the keys they do not know and to write id into their own object.
 */
public final class ApiObject__JsonHelper {

    public static boolean processSingleField(ApiObject instance, String fieldName, h jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            instance.id = jsonParser.k();
            return true;
        }
        return false;
    }

    public static void serializeToJson(d_2 jsonGen, ApiObject instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.c();
        }
        jsonGen.a("id", instance.id);
        if (writeStartAndEnd) {
            jsonGen.d();
        }
    }
}
