package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.StringWriter;
import java.util.ArrayList;

public final class ApiFilter__JsonHelper {
  public static ApiFilter parseFromJson(h jp) throws java.io.IOException {
    ApiFilter object = new ApiFilter();
    if (jp.c() != l.START_OBJECT) {
      jp.b();
      return null;
    }
    while (jp.a() != l.END_OBJECT) {
      String fieldName = jp.d();
      jp.a();
      processSingleField(object, fieldName, jp);
      jp.b();
    }
    // Callers receive the return value of postprocess, not necessarily the object built above.
    return object.postprocess();
  }

  public static ApiFilter parseFromJson(String jsonString) throws java.io.IOException {
    h jp = a_2.a.a(jsonString);
    jp.a();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(ApiFilter object, String fieldName, h jp)
      throws java.io.IOException {
    // Keys are short forms: vig is vignette, sat is saturation, br is brightness, tem is
    // temperature, shar is sharpness, gr is grain, enh is enhance, col is colors and
    // localCurrentColor is currentColor.
    if ("vig".equals(fieldName)) {
      // The cast to float drops any precision the value read had beyond float.
      object.vignette = (float) jp.m();
      return true;
    }
    if ("localCurrentColor".equals(fieldName)) {
      object.currentColor = jp.k();
      return true;
    }
    if ("tint".equals(fieldName)) {
      object.tint = (float) jp.m();
      return true;
    }
    if ("col".equals(fieldName)) {
      ArrayList<ApiColorPreference> collection56 = null;
      // colors stays null unless the value is an array. An empty array gives an empty list, and
      // items that parse to null are dropped.
      if (jp.c() == l.START_ARRAY) {
        collection56 = new ArrayList<ApiColorPreference>();
        while (jp.a() != l.END_ARRAY) {
          ApiColorPreference _item;
          _item = ApiColorPreference__JsonHelper.parseFromJson(jp);
          if(_item != null){
            collection56.add(_item);
          }
        }
      }
      object.colors = collection56;
      return true;
    }
    if ("sat".equals(fieldName)) {
      object.saturation = (float) jp.m();
      return true;
    }
    if ("br".equals(fieldName)) {
      object.brightness = (float) jp.m();
      return true;
    }
    if ("fade".equals(fieldName)) {
      object.fade = (float) jp.m();
      return true;
    }
    if ("exp".equals(fieldName)) {
      object.exposure = (float) jp.m();
      return true;
    }
    if ("con".equals(fieldName)) {
      object.contrast = (float) jp.m();
      return true;
    }
    if ("tem".equals(fieldName)) {
      object.temperature = (float) jp.m();
      return true;
    }
    if ("shar".equals(fieldName)) {
      object.sharpness = (float) jp.m();
      return true;
    }
    if ("gr".equals(fieldName)) {
      object.grain = (float) jp.m();
      return true;
    }
    if ("enh".equals(fieldName)) {
      object.enhance = (float) jp.m();
      return true;
    }
    // Unknown keys return false, and there is no ApiObject fallback.
    return false;
  }

  public static String serializeToJson(ApiFilter object) throws java.io.IOException {
    StringWriter stringWriter = new StringWriter();
    d_2 jgen = a_2.a.a(stringWriter);
    serializeToJson(jgen, object, true);
    jgen.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(d_2 jgen, ApiFilter object,
      boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }
    // Every numeric field is written even when zero. Only colors can be omitted, and only when it
    // is null.
    jgen.a("vig", object.vignette);
    jgen.a("localCurrentColor", object.currentColor);
    jgen.a("tint", object.tint);
    if (object.colors != null) {
      jgen.a("col");
      jgen.a();
      for (ApiColorPreference _item : object.colors) {
        if(_item != null){
          ApiColorPreference__JsonHelper.serializeToJson(jgen, _item, true);
        }
      }
      jgen.b();
    }
    jgen.a("sat", object.saturation);
    jgen.a("br", object.brightness);
    jgen.a("fade", object.fade);
    jgen.a("exp", object.exposure);
    jgen.a("con", object.contrast);
    jgen.a("tem", object.temperature);
    jgen.a("shar", object.sharpness);
    jgen.a("gr", object.grain);
    jgen.a("enh", object.enhance);
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
