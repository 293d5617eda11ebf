/*
 * Streams Jackson tokens into a FoursquareLocation and back, handling only formattedAddress, lng
 * and lat. The parser overloads read one object field by field through processSingleField and
 * finish with postprocess, so every parsed object has textAddress set. Serialization writes the
 * same three keys and never writes textAddress.
 */
package com.vk.snapster.endpoint.foursquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class FoursquareLocation__JsonHelper {
  public static FoursquareLocation parseFromJson(JsonParser jp) throws IOException {
    FoursquareLocation object = new FoursquareLocation();
    // The parser must sit on the object's opening brace; any other value is skipped whole and
    // yields null, which leaves the caller's field null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(object, fieldName, jp);
      // Skips any nested object or array that processSingleField left unread, such as an unknown
      // field, so the next token is the following field name.
      jp.skipChildren();
    }
    return object.postprocess();
  }

  public static FoursquareLocation parseFromJson(String jsonString) throws IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    // Moves onto the first token, which parseFromJson(JsonParser) expects to be the opening brace.
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(FoursquareLocation object, String fieldName, JsonParser jp) throws IOException {
    boolean parsed = true;
    if ("formattedAddress".equals(fieldName)) {
      ArrayList<String> collection;
      // A non-array value, such as JSON null, sets address to null; null entries inside the array
      // are dropped.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        collection = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          String instance;
          instance = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
          if (instance != null) {
            collection.add(instance);
          }
        }
      }
      else {
        collection = null;
      }
      object.address = collection;
    }
    else if ("lng".equals(fieldName)) {
      object.lng = jp.getValueAsDouble();
    }
    else if ("lat".equals(fieldName)) {
      object.lat = jp.getValueAsDouble();
    }
    else {
      // Unknown fields are ignored and reported as false.
      parsed = false;
    }
    return parsed;
  }

  public static String serializeToJson(FoursquareLocation object) throws IOException {
    StringWriter sw = new StringWriter();
    final JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jgen, object, true);
    jgen.close();
    return sw.toString();
  }

  public static void serializeToJson(JsonGenerator jgen, FoursquareLocation object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.address != null) {
      jgen.writeFieldName("formattedAddress");
      jgen.writeStartArray();
      for (String lObj : object.address) {
        if (lObj != null) {
          jgen.writeString(lObj);
        }
      }
      jgen.writeEndArray();
    }
    // Coordinates are always written, as 0 when they were never set.
    jgen.writeNumberField("lng", object.lng);
    jgen.writeNumberField("lat", object.lat);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
