package com.vk.api.response.chronicle;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetExplorePeopleResponse__JsonHelper {
  public static WrappedGetExplorePeopleResponse parseFromJson(h jp) throws IOException {
    WrappedGetExplorePeopleResponse object = new WrappedGetExplorePeopleResponse();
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

  public static WrappedGetExplorePeopleResponse parseFromJson(String json) throws IOException {
    h jp = a_2.a.a(json);
    jp.a();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(WrappedGetExplorePeopleResponse object, String fieldName,
      h jp) throws IOException {
    // Only "response" is handled here. Every other key goes to the shared ApiResponse fields.
    if ("response".equals(fieldName)) {
      object.response = WrappedGetExplorePeopleResponse_GetExplorePeopleResponse__JsonHelper.parseFromJson(jp);
      return true;
    }
    return ApiResponse__JsonHelper.processSingleField(object, fieldName, jp);
  }

  public static String serializeToJson(WrappedGetExplorePeopleResponse object) throws IOException {
    StringWriter sw = new StringWriter();
    d_2 jg = a_2.a.a(sw);
    serializeToJson(jg, object, true);
    jg.close();
    return sw.toString();
  }

  /**
   * Pass writeStartAndEnd false only when the caller has already opened the enclosing object.
   */
  public static void serializeToJson(d_2 jg, WrappedGetExplorePeopleResponse object,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.c();
    }
    if (object.response != null) {
      jg.a("response");
      WrappedGetExplorePeopleResponse_GetExplorePeopleResponse__JsonHelper.serializeToJson(jg, object.response, true);
    }
    // Base fields are written with writeStartAndEnd false so they go into the same object as
    // "response".
    ApiResponse__JsonHelper.serializeToJson(jg, object, false);
    if (writeStartAndEnd) {
      jg.d();
    }
  }
}
