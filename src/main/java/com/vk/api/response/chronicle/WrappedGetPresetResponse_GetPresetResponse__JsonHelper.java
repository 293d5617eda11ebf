/*
 * Parses and writes the preset payload found under "response". parseFromJson walks the object, and
 * processSingleField sets data, owner_id and id. The method then returns postprocess's result
 * after every key has been read. serializeToJson writes back only the members that are non-null.
 */
package com.vk.api.response.chronicle;

public final class WrappedGetPresetResponse_GetPresetResponse__JsonHelper {
  public static WrappedGetPresetResponse$GetPresetResponse parseFromJson(com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    WrappedGetPresetResponse$GetPresetResponse instance = new WrappedGetPresetResponse$GetPresetResponse();
    // A non-object value such as JSON null gives null, after skipChildren has stepped over an
    // array or object.
    if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jp.skipChildren();
      
      return null;
    }
    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(instance, fieldName, jp);
      // Skips any container value left unread above, so the loop's next nextToken reaches a key.
      jp.skipChildren();
    }
    // postprocess runs once, after all keys, so it sees final values whatever order the keys
    // arrived in; its return value is what callers get.
    return instance.postprocess();
  }
  
  public static WrappedGetPresetResponse$GetPresetResponse parseFromJson(String jsonString) throws java.io.IOException {
    com.fasterxml.jackson.core.JsonParser jp = com.instagram.common.json.JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    jp.nextToken();
    return parseFromJson(jp);
  }
  
  public static boolean processSingleField(WrappedGetPresetResponse$GetPresetResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    if ("data".equals(fieldName)) {
      instance.data = com.vk.api.model.ApiFilterWrapper__JsonHelper.parseFromJson(jp);
      return true;
    } else if ("owner_id".equals(fieldName)) {
      // getText returns the token's text, so a numeric owner_id such as 123 is stored as "123" and
      // later written back as a string; an explicit null stays null.
      instance.owner_id = (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jp.getText() : null);
      return true;
    } else if ("id".equals(fieldName)) {
      instance.id = (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jp.getText() : null);
      return true;
    }
    // Unknown keys return false; the caller ignores this, and its skipChildren discards the value.
    return false;
  }
  
  public static String serializeToJson(WrappedGetPresetResponse$GetPresetResponse instance) throws java.io.IOException {
    java.io.StringWriter sw = new java.io.StringWriter();
    com.fasterxml.jackson.core.JsonGenerator jgen = com.instagram.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jgen, instance, true);
    jgen.close();
    return sw.toString();
  }
  
  /**
   * With writeStartAndEnd false, an enclosing writer can place these fields inside an object it
   * has already opened.
   */
  public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jgen, WrappedGetPresetResponse$GetPresetResponse instance, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (instance.data != null) {
      jgen.writeFieldName("data");
      com.vk.api.model.ApiFilterWrapper__JsonHelper.serializeToJson(jgen, instance.data, true);
    }
    if (instance.owner_id != null) {
      jgen.writeStringField("owner_id", instance.owner_id);
    }
    if (instance.id != null) {
      jgen.writeStringField("id", instance.id);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
