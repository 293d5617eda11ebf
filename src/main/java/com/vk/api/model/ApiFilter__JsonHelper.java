/*
 * Converts ApiFilter values to and from JSON using short keys, for example sat for saturation, br
 * for brightness and col for the color list. Each numeric key is read as a double and narrowed
 * into a float field, except localCurrentColor, which is an int. After all fields are read,
 * parseFromJson returns whatever postprocess returns on the filled object. Serialization writes
 * every numeric field unconditionally and writes the color list only when it is non-null. An
 * object parsed from sparse JSON therefore comes back with all numeric keys present.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.StringWriter;
import java.util.ArrayList;

public final class ApiFilter__JsonHelper {
  public static ApiFilter parseFromJson(JsonParser jp) throws java.io.IOException {
    ApiFilter object = new ApiFilter();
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
    // postprocess runs after the loop so it sees every parsed field, and its result is returned in
    // place of object.
    return object.postprocess();
  }

  public static ApiFilter parseFromJson(String jsonString) throws java.io.IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(ApiFilter object, String fieldName, JsonParser jp)
      throws java.io.IOException {
    if ("vig".equals(fieldName)) {
      // Read as a double, then cast: 0.123456789 becomes about 0.12345679, and JSON null or
      // non-numeric text gives 0.
      object.vignette = (float) jp.getValueAsDouble();
      return true;
    }
    if ("localCurrentColor".equals(fieldName)) {
      // Unlike the other numeric keys, this one keeps a long JSON name and holds an int.
      object.currentColor = jp.getValueAsInt();
      return true;
    }
    if ("tint".equals(fieldName)) {
      object.tint = (float) jp.getValueAsDouble();
      return true;
    }
    if ("col".equals(fieldName)) {
      ArrayList<ApiColorPreference> collection56 = null;
      // A non-array col leaves colors null, and elements that are not objects are dropped.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        collection56 = new ArrayList<ApiColorPreference>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          ApiColorPreference _item;
          _item = ApiColorPreference__JsonHelper.parseFromJson(jp);
          if(_item != null){
            collection56.add(_item);
          }
        }
      }
      object.colors = collection56;
      return true;
    }
    if ("sat".equals(fieldName)) {
      object.saturation = (float) jp.getValueAsDouble();
      return true;
    }
    if ("br".equals(fieldName)) {
      object.brightness = (float) jp.getValueAsDouble();
      return true;
    }
    if ("fade".equals(fieldName)) {
      object.fade = (float) jp.getValueAsDouble();
      return true;
    }
    if ("exp".equals(fieldName)) {
      object.exposure = (float) jp.getValueAsDouble();
      return true;
    }
    if ("con".equals(fieldName)) {
      object.contrast = (float) jp.getValueAsDouble();
      return true;
    }
    if ("tem".equals(fieldName)) {
      object.temperature = (float) jp.getValueAsDouble();
      return true;
    }
    if ("shar".equals(fieldName)) {
      object.sharpness = (float) jp.getValueAsDouble();
      return true;
    }
    if ("gr".equals(fieldName)) {
      object.grain = (float) jp.getValueAsDouble();
      return true;
    }
    if ("enh".equals(fieldName)) {
      object.enhance = (float) jp.getValueAsDouble();
      return true;
    }
    // Unknown keys return false and are skipped by the caller's loop.
    return false;
  }

  public static String serializeToJson(ApiFilter object) throws java.io.IOException {
    StringWriter stringWriter = new StringWriter();
    JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jgen, object, true);
    jgen.close();
    return stringWriter.toString();
  }

  public static void serializeToJson(JsonGenerator jgen, ApiFilter object,
      boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Float fields are written as floats, so a value parsed from a longer decimal comes back with
    // float precision only.
    jgen.writeNumberField("vig", object.vignette);
    jgen.writeNumberField("localCurrentColor", object.currentColor);
    jgen.writeNumberField("tint", object.tint);
    if (object.colors != null) {
      jgen.writeFieldName("col");
      jgen.writeStartArray();
      for (ApiColorPreference _item : object.colors) {
        if(_item != null){
          ApiColorPreference__JsonHelper.serializeToJson(jgen, _item, true);
        }
      }
      jgen.writeEndArray();
    }
    jgen.writeNumberField("sat", object.saturation);
    jgen.writeNumberField("br", object.brightness);
    jgen.writeNumberField("fade", object.fade);
    jgen.writeNumberField("exp", object.exposure);
    jgen.writeNumberField("con", object.contrast);
    jgen.writeNumberField("tem", object.temperature);
    jgen.writeNumberField("shar", object.sharpness);
    jgen.writeNumberField("gr", object.grain);
    jgen.writeNumberField("enh", object.enhance);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
