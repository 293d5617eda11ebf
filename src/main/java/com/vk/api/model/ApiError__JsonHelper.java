package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.StringWriter;

public final class ApiError__JsonHelper {
  public static ApiError parseFromJson(h jp) throws java.io.IOException {
    ApiError object = new ApiError();
    // A non-object value, such as a JSON null, yields null instead of an ApiError.
    if (jp.c() != l.START_OBJECT) {
      jp.b();
      return null;
    }
    // The result of processSingleField is ignored, so unrecognised keys do not stop the loop.
    while (jp.a() != l.END_OBJECT) {
      String fieldName = jp.d();
      jp.a();
      processSingleField(object, fieldName, jp);
      jp.b();
    }
    return object;
  }

  public static ApiError parseFromJson(String jsonString) throws java.io.IOException {
    h jp = a_2.a.a(jsonString);
    jp.a();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(ApiError object, String fieldName, h jp)
      throws java.io.IOException {
    // Each string field becomes null on a JSON null.
    if ("error_text".equals(fieldName)) {
      object.errorText = (jp.c() != l.VALUE_NULL) ? jp.f() : null;
      return true;
    }
    if ("error_msg".equals(fieldName)) {
      object.errorMsg = (jp.c() != l.VALUE_NULL) ? jp.f() : null;
      return true;
    }
    if ("error_code".equals(fieldName)) {
      object.errorCode = jp.k();
      return true;
    }
    if ("captcha_sid".equals(fieldName)) {
      object.captchaSid = (jp.c() != l.VALUE_NULL) ? jp.f() : null;
      return true;
    }
    if ("redirect_uri".equals(fieldName)) {
      object.redirectUri = (jp.c() != l.VALUE_NULL) ? jp.f() : null;
      return true;
    }
    if ("captcha_img".equals(fieldName)) {
      object.captchaImg = (jp.c() != l.VALUE_NULL) ? jp.f() : null;
      return true;
    }
    // Unknown keys return false. Unlike the ApiDocument helper, there is no ApiObject fallback.
    return false;
  }

  public static String serializeToJson(ApiError object) throws java.io.IOException {
    StringWriter stringWriter = new StringWriter();
    d_2 jgen = a_2.a.a(stringWriter);
    serializeToJson(jgen, object, true);
    jgen.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(d_2 jgen, ApiError object, boolean writeStartAndEnd)
      throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }
    if (object.errorText != null) {
      jgen.a("error_text", object.errorText);
    }
    if (object.errorMsg != null) {
      jgen.a("error_msg", object.errorMsg);
    }
    // error_code is always written, so an unset code appears as 0.
    jgen.a("error_code", object.errorCode);
    if (object.captchaSid != null) {
      jgen.a("captcha_sid", object.captchaSid);
    }
    if (object.redirectUri != null) {
      jgen.a("redirect_uri", object.redirectUri);
    }
    if (object.captchaImg != null) {
      jgen.a("captcha_img", object.captchaImg);
    }
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
