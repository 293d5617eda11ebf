package com.vk.api.response.chronicle;

/**
 * Wrapper for the upload-server payload. "response" goes to the nested helper, and every other key
 * goes to ApiResponse__JsonHelper.
 */
public final class WrappedGetServerResponse__JsonHelper {
  public static WrappedGetServerResponse parseFromJson(com.b.a.a.h jp) throws java.io.IOException {
    WrappedGetServerResponse instance = new WrappedGetServerResponse();
    // Anything but a JSON object returns null.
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
  
  public static WrappedGetServerResponse parseFromJson(String jsonString) throws java.io.IOException {
    com.b.a.a.h jp = com.c.a.a.a_2.a.a(jsonString);
    jp.a();
    return parseFromJson(jp);
  }
  
  public static boolean processSingleField(WrappedGetServerResponse instance, String fieldName, com.b.a.a.h jp) throws java.io.IOException {
    if ("response".equals(fieldName)) {
      instance.response = WrappedGetServerResponse_GetServerResponse__JsonHelper.parseFromJson(jp);
      return true;
    }
    return com.vk.api.response.common.ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp);
  }
  
  public static String serializeToJson(WrappedGetServerResponse instance) throws java.io.IOException {
    java.io.StringWriter sw = new java.io.StringWriter();
    com.b.a.a.d_2 jgen = com.c.a.a.a_2.a.a(sw);
    serializeToJson(jgen, instance, true);
    jgen.close();
    return sw.toString();
  }
  
  public static void serializeToJson(com.b.a.a.d_2 jgen, WrappedGetServerResponse instance, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }
    // No "response" key is written when the payload is null. The base fields follow inside the
    // same object.
    if (instance.response != null) {
      jgen.a("response");
      WrappedGetServerResponse_GetServerResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
    }
    com.vk.api.response.common.ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
