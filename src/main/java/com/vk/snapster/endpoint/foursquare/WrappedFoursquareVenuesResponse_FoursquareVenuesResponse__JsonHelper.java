/*
 * Streams the inner response object of a Foursquare venue search between JSON and
 * FoursquareVenuesResponse, handling only the venues array. FoursquareVenue__JsonHelper parses
 * each array element. Serialization writes each non-null venue back through the same helper.
 */
package com.vk.snapster.endpoint.foursquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class WrappedFoursquareVenuesResponse_FoursquareVenuesResponse__JsonHelper {
  public static WrappedFoursquareVenuesResponse.FoursquareVenuesResponse parseFromJson(JsonParser jp) throws IOException {
    WrappedFoursquareVenuesResponse.FoursquareVenuesResponse object = new WrappedFoursquareVenuesResponse.FoursquareVenuesResponse();
    // Anything other than an object at the current token is skipped and produces null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      processSingleField(object, fieldName, jp);
      // Skips nested values left unread by unknown fields, so the loop resumes at the next field
      // name.
      jp.skipChildren();
    }
    return object;
  }

  public static WrappedFoursquareVenuesResponse.FoursquareVenuesResponse parseFromJson(String jsonString) throws IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(WrappedFoursquareVenuesResponse.FoursquareVenuesResponse object, String fieldName, JsonParser jp) throws IOException {
    boolean parsed = true;
    if ("venues".equals(fieldName)) {
      ArrayList<FoursquareVenue> collection;
      // A non-array venues value sets venues to null; an empty array gives an empty list.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        collection = new ArrayList<FoursquareVenue>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          FoursquareVenue instance;
          // Each element must be an object. Other elements come back null and are left out, so the
          // list holds only parsed venues.
          instance = FoursquareVenue__JsonHelper.parseFromJson(jp);
          if (instance != null) {
            collection.add(instance);
          }
        }
      }
      else {
        collection = null;
      }
      object.venues = collection;
    }
    else {
      parsed = false;
    }
    return parsed;
  }

  public static String serializeToJson(WrappedFoursquareVenuesResponse.FoursquareVenuesResponse object) throws IOException {
    StringWriter sw = new StringWriter();
    final JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jgen, object, true);
    jgen.close();
    return sw.toString();
  }

  public static void serializeToJson(JsonGenerator jgen, WrappedFoursquareVenuesResponse.FoursquareVenuesResponse object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // A null venues list writes no key at all, while an empty list writes an empty array.
    if (object.venues != null) {
      jgen.writeFieldName("venues");
      jgen.writeStartArray();
      for (FoursquareVenue lObj : object.venues) {
        if (lObj != null) {
          FoursquareVenue__JsonHelper.serializeToJson(jgen, lObj, true);
        }
      }
      jgen.writeEndArray();
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
