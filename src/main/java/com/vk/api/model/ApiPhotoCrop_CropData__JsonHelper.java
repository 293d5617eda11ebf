package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

/**
 * JSON reader and writer for CropData; keys match the field names.
 */
public final class ApiPhotoCrop_CropData__JsonHelper {
    public static ApiPhotoCrop.CropData parseFromJson(h jsonParser) throws IOException {
        ApiPhotoCrop.CropData instance = new ApiPhotoCrop.CropData();
        // A value that is not an object yields null, not an empty instance.
        if (jsonParser.c() != l.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != l.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            // processSingleField returns false for unknown keys, and the loop ignores that result,
            // so unknown fields are dropped.
            processSingleField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    public static ApiPhotoCrop.CropData parseFromJson(String jsonString) throws IOException {
        h jsonParser = a_2.a.a(jsonString);
        jsonParser.a();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(ApiPhotoCrop.CropData instance, String fieldName, h jsonParser) throws IOException {
        if ("x".equals(fieldName)) {
            // Numbers are read as double and narrowed to float, so extra precision is lost.
            instance.x = (float) jsonParser.m();
            return true;
        } else if ("y".equals(fieldName)) {
            instance.y = (float) jsonParser.m();
            return true;
        } else if ("y2".equals(fieldName)) {
            instance.y2 = (float) jsonParser.m();
            return true;
        } else if ("x2".equals(fieldName)) {
            instance.x2 = (float) jsonParser.m();
            return true;
        }
        return false;
    }

    public static String serializeToJson(ApiPhotoCrop.CropData instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jsonGen = a_2.a.a(stringWriter);
        // true wraps the fields in their own object; false lets a caller write them into an object
        // it already opened.
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(d_2 jsonGen, ApiPhotoCrop.CropData instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.c();
        }
        // All four coordinates are always written, zeros included.
        jsonGen.a("x", instance.x);
        jsonGen.a("y", instance.y);
        jsonGen.a("y2", instance.y2);
        jsonGen.a("x2", instance.x2);
        if (writeStartAndEnd) {
            jsonGen.d();
        }
    }
}
