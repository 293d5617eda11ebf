package com.vk.api.response.chronicle;

/**
 * Upload-server payload. Unknown keys return false and are ignored by the caller's loop.
 */
public final class WrappedGetServerResponse_GetServerResponse__JsonHelper {
  public static WrappedGetServerResponse$GetServerResponse parseFromJson(com.b.a.a.h jp) throws java.io.IOException {
    WrappedGetServerResponse$GetServerResponse instance = new WrappedGetServerResponse$GetServerResponse();
    if (jp.c() != com.b.a.a.l.START_OBJECT) {
      jp.b();
      
      return null;
    }
    while (jp.a() != com.b.a.a.l.END_OBJECT) {
      String fieldName = jp.d();
      jp.a();
      processSingleField(instance, fieldName, jp);
      jp.b();
    }
    return instance;
  }
  
  public static WrappedGetServerResponse$GetServerResponse parseFromJson(String jsonString) throws java.io.IOException {
    com.b.a.a.h jp = com.c.a.a.a_2.a.a(jsonString);
    jp.a();
    return parseFromJson(jp);
  }
  
  public static boolean processSingleField(WrappedGetServerResponse$GetServerResponse instance, String fieldName, com.b.a.a.h jp) throws java.io.IOException {
    if ("owner_id".equals(fieldName)) {
      instance.owner_id = jp.k();
      return true;
    } else if ("album_id".equals(fieldName)) {
      instance.albumId = jp.k();
      return true;
    } else if ("upload_url".equals(fieldName)) {
      // A JSON null keeps upload_url null instead of reading a value.
      instance.upload_url = (jp.c() == com.b.a.a.l.VALUE_NULL ? null : jp.f());
      return true;
    }
    return false;
  }
  
  public static String serializeToJson(WrappedGetServerResponse$GetServerResponse instance) throws java.io.IOException {
    java.io.StringWriter sw = new java.io.StringWriter();
    com.b.a.a.d_2 jgen = com.c.a.a.a_2.a.a(sw);
    serializeToJson(jgen, instance, true);
    jgen.close();
    return sw.toString();
  }
  
  public static void serializeToJson(com.b.a.a.d_2 jgen, WrappedGetServerResponse$GetServerResponse instance, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }
    // Both ints are always written, so keys absent on input come back out as 0. The field albumId
    // goes out as "album_id".
    jgen.a("owner_id", instance.owner_id);
    jgen.a("album_id", instance.albumId);
    // A null upload_url is omitted rather than written as null.
    if (instance.upload_url != null) {
      jgen.a("upload_url", instance.upload_url);
    }
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
