package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

/**
 * JSON reader and writer for ApiPhotoSize.
 */
public final class ApiPhotoSize__JsonHelper {
    public static ApiPhotoSize parseFromJson(h jsonParser) throws IOException {
        ApiPhotoSize instance = new ApiPhotoSize();
        // A non-object value yields null and deriveTypeCode is not run.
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
        // Callers receive whatever deriveTypeCode returns, called only after every field is read.
        return instance.deriveTypeCode();
    }

    public static ApiPhotoSize parseFromJson(String jsonString) throws IOException {
        h jsonParser = a_2.a.a(jsonString);
        jsonParser.a();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(ApiPhotoSize instance, String fieldName, h jsonParser) throws IOException {
        if ("src".equals(fieldName)) {
            // JSON null becomes a Java null for the string fields.
            instance.src = jsonParser.c() != l.VALUE_NULL ? jsonParser.f() : null;
            return true;
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.c() != l.VALUE_NULL ? jsonParser.f() : null;
            return true;
        } else if ("width".equals(fieldName)) {
            // Width and height stay 0 when absent; ApiPhoto.getAspectRatio then falls back to 1.
            instance.width = jsonParser.k();
            return true;
        } else if ("top_photo".equals(fieldName)) {
            instance.topPhoto = jsonParser.c() != l.VALUE_NULL ? jsonParser.f() : null;
            return true;
        } else if ("height".equals(fieldName)) {
            instance.height = jsonParser.k();
            return true;
        }
        return false;
    }

    public static String serializeToJson(ApiPhotoSize instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jsonGen = a_2.a.a(stringWriter);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(d_2 jsonGen, ApiPhotoSize instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.c();
        }
        // Null strings are skipped; width and height are always written.
        if (instance.src != null) {
            jsonGen.a("src", instance.src);
        }
        if (instance.type != null) {
            jsonGen.a("type", instance.type);
        }
        jsonGen.a("width", instance.width);
        if (instance.topPhoto != null) {
            jsonGen.a("top_photo", instance.topPhoto);
        }
        jsonGen.a("height", instance.height);
        if (writeStartAndEnd) {
            jsonGen.d();
        }
    }
}
