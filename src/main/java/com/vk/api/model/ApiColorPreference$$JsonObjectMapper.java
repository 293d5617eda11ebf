package com.vk.api.model;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class ApiColorPreference$$JsonObjectMapper extends JsonMapper<ApiColorPreference> {
    @Override
    public ApiColorPreference parse(i jp) throws IOException {
        // The no-arg constructor sets the default adjustments, so fields absent from the JSON keep
        // them.
        ApiColorPreference instance = new ApiColorPreference();
        if (jp.c() == null) {
            jp.a();
        }

        // Anything other than a JSON object yields null rather than an instance.
        if (jp.c() != m.START_OBJECT) {
            jp.b();
            return null;
        } else {
            while (jp.a() != m.END_OBJECT) {
                String fieldName = jp.d();
                jp.a();
                this.parseField(instance, fieldName, jp);
                jp.b();
            }

            // Runs after every field is read, so a zero hue is replaced whatever the field order.
            instance.onParseComplete();
            return instance;
        }
    }

    @Override
    public void parseField(ApiColorPreference instance, String fieldName, i jp) throws IOException {
        // Names that match none of these branches leave the instance unchanged. Adjustments are
        // stored as read, unclamped.
        if ("fB".equals(fieldName)) {
            instance.blue = (float) jp.o();
        } else if ("fG".equals(fieldName)) {
            instance.green = (float) jp.o();
        } else if ("fR".equals(fieldName)) {
            instance.red = (float) jp.o();
        } else if ("hue".equals(fieldName)) {
            instance.hue = (float) jp.o();
        } else if ("lumAdj".equals(fieldName)) {
            instance.setLuminanceAdjustment((float) jp.o());
        } else if ("satAdj".equals(fieldName)) {
            instance.setSaturationAdjustment((float) jp.o());
        } else if ("sm".equals(fieldName)) {
            instance.setSmoothing((float) jp.o());
        } else if ("thr".equals(fieldName)) {
            instance.setThreshold((float) jp.o());
        }

    }

    @Override
    public void serialize(ApiColorPreference object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.c();
        }

        // Colours and hue are written raw but the adjustments are written clamped, so out-of-range
        // adjustments do not survive a round trip.
        jgen.a("fB", object.blue);
        jgen.a("fG", object.green);
        jgen.a("fR", object.red);
        jgen.a("hue", object.hue);
        jgen.a("lumAdj", object.getClampedLuminance());
        jgen.a("satAdj", object.getClampedSaturation());
        jgen.a("sm", object.getClampedSmoothing());
        jgen.a("thr", object.getClampedThreshold());
        if (writeStartAndEnd) {
            jgen.d();
        }

    }
}
