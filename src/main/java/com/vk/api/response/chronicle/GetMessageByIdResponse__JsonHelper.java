package com.vk.api.response.chronicle;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.model.ApiSecretMessage__JsonHelper;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class GetMessageByIdResponse__JsonHelper {
  /**
   * Returns null, not an empty object, when the first check against START_OBJECT fails, so callers
   * must handle a null result.
   */
  public static GetMessageByIdResponse parseFromJson(h jp) throws IOException {
    GetMessageByIdResponse object = new GetMessageByIdResponse();
    if (jp.c() != l.START_OBJECT) {
      jp.b();
      return null;
    }
    while (jp.a() != l.END_OBJECT) {
      String fieldName = jp.d();
      jp.a();
      // The recognized flag is ignored here, so unknown keys are passed over instead of failing
      // the whole parse.
      processSingleField(object, fieldName, jp);
      jp.b();
    }
    return object;
  }

  public static GetMessageByIdResponse parseFromJson(String json) throws IOException {
    h jp = a_2.a.a(json);
    jp.a();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(GetMessageByIdResponse object, String fieldName, h jp) throws IOException {
    // The key "response" fills the field named message. Every other key goes to the shared
    // ApiResponse fields.
    if ("response".equals(fieldName)) {
      object.message = ApiSecretMessage__JsonHelper.parseFromJson(jp);
      return true;
    }
    return ApiResponse__JsonHelper.processSingleField(object, fieldName, jp);
  }

  public static String serializeToJson(GetMessageByIdResponse object) throws IOException {
    StringWriter sw = new StringWriter();
    d_2 jg = a_2.a.a(sw);
    serializeToJson(jg, object, true);
    jg.close();
    return sw.toString();
  }

  public static void serializeToJson(d_2 jg, GetMessageByIdResponse object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.c();
    }
    if (object.message != null) {
      jg.a("response");
      ApiSecretMessage__JsonHelper.serializeToJson(jg, object.message, true);
    }
    // Base fields are written with writeStartAndEnd false so they go into the same object as
    // "response".
    ApiResponse__JsonHelper.serializeToJson(jg, object, false);
    if (writeStartAndEnd) {
      jg.d();
    }
  }
}
