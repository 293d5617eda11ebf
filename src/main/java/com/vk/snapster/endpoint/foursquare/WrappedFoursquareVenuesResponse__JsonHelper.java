/*
 * Converts WrappedFoursquareVenuesResponse objects to and from JSON with Jackson's streaming
 * parser and generator, covering its single field, "response". Parsing walks the object's fields
 * and hands each name to processSingleField, which delegates the nested value to the helper for
 * the inner response type; whatever the handler leaves unread is skipped. Serializing writes the
 * same field through that helper and omits it when it is null. The JsonParser overload expects the
 * parser to already sit on the object's START_OBJECT token, and the String overload positions it
 * there first.
 */
package com.vk.snapster.endpoint.foursquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedFoursquareVenuesResponse__JsonHelper {
  public static WrappedFoursquareVenuesResponse parseFromJson(JsonParser jp) throws IOException {
    WrappedFoursquareVenuesResponse object = new WrappedFoursquareVenuesResponse();
    // Input that is not an object, such as an array or a scalar, is skipped whole and yields null
    // rather than an empty object.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }

    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Step from the field name to its value, so processSingleField starts on the value token.
      jp.nextToken();
      processSingleField(object, fieldName, jp);
      // Skips any nested structure the handler left unread; unknown fields are passed over this
      // way.
      jp.skipChildren();
    }

    return object;
  }

  public static WrappedFoursquareVenuesResponse parseFromJson(String jsonString) throws IOException {
    JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
    // Moves onto the first token so the parser meets the START_OBJECT precondition of the overload
    // it calls.
    jp.nextToken();
    return parseFromJson(jp);
  }

  public static String serializeToJson(WrappedFoursquareVenuesResponse object) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator jpg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jpg, object, true);
    // Closing flushes the generator into the StringWriter before its text is read.
    jpg.close();
    return sw.toString();
  }

  /**
   * Passing false lets a caller write these fields into an object it has already opened.
   */
  public static void serializeToJson(JsonGenerator jpg, WrappedFoursquareVenuesResponse object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jpg.writeStartObject();
    }

    if (object.response != null) {
      jpg.writeFieldName("response");
      WrappedFoursquareVenuesResponse_FoursquareVenuesResponse__JsonHelper.serializeToJson(jpg, object.response, true);
    }

    if (writeStartAndEnd) {
      jpg.writeEndObject();
    }
  }

  /**
   * Returns true only for "response"; any other name returns false and leaves the parser where it
   * is.
   */
  public static boolean processSingleField(WrappedFoursquareVenuesResponse object, String fieldName, JsonParser jp) throws IOException {
    boolean processed = false;
    if ("response".equals(fieldName)) {
      object.response = WrappedFoursquareVenuesResponse_FoursquareVenuesResponse__JsonHelper.parseFromJson(jp);
      processed = true;
    }
    return processed;
  }
}
