package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

/**
 * JSON reader and writer for ApiPhotoCrop.
 */
public final class ApiPhotoCrop__JsonHelper {
    public static ApiPhotoCrop parseFromJson(h jsonParser) throws IOException {
        ApiPhotoCrop instance = new ApiPhotoCrop();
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

    public static ApiPhotoCrop parseFromJson(String jsonString) throws IOException {
        h jsonParser = a_2.a.a(jsonString);
        jsonParser.a();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(ApiPhotoCrop instance, String fieldName, h jsonParser) throws IOException {
        // JSON key "rect" fills thumb and "crop" fills full; the writer uses the same keys, so the
        // mapping round-trips.
        if ("rect".equals(fieldName)) {
            instance.thumb = ApiPhotoCrop_CropData__JsonHelper.parseFromJson(jsonParser);
            return true;
        } else if ("photo".equals(fieldName)) {
            // Parsing through ApiPhoto's helper runs ApiPhoto.postprocess, building its date and
            // place layouts here.
            instance.photo = ApiPhoto__JsonHelper.parseFromJson(jsonParser);
            return true;
        } else if ("crop".equals(fieldName)) {
            instance.full = ApiPhotoCrop_CropData__JsonHelper.parseFromJson(jsonParser);
            return true;
        }
        return false;
    }

    public static String serializeToJson(ApiPhotoCrop instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jsonGen = a_2.a.a(stringWriter);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(d_2 jsonGen, ApiPhotoCrop instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.c();
        }
        // Null members are omitted, not written as null; on parse a missing key leaves the field
        // null.
        if (instance.thumb != null) {
            jsonGen.a("rect");
            ApiPhotoCrop_CropData__JsonHelper.serializeToJson(jsonGen, instance.thumb, true);
        }
        if (instance.photo != null) {
            jsonGen.a("photo");
            ApiPhoto__JsonHelper.serializeToJson(jsonGen, instance.photo, true);
        }
        if (instance.full != null) {
            jsonGen.a("crop");
            ApiPhotoCrop_CropData__JsonHelper.serializeToJson(jsonGen, instance.full, true);
        }
        if (writeStartAndEnd) {
            jsonGen.d();
        }
    }
}
