package com.vk.api.response.chronicle;

/**
 * Reads and writes the wrapper around a places payload. Only "response" is handled here; every
 * other key is passed to the shared ApiResponse helper.
 */
public final class WrappedGetPlacesResponse__JsonHelper {
  public static WrappedGetPlacesResponse parseFromJson(com.b.a.a.h jp) throws java.io.IOException {
    WrappedGetPlacesResponse instance = new WrappedGetPlacesResponse();
    // Input that is not a JSON object gives null, not an empty instance.
    if (jp.c() != com.b.a.a.l.START_OBJECT) {
      jp.b();
      
      return null;
    }
    while (jp.a() != com.b.a.a.l.END_OBJECT) {
      String fieldName = jp.d();
      jp.a();
      // The boolean result is not used, so unrecognised keys do not fail the parse.
      processSingleField(instance, fieldName, jp);
      jp.b();
    }
    return instance;
  }
  
  public static WrappedGetPlacesResponse parseFromJson(String jsonString) throws java.io.IOException {
    com.b.a.a.h jp = com.c.a.a.a_2.a.a(jsonString);
    jp.a();
    return parseFromJson(jp);
  }
  
  public static boolean processSingleField(WrappedGetPlacesResponse instance, String fieldName, com.b.a.a.h jp) throws java.io.IOException {
    if ("response".equals(fieldName)) {
      instance.response = WrappedGetPlacesResponse_GetPlacesResponse__JsonHelper.parseFromJson(jp);
      return true;
    }
    return com.vk.api.response.common.ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp);
  }
  
  public static String serializeToJson(WrappedGetPlacesResponse instance) throws java.io.IOException {
    java.io.StringWriter sw = new java.io.StringWriter();
    com.b.a.a.d_2 jgen = com.c.a.a.a_2.a.a(sw);
    serializeToJson(jgen, instance, true);
    jgen.close();
    return sw.toString();
  }
  
  public static void serializeToJson(com.b.a.a.d_2 jgen, WrappedGetPlacesResponse instance, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }
    if (instance.response != null) {
      jgen.a("response");
      WrappedGetPlacesResponse_GetPlacesResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
    }
    // Base fields are written with writeStartAndEnd false, so they go inside this same object,
    // after "response".
    com.vk.api.response.common.ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
