package com.vk.api.response.chronicle;

/**
 * Wrapper for the preset payload. The nested object is parsed under "response", and every other
 * key is tried by ApiResponse__JsonHelper.
 */
public final class WrappedGetPresetResponse__JsonHelper {
  public static WrappedGetPresetResponse parseFromJson(com.b.a.a.h jp) throws java.io.IOException {
    WrappedGetPresetResponse instance = new WrappedGetPresetResponse();
    // A non-object value gives null.
    if (jp.c() != com.b.a.a.l.START_OBJECT) {
      jp.b();
      
      return null;
    }
    while (jp.a() != com.b.a.a.l.END_OBJECT) {
      String fieldName = jp.d();
      jp.a();
      processSingleField(instance, fieldName, jp);
      // The result of processSingleField is ignored, so keys that no helper knows cause no error.
      jp.b();
    }
    return instance;
  }
  
  public static WrappedGetPresetResponse parseFromJson(String jsonString) throws java.io.IOException {
    com.b.a.a.h jp = com.c.a.a.a_2.a.a(jsonString);
    jp.a();
    return parseFromJson(jp);
  }
  
  public static boolean processSingleField(WrappedGetPresetResponse instance, String fieldName, com.b.a.a.h jp) throws java.io.IOException {
    if ("response".equals(fieldName)) {
      instance.response = WrappedGetPresetResponse_GetPresetResponse__JsonHelper.parseFromJson(jp);
      return true;
    }
    return com.vk.api.response.common.ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp);
  }
  
  public static String serializeToJson(WrappedGetPresetResponse instance) throws java.io.IOException {
    java.io.StringWriter sw = new java.io.StringWriter();
    com.b.a.a.d_2 jgen = com.c.a.a.a_2.a.a(sw);
    serializeToJson(jgen, instance, true);
    jgen.close();
    return sw.toString();
  }
  
  public static void serializeToJson(com.b.a.a.d_2 jgen, WrappedGetPresetResponse instance, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }
    // A null response writes no "response" key at all. The base fields follow in the same object.
    if (instance.response != null) {
      jgen.a("response");
      WrappedGetPresetResponse_GetPresetResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
    }
    com.vk.api.response.common.ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
