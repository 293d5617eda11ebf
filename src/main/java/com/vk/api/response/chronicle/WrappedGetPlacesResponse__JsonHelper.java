/*
 * Reads and writes the JSON envelope of a places response with Jackson's streaming API.
 * parseFromJson walks the object's keys and routes each one through processSingleField. That
 * method fills the nested "response" payload itself and passes every other key to the shared
 * ApiResponse helper. serializeToJson mirrors this: it writes "response" first, then the shared
 * fields into the same object.
 */
package com.vk.api.response.chronicle;

public final class WrappedGetPlacesResponse__JsonHelper {
  public static WrappedGetPlacesResponse parseFromJson(com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    WrappedGetPlacesResponse instance = new WrappedGetPlacesResponse();
    // Anything but an object, including JSON null, yields null; skipChildren steps over an array
    // or object value so the parser ends on its closing token.
    if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jp.skipChildren();
      
      return null;
    }
    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(instance, fieldName, jp);
      // Discards a container value that processSingleField left unread, so the next nextToken
      // lands on a key; after a parsed value the parser already sits on its closing token and this
      // does nothing.
      jp.skipChildren();
    }
    return instance;
  }
  
  public static WrappedGetPlacesResponse parseFromJson(String jsonString) throws java.io.IOException {
    com.fasterxml.jackson.core.JsonParser jp = com.instagram.common.json.JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    // A new parser has no current token, so it must be moved onto START_OBJECT before the stream
    // overload checks it.
    jp.nextToken();
    return parseFromJson(jp);
  }
  
  public static boolean processSingleField(WrappedGetPlacesResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    if ("response".equals(fieldName)) {
      instance.response = WrappedGetPlacesResponse_GetPlacesResponse__JsonHelper.parseFromJson(jp);
      return true;
    }
    // Keys other than "response" are handled by the shared helper, which fills the base
    // ApiResponse fields.
    return com.vk.api.response.common.ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp);
  }
  
  public static String serializeToJson(WrappedGetPlacesResponse instance) throws java.io.IOException {
    java.io.StringWriter sw = new java.io.StringWriter();
    com.fasterxml.jackson.core.JsonGenerator jgen = com.instagram.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jgen, instance, true);
    // Closing flushes the generator's buffered output into the StringWriter before it is read.
    jgen.close();
    return sw.toString();
  }
  
  public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jgen, WrappedGetPlacesResponse instance, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (instance.response != null) {
      jgen.writeFieldName("response");
      WrappedGetPlacesResponse_GetPlacesResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
    }
    // Passing false writes the shared fields into this object instead of opening a nested one.
    com.vk.api.response.common.ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
