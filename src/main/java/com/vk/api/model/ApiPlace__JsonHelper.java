package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

/**
 * JSON reader and writer for ApiPlace.
 */
public final class ApiPlace__JsonHelper {
    public static ApiPlace parseFromJson(h jsonParser) throws IOException {
        ApiPlace instance = new ApiPlace();
        // A non-object value yields null.
        if (jsonParser.c() != l.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != l.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            processSingleField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    public static ApiPlace parseFromJson(String jsonString) throws IOException {
        h jsonParser = a_2.a.a(jsonString);
        jsonParser.a();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(ApiPlace instance, String fieldName, h jsonParser) throws IOException {
        if ("long".equals(fieldName)) {
            // Unlike ApiPhoto, lat and long are kept as strings here; JSON null becomes null.
            instance.lng = jsonParser.c() != l.VALUE_NULL ? jsonParser.f() : null;
            return true;
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.c() != l.VALUE_NULL ? jsonParser.f() : null;
            return true;
        } else if ("place_id".equals(fieldName)) {
            // JSON key "place_id" maps to placeId and is written back under the same key.
            instance.placeId = jsonParser.c() != l.VALUE_NULL ? jsonParser.f() : null;
            return true;
        } else if ("lat".equals(fieldName)) {
            instance.lat = jsonParser.c() != l.VALUE_NULL ? jsonParser.f() : null;
            return true;
        } else if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.c() != l.VALUE_NULL ? jsonParser.f() : null;
            return true;
        }
        // Keys not matched here go to the base helper; keys unknown to both return false.
        return ApiObject__JsonHelper.processSingleField(instance, fieldName, jsonParser);
    }

    public static String serializeToJson(ApiPlace instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jsonGen = a_2.a.a(stringWriter);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(d_2 jsonGen, ApiPlace instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.c();
        }
        // Every field is optional: null fields are omitted, so a JSON null and a missing key both
        // come back as absent.
        if (instance.lng != null) {
            jsonGen.a("long", instance.lng);
        }
        if (instance.name != null) {
            jsonGen.a("name", instance.name);
        }
        if (instance.placeId != null) {
            jsonGen.a("place_id", instance.placeId);
        }
        if (instance.lat != null) {
            jsonGen.a("lat", instance.lat);
        }
        if (instance.desc != null) {
            jsonGen.a("desc", instance.desc);
        }
        // Base-class fields are written into the same object.
        ApiObject__JsonHelper.serializeToJson(jsonGen, instance, false);
        if (writeStartAndEnd) {
            jsonGen.d();
        }
    }
}
