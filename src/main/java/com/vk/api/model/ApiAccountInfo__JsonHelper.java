package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiAccountInfo__JsonHelper {


    /**
     * Returns null, not an empty instance, when the current token is not START_OBJECT, so callers
     * must check for null.
     */
    public static ApiAccountInfo parseFromJson(h jsonParser) throws IOException {
        ApiAccountInfo instance = new ApiAccountInfo();
        if (jsonParser.c() != l.START_OBJECT) {
            jsonParser.b();
            instance = null;
        } else {
            while (jsonParser.a() != l.END_OBJECT) {
                String fieldName = jsonParser.d();
                jsonParser.a();

                // The result is ignored, so unknown keys are passed over without error and leave
                // the instance unchanged.
                processSingleField(instance, fieldName, jsonParser);

                jsonParser.b();
            }
        }
        return instance;
    }

    public static ApiAccountInfo parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(ApiAccountInfo instance, String fieldName, h jsonParser) throws IOException {
        boolean processed = false;
        if ("https_required".equals(fieldName)) {
            instance.https_required = jsonParser.n();
            processed = true;
        }
        return processed;
    }


    public static String serializeToJson(ApiAccountInfo instance) throws IOException {
        StringWriter sw = new StringWriter();
        d_2 jsonGenerator = a_2.a.a(sw);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return sw.toString();
    }

    public static void serializeToJson(d_2 jsonGenerator, ApiAccountInfo instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // Always written, even when false, because a boolean has no absent state to skip.
        jsonGenerator.a("https_required", instance.https_required);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }

}
