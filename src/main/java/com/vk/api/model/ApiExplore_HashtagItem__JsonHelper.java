package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.StringWriter;

public final class ApiExplore_HashtagItem__JsonHelper {
  public static ApiExplore$HashtagItem parseFromJson(h jp) throws java.io.IOException {
    ApiExplore$HashtagItem object = new ApiExplore$HashtagItem();
    // Non-object input, such as a JSON null, yields null.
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

  public static ApiExplore$HashtagItem parseFromJson(String jsonString)
      throws java.io.IOException {
    h jp = a_2.a.a(jsonString);
    jp.a();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(ApiExplore$HashtagItem object, String fieldName,
      h jp) throws java.io.IOException {
    if ("photo".equals(fieldName)) {
      object.photo = ApiPhotoSize__JsonHelper.parseFromJson(jp);
      return true;
    }
    if ("hashtag".equals(fieldName)) {
      // A JSON null leaves hashtag null.
      object.hashtag = (jp.c() == l.VALUE_NULL) ? null : jp.f();
      return true;
    }
    // Keys other than photo and hashtag go to ApiObject__JsonHelper.
    return ApiObject__JsonHelper.processSingleField(object, fieldName, jp);
  }

  public static String serializeToJson(ApiExplore$HashtagItem object) throws java.io.IOException {
    StringWriter stringWriter = new StringWriter();
    d_2 jgen = a_2.a.a(stringWriter);
    serializeToJson(jgen, object, true);
    jgen.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(d_2 jgen, ApiExplore$HashtagItem object,
      boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }
    if (object.photo != null) {
      jgen.a("photo");
      ApiPhotoSize__JsonHelper.serializeToJson(jgen, object.photo, true);
    }
    if (object.hashtag != null) {
      jgen.a("hashtag", object.hashtag);
    }
    // Base fields are appended to this same object, hence writeStartAndEnd false.
    ApiObject__JsonHelper.serializeToJson(jgen, object, false);
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
