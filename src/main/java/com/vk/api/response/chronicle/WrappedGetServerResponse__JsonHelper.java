/*
 * Handles the outer object of a server response. The "response" key is parsed by the server
 * payload helper; every other key goes to the shared ApiResponse helper, which fills the base
 * fields. serializeToJson nests the payload under "response" and then appends the shared fields
 * into the same object.
 */
package com.vk.api.response.chronicle;

public final class WrappedGetServerResponse__JsonHelper {
  public static WrappedGetServerResponse parseFromJson(com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    WrappedGetServerResponse instance = new WrappedGetServerResponse();
    // Returns null for any non-object value; skipChildren first steps over an array or object.
    if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jp.skipChildren();
      
      return null;
    }
    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(instance, fieldName, jp);
      // Skips a container the field handler left unread, so the next nextToken lands on a key.
      jp.skipChildren();
    }
    return instance;
  }
  
  public static WrappedGetServerResponse parseFromJson(String jsonString) throws java.io.IOException {
    com.fasterxml.jackson.core.JsonParser jp = com.instagram.common.json.JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    // A fresh parser has no current token, so it is first advanced onto the opening brace that the
    // stream overload expects.
    jp.nextToken();
    return parseFromJson(jp);
  }
  
  public static boolean processSingleField(WrappedGetServerResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    if ("response".equals(fieldName)) {
      instance.response = WrappedGetServerResponse_GetServerResponse__JsonHelper.parseFromJson(jp);
      return true;
    }
    return com.vk.api.response.common.ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp);
  }
  
  public static String serializeToJson(WrappedGetServerResponse instance) throws java.io.IOException {
    java.io.StringWriter sw = new java.io.StringWriter();
    com.fasterxml.jackson.core.JsonGenerator jgen = com.instagram.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jgen, instance, true);
    // Closing flushes buffered output into the StringWriter before its contents are returned.
    jgen.close();
    return sw.toString();
  }
  
  public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jgen, WrappedGetServerResponse instance, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (instance.response != null) {
      jgen.writeFieldName("response");
      WrappedGetServerResponse_GetServerResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
    }
    // false writes the shared fields into the object opened above instead of a nested one.
    com.vk.api.response.common.ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
