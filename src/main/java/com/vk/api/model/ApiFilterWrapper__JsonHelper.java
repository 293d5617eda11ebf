/*
 * Converts an ApiFilterWrapper to and from JSON. Parsing fills fields through processSingleField
 * and parses the nested preset with ApiFilter__JsonHelper. It then returns the result of
 * migrateLegacyValues on the filled object instead of the object itself. Both parse entry points
 * end there, because the string overload calls the parser overload. Serialization writes the same
 * keys back, with strings and preset only when non-null.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.StringWriter;

public final class ApiFilterWrapper__JsonHelper {
  public static ApiFilterWrapper parseFromJson(JsonParser jp) throws java.io.IOException {
    ApiFilterWrapper object = new ApiFilterWrapper();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(object, fieldName, jp);
      jp.skipChildren();
    }
    // migrateLegacyValues runs once, after every field is read, so it sees the whole object.
    // Callers get its return value, not object.
    return object.migrateLegacyValues();
  }

  public static ApiFilterWrapper parseFromJson(String jsonString) throws java.io.IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(ApiFilterWrapper object, String fieldName, JsonParser jp)
      throws java.io.IOException {
    // JSON keys differ from field names here: v fills version, and image_url fills image.
    if ("preset".equals(fieldName)) {
      // The nested preset goes through ApiFilter's parser, so its postprocess step also runs here.
      // A non-object preset leaves the field null.
      object.preset = ApiFilter__JsonHelper.parseFromJson(jp);
      return true;
    }
    if ("date".equals(fieldName)) {
      // A JSON null or non-numeric date gives 0.
      object.date = jp.getValueAsLong();
      return true;
    }
    if ("image_url".equals(fieldName)) {
      object.image = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    if ("v".equals(fieldName)) {
      object.version = jp.getValueAsInt();
      return true;
    }
    if ("name".equals(fieldName)) {
      object.name = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    if ("id".equals(fieldName)) {
      object.id = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getText() : null;
      return true;
    }
    if ("isDisabled".equals(fieldName)) {
      // getValueAsBoolean gives false for null or for a value it cannot read as a boolean.
      object.isDisabled = jp.getValueAsBoolean();
      return true;
    }
    if ("isCustomFilter".equals(fieldName)) {
      object.isCustomFilter = jp.getValueAsBoolean();
      return true;
    }
    if ("uploadedToServer".equals(fieldName)) {
      object.uploadedToServer = jp.getValueAsBoolean();
      return true;
    }
    // Unknown keys return false; no base-class helper is consulted.
    return false;
  }

  public static String serializeToJson(ApiFilterWrapper object) throws java.io.IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jgen, object, true);
    jgen.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(JsonGenerator jgen, ApiFilterWrapper object,
      boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.preset != null) {
      jgen.writeFieldName("preset");
      ApiFilter__JsonHelper.serializeToJson(jgen, object.preset, true);
    }
    // Primitive fields (date here, and later v and the three flags) are always written, even at 0
    // or false.
    jgen.writeNumberField("date", object.date);
    if (object.image != null) {
      jgen.writeStringField("image_url", object.image);
    }
    jgen.writeNumberField("v", object.version);
    if (object.name != null) {
      jgen.writeStringField("name", object.name);
    }
    if (object.id != null) {
      jgen.writeStringField("id", object.id);
    }
    jgen.writeBooleanField("isDisabled", object.isDisabled);
    jgen.writeBooleanField("isCustomFilter", object.isCustomFilter);
    jgen.writeBooleanField("uploadedToServer", object.uploadedToServer);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
