/*
 * Converts the counters object between JSON and its five int fields. parse checks for an object,
 * then feeds each member to parseField, which matches the name against the five known keys and
 * ignores any other key. The skipChildren call in the loop then steps over ignored nested values.
 * serialize writes all five counters every time, with the keys in alphabetical order.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WrappedGetCountersResponse$GetCountersResponse$$JsonObjectMapper extends JsonMapper<WrappedGetCountersResponse$GetCountersResponse> {

  @Override
  public WrappedGetCountersResponse$GetCountersResponse parse(JsonParser jsonParser) throws IOException {
    WrappedGetCountersResponse$GetCountersResponse instance = new WrappedGetCountersResponse$GetCountersResponse();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    // A parser already placed on a value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WrappedGetCountersResponse$GetCountersResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("comments".equals(fieldName)) {
      // getValueAsInt converts numeric text and falls back to 0 for null or values it cannot
      // convert, so {"comments":null} gives 0, the same as an absent key.
      instance.comments = jsonParser.getValueAsInt();
    } else if ("followers".equals(fieldName)) {
      instance.followers = jsonParser.getValueAsInt();
    } else if ("invites".equals(fieldName)) {
      instance.invites = jsonParser.getValueAsInt();
    } else if ("likes".equals(fieldName)) {
      instance.likes = jsonParser.getValueAsInt();
    } else if ("rooms".equals(fieldName)) {
      instance.rooms = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(WrappedGetCountersResponse$GetCountersResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Counters are written even when 0, because a primitive int cannot mark a missing value. An
    // object parsed from {} comes back as five zeros and is written with all five keys.
    jsonGenerator.writeNumberField("comments", object.comments);
    jsonGenerator.writeNumberField("followers", object.followers);
    jsonGenerator.writeNumberField("invites", object.invites);
    jsonGenerator.writeNumberField("likes", object.likes);
    jsonGenerator.writeNumberField("rooms", object.rooms);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
