package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.StringWriter;

public final class ApiDocument__JsonHelper {
  public static ApiDocument parseFromJson(h jp) throws java.io.IOException {
    ApiDocument object = new ApiDocument();
    // Any other current token, including a JSON null, yields null rather than an empty document.
    if (jp.c() != l.START_OBJECT) {
      jp.b();
      return null;
    }
    // Each pass reads one key, moves to its value and hands it to processSingleField. The boolean
    // result is ignored, so an unrecognised key does not end the loop.
    while (jp.a() != l.END_OBJECT) {
      String fieldName = jp.d();
      jp.a();
      processSingleField(object, fieldName, jp);
      jp.b();
    }
    return object;
  }

  /**
   * The token overload checks for START_OBJECT before reading any key, so the parser is advanced
   * once first.
   */
  public static ApiDocument parseFromJson(String jsonString) throws java.io.IOException {
    h jp = a_2.a.a(jsonString);
    jp.a();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(ApiDocument object, String fieldName, h jp)
      throws java.io.IOException {
    // String fields become null on a JSON null. Keys not matched here fall through to
    // ApiObject__JsonHelper.
    if ("ext".equals(fieldName)) {
      object.ext = (jp.c() != l.VALUE_NULL) ? jp.f() : null;
      return true;
    }
    if ("size".equals(fieldName)) {
      object.size = jp.l();
      return true;
    }
    if ("owner_id".equals(fieldName)) {
      object.owner_id = jp.k();
      return true;
    }
    if ("access_key".equals(fieldName)) {
      object.access_key = (jp.c() != l.VALUE_NULL) ? jp.f() : null;
      return true;
    }
    if ("photo_130".equals(fieldName)) {
      object.photo_130 = (jp.c() != l.VALUE_NULL) ? jp.f() : null;
      return true;
    }
    if ("title".equals(fieldName)) {
      object.title = (jp.c() != l.VALUE_NULL) ? jp.f() : null;
      return true;
    }
    if ("photo_100".equals(fieldName)) {
      object.photo_100 = (jp.c() != l.VALUE_NULL) ? jp.f() : null;
      return true;
    }
    if ("url".equals(fieldName)) {
      object.url = (jp.c() != l.VALUE_NULL) ? jp.f() : null;
      return true;
    }
    return ApiObject__JsonHelper.processSingleField(object, fieldName, jp);
  }

  public static String serializeToJson(ApiDocument object) throws java.io.IOException {
    StringWriter stringWriter = new StringWriter();
    d_2 jgen = a_2.a.a(stringWriter);
    serializeToJson(jgen, object, true);
    jgen.close();
    return stringWriter.toString();
  }

  /**
   * With writeStartAndEnd false, the fields are added to an object the caller has already opened,
   * as is done with the ApiObject fields below.
   */
  public static void serializeToJson(d_2 jgen, ApiDocument object, boolean writeStartAndEnd)
      throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }
    if (object.ext != null) {
      jgen.a("ext", object.ext);
    }
    // size and owner_id are always written, even when zero. Null strings are omitted, so a JSON
    // null and an absent key come back the same.
    jgen.a("size", object.size);
    jgen.a("owner_id", object.owner_id);
    if (object.access_key != null) {
      jgen.a("access_key", object.access_key);
    }
    if (object.photo_130 != null) {
      jgen.a("photo_130", object.photo_130);
    }
    if (object.title != null) {
      jgen.a("title", object.title);
    }
    if (object.photo_100 != null) {
      jgen.a("photo_100", object.photo_100);
    }
    if (object.url != null) {
      jgen.a("url", object.url);
    }
    // Base-class fields go into this same JSON object, so they are written with writeStartAndEnd
    // false.
    ApiObject__JsonHelper.serializeToJson(jgen, object, false);
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
