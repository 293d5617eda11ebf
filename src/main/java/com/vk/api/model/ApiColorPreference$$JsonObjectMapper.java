/*
 * Converts ApiColorPreference to and from JSON by hand with the streaming parser and generator.
 * parse walks one JSON object and hands each key and its value to parseField. It then calls
 * onParseComplete, so a zero hue becomes 1.0. serialize writes the eight fields back under the
 * same short keys. Parsing stores the adjustment values as given, but serializing writes their
 * clamped forms, so an input threshold of 0.9 is written back as 0.85.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApiColorPreference$$JsonObjectMapper extends JsonMapper<ApiColorPreference> {
    @Override
    public ApiColorPreference parse(JsonParser jp) throws IOException {
        ApiColorPreference instance = new ApiColorPreference();
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }

        // Anything other than an object, such as an array or a bare number, is skipped whole and
        // yields null rather than a half-filled instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                this.parseField(instance, fieldName, jp);
                // After a value is read, skipChildren passes over any nested object or array left
                // under an unknown key, so the loop stays aligned on the next field name.
                jp.skipChildren();
            }

            instance.onParseComplete();
            return instance;
        }
    }

    @Override
    public void parseField(ApiColorPreference instance, String fieldName, JsonParser jp) throws IOException {
        // Keys that match none of these are ignored, and each number is read as a double and
        // narrowed to float.
        if ("fB".equals(fieldName)) {
            instance.blue = (float) jp.getValueAsDouble();
        } else if ("fG".equals(fieldName)) {
            instance.green = (float) jp.getValueAsDouble();
        } else if ("fR".equals(fieldName)) {
            instance.red = (float) jp.getValueAsDouble();
        } else if ("hue".equals(fieldName)) {
            instance.hue = (float) jp.getValueAsDouble();
        } else if ("lumAdj".equals(fieldName)) {
            instance.setLuminanceAdjustment((float) jp.getValueAsDouble());
        } else if ("satAdj".equals(fieldName)) {
            instance.setSaturationAdjustment((float) jp.getValueAsDouble());
        } else if ("sm".equals(fieldName)) {
            instance.setSmoothing((float) jp.getValueAsDouble());
        } else if ("thr".equals(fieldName)) {
            instance.setThreshold((float) jp.getValueAsDouble());
        }

    }

    @Override
    public void serialize(ApiColorPreference object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, the fields go into an object the caller has already opened.
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }

        jgen.writeNumberField("fB", object.blue);
        jgen.writeNumberField("fG", object.green);
        jgen.writeNumberField("fR", object.red);
        jgen.writeNumberField("hue", object.hue);
        jgen.writeNumberField("lumAdj", object.getClampedLuminance());
        jgen.writeNumberField("satAdj", object.getClampedSaturation());
        jgen.writeNumberField("sm", object.getClampedSmoothing());
        jgen.writeNumberField("thr", object.getClampedThreshold());
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }

    }
}
