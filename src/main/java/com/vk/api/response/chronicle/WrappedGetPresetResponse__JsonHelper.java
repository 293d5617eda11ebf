/*
 * Handles the outer object of a preset response. The "response" key is parsed by the preset
 * payload helper, which applies postprocess to it; every other key goes to the shared ApiResponse
 * helper. Writing reverses this by nesting the payload under "response" and then appending the
 * shared fields to the same object.
 */
package com.vk.api.response.chronicle;

public final class WrappedGetPresetResponse__JsonHelper {
  public static WrappedGetPresetResponse parseFromJson(com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    WrappedGetPresetResponse instance = new WrappedGetPresetResponse();
    // Returns null for anything but an object; skipChildren first steps over an array or object
    // value.
    if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jp.skipChildren();
      
      return null;
    }
    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(instance, fieldName, jp);
      // Keeps the loop aligned on keys by discarding any container the field handler did not read.
      jp.skipChildren();
    }
    return instance;
  }
  
  public static WrappedGetPresetResponse parseFromJson(String jsonString) throws java.io.IOException {
    com.fasterxml.jackson.core.JsonParser jp = com.instagram.common.json.JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    // Advances from no token onto the first one, which the stream overload requires to be
    // START_OBJECT.
    jp.nextToken();
    return parseFromJson(jp);
  }
  
  public static boolean processSingleField(WrappedGetPresetResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    if ("response".equals(fieldName)) {
      instance.response = WrappedGetPresetResponse_GetPresetResponse__JsonHelper.parseFromJson(jp);
      return true;
    }
    // Returns the shared helper's verdict for keys this class does not own.
    return com.vk.api.response.common.ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp);
  }
  
  public static String serializeToJson(WrappedGetPresetResponse instance) throws java.io.IOException {
    java.io.StringWriter sw = new java.io.StringWriter();
    com.fasterxml.jackson.core.JsonGenerator jgen = com.instagram.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jgen, instance, true);
    // The generator must be closed so its buffer reaches the StringWriter.
    jgen.close();
    return sw.toString();
  }
  
  public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jgen, WrappedGetPresetResponse instance, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (instance.response != null) {
      jgen.writeFieldName("response");
      WrappedGetPresetResponse_GetPresetResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
    }
    // false keeps the shared fields inside this object rather than starting a second one.
    com.vk.api.response.common.ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
