/*
 * Maps ApiColorPreference to and from a compact JSON object whose eight float settings sit under
 * short keys. Parsing reads each known key with getValueAsDouble and narrows it to float, then
 * passes the filled instance through onParseComplete, whose return value is what callers get.
 * Serializing writes all eight numbers on every call in one fixed order, so the output never
 * depends on which fields were set.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiColorPreference__JsonHelper {


    /**
     * Returns null instead of an instance when the current token is not START_OBJECT. In that case
     * onParseComplete is never run.
     */
    public static ApiColorPreference parseFromJson(JsonParser jsonParser) throws IOException {
        ApiColorPreference instance = new ApiColorPreference();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instance = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();

                processSingleField(instance, fieldName, jsonParser);

                // Skips a nested object or array under an unknown key; without it the next
                // nextToken would land inside that value and read its members as fields of this
                // object.
                jsonParser.skipChildren();
            }
            // Keys absent from the JSON still hold the values of the freshly constructed instance
            // when onParseComplete runs.
            instance = instance.onParseComplete();
        }
        return instance;
    }

    public static ApiColorPreference parseFromJson(String jsonString) throws IOException {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(ApiColorPreference instance, String fieldName, JsonParser jsonParser) throws IOException {
        boolean processed = false;
        // JSON keys are short names that differ from the field names ("fG" to green, "satAdj" to
        // saturationAdjustment). Keep these and serializeToJson in step.
        if ("satAdj".equals(fieldName)) {
            // getValueAsDouble yields 0.0 for null or non-numeric text and parses numeric strings,
            // so "satAdj":"0.25" gives 0.25f; the cast to float drops precision beyond about seven
            // significant digits.
            instance.saturationAdjustment = (float) jsonParser.getValueAsDouble();
            processed = true;
        } else if ("fG".equals(fieldName)) {
            instance.green = (float) jsonParser.getValueAsDouble();
            processed = true;
        } else if ("hue".equals(fieldName)) {
            instance.hue = (float) jsonParser.getValueAsDouble();
            processed = true;
        } else if ("thr".equals(fieldName)) {
            instance.threshold = (float) jsonParser.getValueAsDouble();
            processed = true;
        } else if ("sm".equals(fieldName)) {
            instance.smoothing = (float) jsonParser.getValueAsDouble();
            processed = true;
        } else if ("fR".equals(fieldName)) {
            instance.red = (float) jsonParser.getValueAsDouble();
            processed = true;
        } else if ("fB".equals(fieldName)) {
            instance.blue = (float) jsonParser.getValueAsDouble();
            processed = true;
        } else if ("lumAdj".equals(fieldName)) {
            instance.luminanceAdjustment = (float) jsonParser.getValueAsDouble();
            processed = true;
        }
        return processed;
    }


    public static String serializeToJson(ApiColorPreference instance) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGenerator, instance, true);
        // Closing flushes buffered output into the StringWriter before its text is read.
        jsonGenerator.close();
        return sw.toString();
    }

    /**
     * With writeStartAndEnd false only the eight fields are written, for a caller that has already
     * opened the enclosing object.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, ApiColorPreference instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Zeros are written too, so a parse of this output sets every field.
        jsonGenerator.writeNumberField("satAdj", instance.saturationAdjustment);
        jsonGenerator.writeNumberField("fG", instance.green);
        jsonGenerator.writeNumberField("hue", instance.hue);
        jsonGenerator.writeNumberField("thr", instance.threshold);
        jsonGenerator.writeNumberField("sm", instance.smoothing);
        jsonGenerator.writeNumberField("fR", instance.red);
        jsonGenerator.writeNumberField("fB", instance.blue);
        jsonGenerator.writeNumberField("lumAdj", instance.luminanceAdjustment);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

}
