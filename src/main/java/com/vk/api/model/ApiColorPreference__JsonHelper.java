package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiColorPreference__JsonHelper {


    /**
     * Returns null instead of an instance when the current token is not START_OBJECT. In that case
     * onParseComplete is never run.
     */
    public static ApiColorPreference parseFromJson(h jsonParser) throws IOException {
        ApiColorPreference instance = new ApiColorPreference();
        if (jsonParser.c() != l.START_OBJECT) {
            jsonParser.b();
            instance = null;
        } else {
            while (jsonParser.a() != l.END_OBJECT) {
                String fieldName = jsonParser.d();
                jsonParser.a();

                processSingleField(instance, fieldName, jsonParser);

                jsonParser.b();
            }
            // Runs only after every key has been read, and its return value replaces the instance,
            // so it must return the object to keep.
            instance = instance.onParseComplete();
        }
        return instance;
    }

    public static ApiColorPreference parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(ApiColorPreference instance, String fieldName, h jsonParser) throws IOException {
        boolean processed = false;
        // JSON keys are short names that differ from the field names ("fG" to green, "satAdj" to
        // saturationAdjustment). Keep these and serializeToJson in step.
        if ("satAdj".equals(fieldName)) {
            // Each value is read as a double and narrowed to float, so precision beyond float is
            // lost.
            instance.saturationAdjustment = (float) jsonParser.m();
            processed = true;
        } else if ("fG".equals(fieldName)) {
            instance.green = (float) jsonParser.m();
            processed = true;
        } else if ("hue".equals(fieldName)) {
            instance.hue = (float) jsonParser.m();
            processed = true;
        } else if ("thr".equals(fieldName)) {
            instance.threshold = (float) jsonParser.m();
            processed = true;
        } else if ("sm".equals(fieldName)) {
            instance.smoothing = (float) jsonParser.m();
            processed = true;
        } else if ("fR".equals(fieldName)) {
            instance.red = (float) jsonParser.m();
            processed = true;
        } else if ("fB".equals(fieldName)) {
            instance.blue = (float) jsonParser.m();
            processed = true;
        } else if ("lumAdj".equals(fieldName)) {
            instance.luminanceAdjustment = (float) jsonParser.m();
            processed = true;
        }
        return processed;
    }


    public static String serializeToJson(ApiColorPreference instance) throws IOException {
        StringWriter sw = new StringWriter();
        d_2 jsonGenerator = a_2.a.a(sw);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return sw.toString();
    }

    public static void serializeToJson(d_2 jsonGenerator, ApiColorPreference instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // All eight values are always written, and a key missing on parse leaves 0.0f, which is
        // then written back as 0.0.
        jsonGenerator.a("satAdj", instance.saturationAdjustment);
        jsonGenerator.a("fG", instance.green);
        jsonGenerator.a("hue", instance.hue);
        jsonGenerator.a("thr", instance.threshold);
        jsonGenerator.a("sm", instance.smoothing);
        jsonGenerator.a("fR", instance.red);
        jsonGenerator.a("fB", instance.blue);
        jsonGenerator.a("lumAdj", instance.luminanceAdjustment);
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }

}
