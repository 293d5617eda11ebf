/*
 * Reads and writes ApiFilter as JSON through a streaming Jackson parser and generator, so the
 * filter has a compact JSON form. parse checks that the input starts an object, then walks its
 * fields one pair at a time and hands each value to parseField. parseField matches the short key,
 * fills the matching ApiFilter field or setter, and reads arrays element by element. serialize
 * writes every field through ApiFilter's getters, which supply defaults. Nested color entries go
 * through one shared ApiColorPreference mapper, both when reading and when writing.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ApiFilter$$JsonObjectMapper extends JsonMapper<ApiFilter> {

    /**
     * One mapper instance is looked up once and reused for every element of the "col" array, in
     * parse and in serialize alike.
     */
    private static final JsonMapper<ApiColorPreference> COM_VK_API_MODEL_APICOLORPREFERENCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiColorPreference.class);

    @Override
    public ApiFilter parse(JsonParser jsonParser) throws IOException {
        ApiFilter instance = new ApiFilter();
        // A parser that has not been read yet has no current token, so it is advanced once here. A
        // nested call, such as the one for each "col" element, arrives already on its first token
        // and is not advanced.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any input that is not an object, such as JSON null or an array, gives a null result.
        // skipChildren first steps over an array's whole content, so the caller's parser ends up
        // past it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a field name, moves onto its value and dispatches it. The loop ends on
        // the object's closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For an unknown key whose value is an object or an array, this skips the nested
            // content, so the next token is the next field name. For array fields that parseField
            // has already read through END_ARRAY, it does nothing.
            jsonParser.skipChildren();
        }
        // Runs once after every field is read. It replaces a null color list and adds the neutral
        // colors.
        instance.onParseComplete();
        return instance;
    }

    @Override
    public void parseField(ApiFilter instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly, and keys not listed here are ignored. A JSON null inside a
        // curve array is kept as a null element. A value that is not an array sets the curve to
        // null, and the curve getter later replaces it with the default curve.
        if ("blue_curve".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Integer> list = new ArrayList<Integer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt()));
                }
                instance.blueCurve = list;
            } else {
                instance.blueCurve = null;
            }
        } else if ("br".equals(fieldName)) {
            // The double is narrowed to float. If Jackson cannot convert a value to a number, it
            // uses its default of 0.
            instance.setBrightness((float) jsonParser.getValueAsDouble());
        } else if ("col".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ApiColorPreference> list = new ArrayList<ApiColorPreference>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The parser is on the element's first token, so the element mapper reads that
                    // whole element from there.
                    list.add(COM_VK_API_MODEL_APICOLORPREFERENCE__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.colorPreferences = list;
            } else {
                instance.colorPreferences = null;
            }
        } else if ("con".equals(fieldName)) {
            instance.setContrast((float) jsonParser.getValueAsDouble());
        } else if ("localCurrentColor".equals(fieldName)) {
            // The index is stored as read, with no check against the size of the color list.
            instance.setCurrentColorIndex(jsonParser.getValueAsInt());
        } else if ("enh".equals(fieldName)) {
            instance.setEnhance((float) jsonParser.getValueAsDouble());
        } else if ("fade".equals(fieldName)) {
            instance.setFade((float) jsonParser.getValueAsDouble());
        } else if ("gr".equals(fieldName)) {
            instance.setGrain((float) jsonParser.getValueAsDouble());
        } else if ("green_curve".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Integer> list = new ArrayList<Integer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt()));
                }
                instance.greenCurve = list;
            } else {
                instance.greenCurve = null;
            }
        } else if ("red_curve".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Integer> list = new ArrayList<Integer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt()));
                }
                instance.redCurve = list;
            } else {
                instance.redCurve = null;
            }
        } else if ("rgb_curve".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Integer> list = new ArrayList<Integer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt()));
                }
                instance.rgbCurve = list;
            } else {
                instance.rgbCurve = null;
            }
        } else if ("sat".equals(fieldName)) {
            instance.setSaturation((float) jsonParser.getValueAsDouble());
        } else if ("shar".equals(fieldName)) {
            instance.setSharpness((float) jsonParser.getValueAsDouble());
        } else if ("tem".equals(fieldName)) {
            instance.setTemperature((float) jsonParser.getValueAsDouble());
        } else if ("tint".equals(fieldName)) {
            instance.setTint((float) jsonParser.getValueAsDouble());
        } else if ("vig".equals(fieldName)) {
            instance.setVignette((float) jsonParser.getValueAsDouble());
        }
    }

    @Override
    public void serialize(ApiFilter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // getBlueCurve replaces a null list, or one without five elements, with the default curve
        // and stores it. So this field is always written, and serializing can change the object.
        List<Integer> lblueCurve = object.getBlueCurve();
        if (lblueCurve != null) {
            jsonGenerator.writeFieldName("blue_curve");
            jsonGenerator.writeStartArray();

            for (Integer _item : lblueCurve) {
                // Null elements are skipped rather than written as JSON null. A curve of [0, null,
                // 128, 192, 255] is therefore written as four numbers, and after reading it back
                // the getter swaps that four-element list for the default curve.
                if (_item != null) { jsonGenerator.writeNumber(_item.intValue()); }
            }

            jsonGenerator.writeEndArray();
        }

        // Scalars go through the Value getters, which map the unset marker Float.MIN_VALUE to 0.
        // An unset adjustment is therefore written as 0 and reads back as 0, not as the marker.
        jsonGenerator.writeNumberField("br", object.getBrightnessValue());

        List<ApiColorPreference> lcolorPreferences = object.getColorPreferences();
        if (lcolorPreferences != null) {
            jsonGenerator.writeFieldName("col");
            jsonGenerator.writeStartArray();
            for (ApiColorPreference _item : lcolorPreferences) {
                // Each color is written as a complete object with its own braces, and null entries
                // are left out.
                if (_item != null) { COM_VK_API_MODEL_APICOLORPREFERENCE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true); }
            }

            jsonGenerator.writeEndArray();
        }

        jsonGenerator.writeNumberField("con", object.getContrastValue());

        jsonGenerator.writeNumberField("localCurrentColor", object.getCurrentColorIndex());

        // getEnhance applies the same unset-to-0 mapping as the Value getters.
        jsonGenerator.writeNumberField("enh", object.getEnhance());

        jsonGenerator.writeNumberField("fade", object.getFadeValue());

        jsonGenerator.writeNumberField("gr", object.getGrainValue());

        List<Integer> lgreenCurve = object.getGreenCurve();
        if (lgreenCurve != null) {
            jsonGenerator.writeFieldName("green_curve");
            jsonGenerator.writeStartArray();

            for (Integer _item : lgreenCurve) {
                if (_item != null) { jsonGenerator.writeNumber(_item.intValue()); }
            }

            jsonGenerator.writeEndArray();
        }

        List<Integer> lredCurve = object.getRedCurve();
        if (lredCurve != null) {
            jsonGenerator.writeFieldName("red_curve");
            jsonGenerator.writeStartArray();

            for (Integer _item : lredCurve) {
                if (_item != null) { jsonGenerator.writeNumber(_item.intValue()); }
            }

            jsonGenerator.writeEndArray();
        }

        List<Integer> lrgbCurve = object.getRgbCurve();
        if (lrgbCurve != null) {
            jsonGenerator.writeFieldName("rgb_curve");
            jsonGenerator.writeStartArray();

            for (Integer _item : lrgbCurve) {
                if (_item != null) { jsonGenerator.writeNumber(_item.intValue()); }
            }

            jsonGenerator.writeEndArray();
        }

        jsonGenerator.writeNumberField("sat", object.getSaturationValue());

        jsonGenerator.writeNumberField("shar", object.getSharpnessValue());

        jsonGenerator.writeNumberField("tem", object.getTemperatureValue());

        jsonGenerator.writeNumberField("tint", object.getTintValue());

        jsonGenerator.writeNumberField("vig", object.getVignetteValue());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
