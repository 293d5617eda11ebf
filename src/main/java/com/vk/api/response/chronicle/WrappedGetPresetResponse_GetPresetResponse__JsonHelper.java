package com.vk.api.response.chronicle;

/**
 * The parse result goes through postprocess, which runs only after every field has been read and
 * only when an object was parsed.
 */
public final class WrappedGetPresetResponse_GetPresetResponse__JsonHelper {
  public static WrappedGetPresetResponse$GetPresetResponse parseFromJson(com.b.a.a.h jp) throws java.io.IOException {
    WrappedGetPresetResponse$GetPresetResponse instance = new WrappedGetPresetResponse$GetPresetResponse();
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
    return instance.postprocess();
  }
  
  public static WrappedGetPresetResponse$GetPresetResponse parseFromJson(String jsonString) throws java.io.IOException {
    com.b.a.a.h jp = com.c.a.a.a_2.a.a(jsonString);
    jp.a();
    return parseFromJson(jp);
  }
  
  public static boolean processSingleField(WrappedGetPresetResponse$GetPresetResponse instance, String fieldName, com.b.a.a.h jp) throws java.io.IOException {
    if ("data".equals(fieldName)) {
      instance.data = com.vk.api.model.ApiFilterWrapper__JsonHelper.parseFromJson(jp);
      return true;
    } else if ("owner_id".equals(fieldName)) {
      // A JSON null keeps owner_id null instead of reading a value. The id field below follows the
      // same rule.
      instance.owner_id = (jp.c() != com.b.a.a.l.VALUE_NULL ? jp.f() : null);
      return true;
    } else if ("id".equals(fieldName)) {
      instance.id = (jp.c() != com.b.a.a.l.VALUE_NULL ? jp.f() : null);
      return true;
    }
    // Unknown keys return false. Unlike the wrappers, this helper has no base helper to fall back
    // on.
    return false;
  }
  
  public static String serializeToJson(WrappedGetPresetResponse$GetPresetResponse instance) throws java.io.IOException {
    java.io.StringWriter sw = new java.io.StringWriter();
    com.b.a.a.d_2 jgen = com.c.a.a.a_2.a.a(sw);
    serializeToJson(jgen, instance, true);
    jgen.close();
    return sw.toString();
  }
  
  public static void serializeToJson(com.b.a.a.d_2 jgen, WrappedGetPresetResponse$GetPresetResponse instance, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }
    if (instance.data != null) {
      jgen.a("data");
      com.vk.api.model.ApiFilterWrapper__JsonHelper.serializeToJson(jgen, instance.data, true);
    }
    // Null fields are left out entirely, so a JSON null read in comes back out as a missing key.
    if (instance.owner_id != null) {
      jgen.a("owner_id", instance.owner_id);
    }
    if (instance.id != null) {
      jgen.a("id", instance.id);
    }
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
