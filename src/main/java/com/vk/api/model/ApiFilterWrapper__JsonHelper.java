package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.StringWriter;

public final class ApiFilterWrapper__JsonHelper {
  public static ApiFilterWrapper parseFromJson(h jp) throws java.io.IOException {
    ApiFilterWrapper object = new ApiFilterWrapper();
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
    return object;
  }

  public static ApiFilterWrapper parseFromJson(String jsonString) throws java.io.IOException {
    h jp = a_2.a.a(jsonString);
    jp.a();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(ApiFilterWrapper object, String fieldName, h jp)
      throws java.io.IOException {
    // JSON keys differ from field names here: preset fills filter, and image_url fills image.
    if ("preset".equals(fieldName)) {
      object.filter = ApiFilter__JsonHelper.parseFromJson(jp);
      return true;
    }
    // date and v are primitives and keep their defaults when their keys are absent.
    if ("date".equals(fieldName)) {
      object.date = jp.l();
      return true;
    }
    if ("image_url".equals(fieldName)) {
      object.image = (jp.c() != l.VALUE_NULL) ? jp.f() : null;
      return true;
    }
    if ("v".equals(fieldName)) {
      object.v = jp.k();
      return true;
    }
    if ("name".equals(fieldName)) {
      object.name = (jp.c() != l.VALUE_NULL) ? jp.f() : null;
      return true;
    }
    if ("id".equals(fieldName)) {
      object.id = (jp.c() != l.VALUE_NULL) ? jp.f() : null;
      return true;
    }
    // The flags default to false when absent and are always written back.
    if ("isDisabled".equals(fieldName)) {
      object.isDisabled = jp.n();
      return true;
    }
    if ("isCustomFilter".equals(fieldName)) {
      object.isCustomFilter = jp.n();
      return true;
    }
    if ("uploadedToServer".equals(fieldName)) {
      object.uploadedToServer = jp.n();
      return true;
    }
    // Unknown keys return false, and there is no ApiObject fallback.
    return false;
  }

  public static String serializeToJson(ApiFilterWrapper object) throws java.io.IOException {
    StringWriter stringWriter = new StringWriter();
    d_2 jgen = a_2.a.a(stringWriter);
    serializeToJson(jgen, object, true);
    jgen.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(d_2 jgen, ApiFilterWrapper object,
      boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }
    // filter is written under the key preset, which matches the parser.
    if (object.filter != null) {
      jgen.a("preset");
      ApiFilter__JsonHelper.serializeToJson(jgen, object.filter, true);
    }
    // date and v are always written, so absent values come back as 0.
    jgen.a("date", object.date);
    if (object.image != null) {
      jgen.a("image_url", object.image);
    }
    jgen.a("v", object.v);
    if (object.name != null) {
      jgen.a("name", object.name);
    }
    if (object.id != null) {
      jgen.a("id", object.id);
    }
    jgen.a("isDisabled", object.isDisabled);
    jgen.a("isCustomFilter", object.isCustomFilter);
    jgen.a("uploadedToServer", object.uploadedToServer);
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
