package com.vk.api.model;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON mapper for ApiFilter using the short keys declared on its fields. Unknown keys are ignored,
 * and key order in the input does not matter.
 */
public final class ApiFilter$$JsonObjectMapper extends JsonMapper<ApiFilter> {

    private static final JsonMapper<ApiColorPreference> COM_VK_API_MODEL_APICOLORPREFERENCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiColorPreference.class);

    @Override
    public ApiFilter parse(i jsonParser) throws IOException {
        ApiFilter instance = new ApiFilter();
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // Input that does not start with START_OBJECT yields null instead of a filter.
        if (jsonParser.c() != m.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != m.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        // Restores the color list and neutral colors; curves stay exactly as read.
        instance.onParseComplete();
        return instance;
    }

    @Override
    public void parseField(ApiFilter instance, String fieldName, i jsonParser) throws IOException {
        if ("blue_curve".equals(fieldName)) {
            // A non-array value leaves the curve null, and JSON nulls become null entries. A list
            // of any length is kept here, and getBlueCurve later replaces it if it is not five
            // long.
            if (jsonParser.c() == m.START_ARRAY) {
                ArrayList<Integer> list = new ArrayList<Integer>();
                while (jsonParser.a() != m.END_ARRAY) {
                    list.add((jsonParser.c() == m.VALUE_NULL ? null : jsonParser.m()));
                }
                instance.blueCurve = list;
            } else {
                instance.blueCurve = null;
            }
        } else if ("br".equals(fieldName)) {
            instance.setBrightness((float) jsonParser.o());
        } else if ("col".equals(fieldName)) {
            // Each entry goes through ApiColorPreference's own mapper. A non-array value sets the
            // list to null, which onParseComplete replaces.
            if (jsonParser.c() == m.START_ARRAY) {
                ArrayList<ApiColorPreference> list = new ArrayList<ApiColorPreference>();
                while (jsonParser.a() != m.END_ARRAY) {
                    list.add(COM_VK_API_MODEL_APICOLORPREFERENCE__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.colorPreferences = list;
            } else {
                instance.colorPreferences = null;
            }
        } else if ("con".equals(fieldName)) {
            instance.setContrast((float) jsonParser.o());
        } else if ("localCurrentColor".equals(fieldName)) {
            // Stored as read; nothing checks it against the number of colors.
            instance.setCurrentColorIndex(jsonParser.m());
        } else if ("enh".equals(fieldName)) {
            instance.setEnhance((float) jsonParser.o());
        } else if ("fade".equals(fieldName)) {
            instance.setFade((float) jsonParser.o());
        } else if ("gr".equals(fieldName)) {
            instance.setGrain((float) jsonParser.o());
        } else if ("green_curve".equals(fieldName)) {
            if (jsonParser.c() == m.START_ARRAY) {
                ArrayList<Integer> list = new ArrayList<Integer>();
                while (jsonParser.a() != m.END_ARRAY) {
                    list.add((jsonParser.c() == m.VALUE_NULL ? null : jsonParser.m()));
                }
                instance.greenCurve = list;
            } else {
                instance.greenCurve = null;
            }
        } else if ("red_curve".equals(fieldName)) {
            if (jsonParser.c() == m.START_ARRAY) {
                ArrayList<Integer> list = new ArrayList<Integer>();
                while (jsonParser.a() != m.END_ARRAY) {
                    list.add((jsonParser.c() == m.VALUE_NULL ? null : jsonParser.m()));
                }
                instance.redCurve = list;
            } else {
                instance.redCurve = null;
            }
        } else if ("rgb_curve".equals(fieldName)) {
            if (jsonParser.c() == m.START_ARRAY) {
                ArrayList<Integer> list = new ArrayList<Integer>();
                while (jsonParser.a() != m.END_ARRAY) {
                    list.add((jsonParser.c() == m.VALUE_NULL ? null : jsonParser.m()));
                }
                instance.rgbCurve = list;
            } else {
                instance.rgbCurve = null;
            }
        } else if ("sat".equals(fieldName)) {
            instance.setSaturation((float) jsonParser.o());
        } else if ("shar".equals(fieldName)) {
            instance.setSharpness((float) jsonParser.o());
        } else if ("tem".equals(fieldName)) {
            instance.setTemperature((float) jsonParser.o());
        } else if ("tint".equals(fieldName)) {
            instance.setTint((float) jsonParser.o());
        } else if ("vig".equals(fieldName)) {
            instance.setVignette((float) jsonParser.o());
        }
    }

    @Override
    public void serialize(ApiFilter object, e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }

        // Read through the getter, so a null or wrong-length curve is written as the identity
        // curve and this null check always passes.
        List<Integer> lblueCurve = object.getBlueCurve();
        if (lblueCurve != null) {
            jsonGenerator.a("blue_curve");
            jsonGenerator.a();

            for (Integer _item : lblueCurve) {
                // Null entries are skipped, so the array can come out shorter than five and will
                // read back as the identity curve.
                if (_item != null) { jsonGenerator.b(_item.intValue()); }
            }

            jsonGenerator.b();
        }

        // The *Value getters write an unset slider as 0, so a round trip turns Float.MIN_VALUE
        // into 0. equals then reports a difference, but isSameAs does not.
        jsonGenerator.a("br", object.getBrightnessValue());

        List<ApiColorPreference> lcolorPreferences = object.getColorPreferences();
        // A null color list omits the key entirely; onParseComplete supplies the neutral colors
        // when reading it back.
        if (lcolorPreferences != null) {
            jsonGenerator.a("col");
            jsonGenerator.a();
            for (ApiColorPreference _item : lcolorPreferences) {
                if (_item != null) { COM_VK_API_MODEL_APICOLORPREFERENCE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true); }
            }

            jsonGenerator.b();
        }

        jsonGenerator.a("con", object.getContrastValue());

        jsonGenerator.a("localCurrentColor", object.getCurrentColorIndex());

        jsonGenerator.a("enh", object.getEnhance());

        jsonGenerator.a("fade", object.getFadeValue());

        jsonGenerator.a("gr", object.getGrainValue());

        List<Integer> lgreenCurve = object.getGreenCurve();
        if (lgreenCurve != null) {
            jsonGenerator.a("green_curve");
            jsonGenerator.a();

            for (Integer _item : lgreenCurve) {
                if (_item != null) { jsonGenerator.b(_item.intValue()); }
            }

            jsonGenerator.b();
        }

        List<Integer> lredCurve = object.getRedCurve();
        if (lredCurve != null) {
            jsonGenerator.a("red_curve");
            jsonGenerator.a();

            for (Integer _item : lredCurve) {
                if (_item != null) { jsonGenerator.b(_item.intValue()); }
            }

            jsonGenerator.b();
        }

        List<Integer> lrgbCurve = object.getRgbCurve();
        if (lrgbCurve != null) {
            jsonGenerator.a("rgb_curve");
            jsonGenerator.a();

            for (Integer _item : lrgbCurve) {
                if (_item != null) { jsonGenerator.b(_item.intValue()); }
            }

            jsonGenerator.b();
        }

        jsonGenerator.a("sat", object.getSaturationValue());

        jsonGenerator.a("shar", object.getSharpnessValue());

        jsonGenerator.a("tem", object.getTemperatureValue());

        jsonGenerator.a("tint", object.getTintValue());

        jsonGenerator.a("vig", object.getVignetteValue());
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
