/*
 * Maps the server payload to and from JSON. processSingleField reads owner_id and album_id as ints
 * and upload_url as text; the JSON key album_id lands in the albumId field. serializeToJson writes
 * both numbers unconditionally and writes upload_url only when it is set.
 */
package com.vk.api.response.chronicle;

public final class WrappedGetServerResponse_GetServerResponse__JsonHelper {
  public static WrappedGetServerResponse$GetServerResponse parseFromJson(com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    WrappedGetServerResponse$GetServerResponse instance = new WrappedGetServerResponse$GetServerResponse();
    // A non-object value, such as JSON null, yields null.
    if (jp.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jp.skipChildren();
      
      return null;
    }
    while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(instance, fieldName, jp);
      // Discards any container value not read above, so the loop's next nextToken reaches a key.
      jp.skipChildren();
    }
    return instance;
  }
  
  public static WrappedGetServerResponse$GetServerResponse parseFromJson(String jsonString) throws java.io.IOException {
    com.fasterxml.jackson.core.JsonParser jp = com.instagram.common.json.JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    jp.nextToken();
    return parseFromJson(jp);
  }
  
  public static boolean processSingleField(WrappedGetServerResponse$GetServerResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws java.io.IOException {
    if ("owner_id".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric values, so these look the same as an absent
      // key.
      instance.owner_id = jp.getValueAsInt();
      return true;
    } else if ("album_id".equals(fieldName)) {
      instance.albumId = jp.getValueAsInt();
      return true;
    } else if ("upload_url".equals(fieldName)) {
      // An explicit JSON null stays null; any other scalar is stored as its text, so 42 becomes
      // "42".
      instance.upload_url = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : jp.getText());
      return true;
    }
    // Unknown keys return false and are left for the caller's skipChildren.
    return false;
  }
  
  public static String serializeToJson(WrappedGetServerResponse$GetServerResponse instance) throws java.io.IOException {
    java.io.StringWriter sw = new java.io.StringWriter();
    com.fasterxml.jackson.core.JsonGenerator jgen = com.instagram.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jgen, instance, true);
    jgen.close();
    return sw.toString();
  }
  
  public static void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jgen, WrappedGetServerResponse$GetServerResponse instance, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Both ids are written even when 0, so a parsed object with missing ids serializes with zeros.
    jgen.writeNumberField("owner_id", instance.owner_id);
    jgen.writeNumberField("album_id", instance.albumId);
    if (instance.upload_url != null) {
      jgen.writeStringField("upload_url", instance.upload_url);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
