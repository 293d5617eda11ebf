package com.vk.api.response.chronicle;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetFeedbackResponse__JsonHelper {
  public static WrappedGetFeedbackResponse parseFromJson(h jp) throws IOException {
    WrappedGetFeedbackResponse object = new WrappedGetFeedbackResponse();
    // Returns null, not an empty object, when the first check against START_OBJECT fails.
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

  public static WrappedGetFeedbackResponse parseFromJson(String json) throws IOException {
    h jp = a_2.a.a(json);
    jp.a();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(WrappedGetFeedbackResponse object, String fieldName,
      h jp) throws IOException {
    // Only "response" is handled here. Every other key goes to the shared ApiResponse fields.
    if ("response".equals(fieldName)) {
      object.response = WrappedGetFeedbackResponse_GetFeedbackResponse__JsonHelper.parseFromJson(jp);
      return true;
    }
    return ApiResponse__JsonHelper.processSingleField(object, fieldName, jp);
  }

  public static String serializeToJson(WrappedGetFeedbackResponse object) throws IOException {
    StringWriter sw = new StringWriter();
    d_2 jg = a_2.a.a(sw);
    serializeToJson(jg, object, true);
    jg.close();
    return sw.toString();
  }

  public static void serializeToJson(d_2 jg, WrappedGetFeedbackResponse object,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.c();
    }
    if (object.response != null) {
      jg.a("response");
      WrappedGetFeedbackResponse_GetFeedbackResponse__JsonHelper.serializeToJson(jg, object.response, true);
    }
    // Base fields are written with writeStartAndEnd false so they go into the same object as
    // "response".
    ApiResponse__JsonHelper.serializeToJson(jg, object, false);
    if (writeStartAndEnd) {
      jg.d();
    }
  }
}
