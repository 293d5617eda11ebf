package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.StringWriter;
import java.util.ArrayList;

public final class ApiExplorePeopleItem__JsonHelper {
  public static ApiExplorePeopleItem parseFromJson(h jp) throws java.io.IOException {
    ApiExplorePeopleItem object = new ApiExplorePeopleItem();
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

  public static ApiExplorePeopleItem parseFromJson(String jsonString) throws java.io.IOException {
    h jp = a_2.a.a(jsonString);
    jp.a();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(ApiExplorePeopleItem object, String fieldName, h jp)
      throws java.io.IOException {
    if ("profile".equals(fieldName)) {
      object.profile = ApiUser__JsonHelper.parseFromJson(jp);
      return true;
    }
    if ("photos".equals(fieldName)) {
      ArrayList<ApiPhoto> collection57 = null;
      // A value that is not an array leaves photos null, and an empty array gives an empty list.
      // Items that parse to null are dropped.
      if (jp.c() == l.START_ARRAY) {
        collection57 = new ArrayList<ApiPhoto>();
        while (jp.a() != l.END_ARRAY) {
          ApiPhoto _item;
          _item = ApiPhoto__JsonHelper.parseFromJson(jp);
          if(_item != null){
            collection57.add(_item);
          }
        }
      }
      object.photos = collection57;
      return true;
    }
    return false;
  }

  public static String serializeToJson(ApiExplorePeopleItem object) throws java.io.IOException {
    StringWriter stringWriter = new StringWriter();
    d_2 jgen = a_2.a.a(stringWriter);
    serializeToJson(jgen, object, true);
    jgen.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(d_2 jgen, ApiExplorePeopleItem object,
      boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }
    // Null fields are omitted entirely, but an empty photos list is still written as [].
    if (object.profile != null) {
      jgen.a("profile");
      ApiUser__JsonHelper.serializeToJson(jgen, object.profile, true);
    }
    if (object.photos != null) {
      jgen.a("photos");
      jgen.a();
      for (ApiPhoto _item : object.photos) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if(_item != null){
          ApiPhoto__JsonHelper.serializeToJson(jgen, _item, true);
        }
      }
      jgen.b();
    }
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
