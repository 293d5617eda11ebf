/*
 * Converts a FoursquareVenue to and from JSON with Jackson, covering name, id and a nested
 * location that FoursquareLocation__JsonHelper handles. Parsing walks one object's fields through
 * processSingleField, and serialization writes only the fields that are non-null.
 */
package com.vk.snapster.endpoint.foursquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class FoursquareVenue__JsonHelper {
  public static FoursquareVenue parseFromJson(JsonParser jp) throws IOException {
    FoursquareVenue object = new FoursquareVenue();
    // Returns null unless the parser is on an opening brace, after skipping the value; the venues
    // list parser drops such null results.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(object, fieldName, jp);
      // Skips whatever an unknown field left unread, keeping the loop aligned on field names.
      jp.skipChildren();
    }
    return object;
  }

  public static FoursquareVenue parseFromJson(String jsonString) throws IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(FoursquareVenue object, String fieldName, JsonParser jp) throws IOException {
    boolean parsed = true;
    if ("name".equals(fieldName)) {
      // JSON null gives a null name; any other scalar is taken as its text.
      object.name = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
    }
    else if ("location".equals(fieldName)) {
      // The parser is on the location's opening brace here; a non-object value leaves location
      // null.
      object.location = FoursquareLocation__JsonHelper.parseFromJson(jp);
    }
    else if ("id".equals(fieldName)) {
      object.id = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
    }
    else {
      parsed = false;
    }
    return parsed;
  }

  public static String serializeToJson(FoursquareVenue object) throws IOException {
    StringWriter sw = new StringWriter();
    final JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jgen, object, true);
    jgen.close();
    return sw.toString();
  }

  public static void serializeToJson(JsonGenerator jgen, FoursquareVenue object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.name != null) {
      jgen.writeStringField("name", object.name);
    }
    // The nested helper is told to write its own braces, because only the field name was written
    // here.
    if (object.location != null) {
      jgen.writeFieldName("location");
      FoursquareLocation__JsonHelper.serializeToJson(jgen, object.location, true);
    }
    if (object.id != null) {
      jgen.writeStringField("id", object.id);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
