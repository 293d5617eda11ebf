/*
 * Converts ApiDocument to and from JSON text with Jackson's streaming parser and generator.
 * Parsing starts on the object's opening token, walks it field by field, and hands each key with
 * its value token to processSingleField. Keys not matched there go to ApiObject__JsonHelper, which
 * handles the inherited fields. Serialization mirrors this: it writes this class's fields, then
 * the inherited ones, into the same JSON object.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.StringWriter;

public final class ApiDocument__JsonHelper {
  public static ApiDocument parseFromJson(JsonParser jp) throws java.io.IOException {
    ApiDocument object = new ApiDocument();
    // Any non-object value yields null. skipChildren moves past a whole array so the caller's
    // parser stays aligned, and it does nothing on a scalar such as JSON null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Step from the key token to its value so processSingleField reads the value, not the name.
      jp.nextToken();
      processSingleField(object, fieldName, jp);
      // Skips a nested object or array whose key nothing consumed. When a nested helper already
      // read it, the parser sits on its closing token and this call does nothing.
      jp.skipChildren();
    }
    return object;
  }

  public static ApiDocument parseFromJson(String jsonString) throws java.io.IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    // Advance to the first token so the parser overload sees START_OBJECT.
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(ApiDocument object, String fieldName, JsonParser jp)
      throws java.io.IOException {
    if ("ext".equals(fieldName)) {
      // JSON null gives a null field; any other scalar gives its text.
      object.ext = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    if ("size".equals(fieldName)) {
      // A JSON null or non-numeric text gives 0 rather than an error.
      object.size = jp.getValueAsLong();
      return true;
    }
    if ("owner_id".equals(fieldName)) {
      object.owner_id = jp.getValueAsInt();
      return true;
    }
    if ("access_key".equals(fieldName)) {
      object.access_key = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    if ("photo_130".equals(fieldName)) {
      object.photo_130 = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    if ("title".equals(fieldName)) {
      object.title = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    if ("photo_100".equals(fieldName)) {
      object.photo_100 = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    if ("url".equals(fieldName)) {
      object.url = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    // The result reports whether the base-class helper recognised the key.
    return ApiObject__JsonHelper.processSingleField(object, fieldName, jp);
  }

  public static String serializeToJson(ApiDocument object) throws java.io.IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jgen, object, true);
    // Closing flushes buffered output into the writer before its text is read.
    jgen.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(JsonGenerator jgen, ApiDocument object, boolean writeStartAndEnd)
      throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.ext != null) {
      jgen.writeStringField("ext", object.ext);
    }
    // Primitive fields are always written, so a missing size comes back as "size":0.
    jgen.writeNumberField("size", object.size);
    jgen.writeNumberField("owner_id", object.owner_id);
    if (object.access_key != null) {
      jgen.writeStringField("access_key", object.access_key);
    }
    if (object.photo_130 != null) {
      jgen.writeStringField("photo_130", object.photo_130);
    }
    if (object.title != null) {
      jgen.writeStringField("title", object.title);
    }
    if (object.photo_100 != null) {
      jgen.writeStringField("photo_100", object.photo_100);
    }
    if (object.url != null) {
      jgen.writeStringField("url", object.url);
    }
    // false keeps the inherited fields inside the object opened above rather than nesting a new
    // one.
    ApiObject__JsonHelper.serializeToJson(jgen, object, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
